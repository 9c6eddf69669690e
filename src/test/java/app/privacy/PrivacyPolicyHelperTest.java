/*
 * Shows the privacy dialog on a Robolectric activity, clicks its buttons through ShadowDialog and
 * records which callback fires. Each test then checks whether needsAgreement still asks for
 * consent.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacyPolicyHelperTest {
    /**
     * Each callback appends its own name, so a single agree reads "agree" and a repeated call
     * would read "agreeagree".
     */
    private final StringBuilder answers = new StringBuilder();

    private PrivacyPolicyHelper show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyHelper helper = new PrivacyPolicyHelper(activity, "policy text");
        helper.setCallback(new PrivacyPolicyHelper.Callback() {
            public void onAgree() { answers.append("agree"); }
            public void onDisagree() { answers.append("disagree"); }
        });
        helper.showPolicyDialog();
        return helper;
    }

    @Test
    public void agreeIsStoredSoTheDialogIsNotShownAgain() {
        PrivacyPolicyHelper helper = show();
        // getLatestDialog returns the dialog showPolicyDialog just opened, and agreeButton1 is
        // clicked from its views.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.agreeButton1).performClick();
        assertEquals("agree", answers.toString());
        // needsAgreement turning false is what keeps the dialog from being shown again.
        assertFalse(helper.needsAgreement());
    }

    @Test
    public void disagreeTwiceReportsDisagreeAndStoresNothing() {
        PrivacyPolicyHelper helper = show();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.disagreeButton1).performClick();
        // The first disagree brings up a second dialog, which getLatestDialog now returns. Only a
        // click on its disagreeButton2 reports disagree.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.disagreeButton2).performClick();
        assertEquals("disagree", answers.toString());
        // Nothing was stored, so agreement is still needed.
        assertTrue(helper.needsAgreement());
    }
}
