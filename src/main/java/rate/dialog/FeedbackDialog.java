/*
 * Shows a non-cancelable feedback dialog with four toggleable options plus Later and Submit
 * buttons, all built in onCreate through initViews. Clicking an option only flips that view's
 * selected state; Submit reads those states, logs an analytics event and dismisses.
 * RatePrefs.markRateOrFeedback is called only when Submit is pressed with at least one option
 * chosen, and that mark makes RateDialogManager stop offering the rate flow.
 */
package rate.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.config.ScreenUtil;
import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

public class FeedbackDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Kept to inflate the layout and convert dp sizes once the dialog is created.
     */
    private Context context;
    View submitButton;
    View laterButton;
    View option1;
    View option2;
    View option3;
    View option4;

    /**
     * Protected, so instances are created from within this package, as LikeDialog does.
     */
    protected FeedbackDialog(Context context) {

        super(context, StyleIds.dialogTheme);
        this.context = context;
    }

    private void initViews() {

        View v = View.inflate(context, LayoutIds.dialogFeedback, null);
        this.option1 = v.findViewById(ViewIds.feedbackOption1);
        this.option1.setOnClickListener(this);
        this.option2 = v.findViewById(ViewIds.feedbackOption2);
        this.option2.setOnClickListener(this);
        this.option3 = v.findViewById(ViewIds.feedbackOption3);
        this.option3.setOnClickListener(this);
        this.option4 = v.findViewById(ViewIds.feedbackOption4);
        this.option4.setOnClickListener(this);

        laterButton = v.findViewById(ViewIds.feedbackLater);
        laterButton.setOnClickListener(this);
        submitButton = v.findViewById(ViewIds.feedbackSubmit);
        submitButton.setOnClickListener(this);

        setContentView(v);
        // The window is centred and its width is given in density-independent units converted to
        // pixels, so it keeps the same size across screen densities.
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attrs.width = (int) (ScreenUtil.dpToPx(this.context.getApplicationContext(), 292F));
        attrs.width = ScreenUtil.dpToPx(this.context.getApplicationContext(), 342F);
        window.setAttributes(attrs);
        // With cancel and outside-touch disabled, the back key and taps outside do not close the
        // dialog, so the Later and Submit buttons are the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void onClick(View view) {

        int id = view.getId();
        if (id == ViewIds.feedbackOption1) {
            this.option1.setSelected(!this.option1.isSelected());
        } else if (id == ViewIds.feedbackOption2) {
            this.option2.setSelected(!this.option2.isSelected());
        } else if (id == ViewIds.feedbackOption3) {
            this.option3.setSelected(!this.option3.isSelected());
        } else if (id == ViewIds.feedbackOption4) {
            this.option4.setSelected(!this.option4.isSelected());
        } else if (id == ViewIds.feedbackLater) {
            // Later only records the event and changes no preference, so the rate flow can appear
            // again.
            RatePrefs.logFeedback("later");
            dismiss();
        } else if (id == ViewIds.feedbackSubmit) {
            // Builds one tag per selected option in order, e.g. options 1 and 3 give
            // "_feed1_feed3", which is sent as the feed value.
            StringBuffer buffer = new StringBuffer();
            if (option1.isSelected()) {

                buffer.append("_");
                buffer.append("feed1");
            }
            if (option2.isSelected()) {

                buffer.append("_");
                buffer.append("feed2");
            }
            if (option3.isSelected()) {

                buffer.append("_");
                buffer.append("feed3");
            }
            if (option4.isSelected()) {
                buffer.append("_");
                buffer.append("feed4");
            }


            // Nothing selected: log "null" and show a toast, but do not mark the user, so the
            // dialog flow can come back.
            if (TextUtils.isEmpty(buffer.toString())) {
                RatePrefs.logFeedback("null");

                Toast toast = Toast.makeText(this.getContext(), "If you have some suggestions ," +
                        "please send the email for us .", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                dismiss();
            } else {
                RatePrefs.logFeedback(buffer.toString());

                RatePrefs.markRateOrFeedback(this.context);
                dismiss();
            }

        }
    }

    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        this.initViews();
    }
}
