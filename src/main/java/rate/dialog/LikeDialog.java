/*
 * Asks whether the user likes the app and routes the answer by the liked flag: when it is true, No
 * or Later opens FeedbackDialog and Yes or Rate opens RateDialog; when it is false, each answer is
 * only logged. The dialog dismisses itself after the click, and nothing here writes preferences.
 */
package rate.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.config.ScreenUtil;
import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

public class LikeDialog extends AlertDialog implements View.OnClickListener {

    private View yesButton;
    private View noButton;
    private Context context;
    private View laterButton;
    private View rateButton;

    /**
     * RateDialogManager passes true; a false value turns the dialog into a single logged question.
     */
    boolean liked;

    public LikeDialog(Context context, boolean liked) {

        super(context, StyleIds.dialogTheme);
        this.context = context;
        this.liked = liked;
    }

    private void initViews() {

        View view = View.inflate(context, LayoutIds.dialogLike, null);
        this.noButton = view.findViewById(ViewIds.likeNo);
        this.noButton.setOnClickListener(this);
        this.yesButton = view.findViewById(ViewIds.likeYes);

        this.yesButton.setOnClickListener(this);
        laterButton = view.findViewById(ViewIds.likeLater);
        laterButton.setOnClickListener(this);
        rateButton = view.findViewById(ViewIds.likeRate);
        rateButton.setOnClickListener(this);

        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        attrs.width = ScreenUtil.dpToPx(this.context.getApplicationContext(), 292F);

        window.setAttributes(attrs);

        // Cannot be closed by the back key or an outside tap, so one of the four buttons must be
        // chosen.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void onClick(View view) {

        int id = view.getId();
        if (id == ViewIds.likeLater || id == ViewIds.likeNo) {
            //show feedback dialog ,and dismiss
            if (liked) {
                // A failure to show the feedback dialog is swallowed so that this dialog still
                // logs and dismisses.
                try {
                    new FeedbackDialog(context).show();
                } catch (Exception e) {

                }

                RatePrefs.logFeedback("feed_show");

            } else {
                RatePrefs.logFeedback("home_nolike");
            }
            dismiss();
        } else if (id == ViewIds.likeRate || id == ViewIds.likeYes) {
            if (liked) {
                // Unlike the feedback path, showing RateDialog has no try block, so an exception
                // here skips both the log and the dismiss.
                new RateDialog(context).show();
                RatePrefs.logRate("like_show");

            } else {
                RatePrefs.logRate("home_like");
            }
            dismiss();

        }

    }

    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        this.initViews();
    }
}
