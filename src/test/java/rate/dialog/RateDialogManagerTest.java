/*
 * Drives RateDialogManager through the RatePrefs counters it reads. The share count decides
 * whether a share qualifies, the day show count enforces the daily cap, and rating five stars ends
 * later prompts. Each test starts with empty preferences, because Robolectric builds a fresh
 * application for every test.
 */
package rate.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import res.ViewIds;

/** With no remote values the code's defaults apply: first at share 1, then every 2nd, 3 a day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RateDialogManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shownAtTheFirstShareAndThenEverySecondOne() {
        StringBuilder shown = new StringBuilder();
        // Each round asks before counting its share, so round n sees n shares. 0 gives no dialog,
        // 1 gives the first, and after that only the odd counts 3 and 5 qualify, giving "-1-3-5".
        for (int share = 0; share <= 5; share++) {
            shown.append(RateDialogManager.shouldShowRateDialog(context) ? share : "-");
            RatePrefs.incrementShareCount(context);
        }
        assertEquals("-1-3-5", shown.toString());
    }

    @Test
    public void dailyCapUntilTheDayIsReset() {
        RatePrefs.incrementShareCount(context);
        // Three shows counted today fill the cap of 3, so even the qualifying first share is
        // refused until the count is reset.
        for (int i = 0; i < 3; i++) RatePrefs.incrementDayShowCount(context);
        assertFalse(RateDialogManager.shouldShowRateDialog(context));
        RatePrefs.resetDayShowCount(context);
        assertTrue(RateDialogManager.shouldShowRateDialog(context));
    }

    @Test
    public void fiveStarsOpenTheStoreAndEndThePrompts() {
        // setup() takes the activity through create, start and resume so that it can host the
        // dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatePrefs.incrementShareCount(context);
        RateDialogManager.showRateDialog(activity);
        // Showing the dialog itself counts one show toward today's cap.
        assertEquals(1, RatePrefs.getDayShowCount(context));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.likeYes).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.rateStar5).performClick();
        assertEquals("market://details?id=" + context.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Share count 1 would qualify, so only the finished five-star rating can explain the
        // refusal.
        assertFalse(RateDialogManager.shouldShowRateDialog(context));
    }
}
