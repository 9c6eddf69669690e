/*
 * Shows a non-cancelable five-star rating dialog with a close button and a five-star button, and
 * runs an attention animation through a Handler and an AnimatorSet. Stars one to four log their
 * count and call rateAndDismiss, which may show a thank-you toast; star five and the five-star
 * button open the store page and mark the user through RatePrefs, which stops the flow. onStart
 * schedules the animation, and onStop removes any pending start and cancels a running set, so a
 * stop within the 500 ms delay means the animation never starts.
 */
package rate.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import app.config.ScreenUtil;
import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

public class RateDialog extends AlertDialog implements View.OnClickListener {

    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private Context context;
    private View rate5sButton;
    /**
     * Created along with the dialog, so it posts to the Looper of the thread that constructs the
     * dialog.
     */
    private Handler handler = new Handler();
    private View wobbleView;
    private View fadeView;
    /**
     * Held only so that onStop can cancel the running animation; null before the first play and
     * after onStop.
     */
    private AnimatorSet animatorSet;

    protected RateDialog(Context context) {

        super(context, StyleIds.dialogTheme);
        this.context = context;
    }

    /**
     * If the context is an Activity that is finishing, nothing is dismissed or shown; the toast
     * appears only when remote config selects this call. Any exception still dismisses the dialog.
     */
    private void rateAndDismiss() {
        try {
            if (this.context instanceof Activity) {
                if (!((Activity) this.context).isFinishing()) {
                    this.dismiss();
                    if (RatePrefs.shouldShowRate4sToast(this.context)) {
                        Toast.makeText(this.context, "Thanks your rate", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                this.dismiss();
                if (RatePrefs.shouldShowRate4sToast(this.context)) {
                    Toast.makeText(this.context, "Thanks your rate", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception exception) {
            this.dismiss();
        }
    }

    private void initViews() {

        View view2 = View.inflate(context, LayoutIds.dialogRate, null);

        this.star1 = view2.findViewById(ViewIds.rateStar1);
        this.star1.setOnClickListener(this);
        this.star2 = view2.findViewById(ViewIds.rateStar2);
        this.star2.setOnClickListener(this);
        this.star3 = view2.findViewById(ViewIds.rateStar3);
        this.star3.setOnClickListener(this);
        this.star4 = view2.findViewById(ViewIds.rateStar4);
        this.star4.setOnClickListener(this);
        this.star5 = view2.findViewById(ViewIds.rateStar5);
        this.star5.setOnClickListener(this);

        this.rate5sButton = view2.findViewById(ViewIds.rateFiveStars);
        this.rate5sButton.setOnClickListener(this);
        view2.findViewById(ViewIds.rateClose).setOnClickListener(this);


        this.fadeView = view2.findViewById(ViewIds.rateFade);
        this.wobbleView = view2.findViewById(ViewIds.rateWobble);

        this.setContentView(view2);
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        attrs.width = ScreenUtil.dpToPx(this.context.getApplicationContext(), 292F);
        window.setAttributes(attrs);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Animations start 500 ms after the dialog starts, with a 600 ms cycle.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                RateDialog.this.playAnimations(600L);
            }
        }, 500L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.handler.removeCallbacksAndMessages(null);
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
    }


    private void playAnimations(long l) {
        // Each animator repeats 1000 times after its first run and the set gives each cycle l ms,
        // so at 600 ms the loop lasts about 600 seconds unless onStop cancels it. The wobble view
        // moves 15 dp right and 38 dp down and back, star five shrinks to 76% and back, and the
        // fade view goes transparent and back.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.wobbleView, "translationX", new float[]{0.0f, (float) ScreenUtil.dpToPx(this.context, 15F), 0.0f});
        animator1.setRepeatCount(1000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.wobbleView, "translationY", new float[]{0.0f, (float) ScreenUtil.dpToPx(this.context, 38F), 0.0f});
        animator2.setRepeatCount(1000);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(this.star5, "scaleX", new float[]{1.0f, 0.76f, 1.0f});
        animator4.setRepeatCount(1000);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(this.star5, "scaleY", new float[]{1.0f, 0.76f, 1.0f});
        animator5.setRepeatCount(1000);


        ObjectAnimator animator6 = ObjectAnimator.ofFloat(this.fadeView, "alpha", new float[]{1.0f, 0.0f, 1.0f});
        animator6.setRepeatCount(1000);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(new Animator[]{animator1, animator2, animator4, animator5, animator6});
        animatorSet.setDuration(l);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
        this.animatorSet = animatorSet;
    }

    /**
     * Opens the store listing for this app's own package through a market URI; when no activity
     * can handle it, the dialog still closes and a toast explains why. Both paths dismiss.
     */
    public void openPlayStore() {
        try {
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.context.getPackageName())));
            dismiss();
        } catch (ActivityNotFoundException activityNotFoundException) {
            dismiss();
            Toast.makeText(this.context, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        int id = view.getId();
        // Close is a separate if rather than part of the chain below, so the star checks still run
        // but cannot match the close id.
        if (id == ViewIds.rateClose) {
            RatePrefs.logRate("close");
            // Skips dismissing while the host Activity is finishing.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
        // Low ratings do not mark the user, so RateDialogManager may offer the flow again.
        if (id == ViewIds.rateStar1) {
            RatePrefs.logRate("click_1s");
            rateAndDismiss();
        } else if (id == ViewIds.rateStar2) {
            RatePrefs.logRate("click_2s");
            rateAndDismiss();
        } else if (id == ViewIds.rateStar3) {
            RatePrefs.logRate("click_3s");
            rateAndDismiss();
        } else if (id == ViewIds.rateStar4) {
            RatePrefs.logRate("click_4s");
            rateAndDismiss();
        } else if (id == ViewIds.rateStar5) {
            RatePrefs.logRate("click_5s");

            this.openPlayStore();
            // The user is marked even when the store could not be opened.
            RatePrefs.markRateOrFeedback(this.context);

        } else if (id == ViewIds.rateFiveStars) {

            RatePrefs.logRate("rate_5s");

            this.openPlayStore();
            RatePrefs.markRateOrFeedback(this.context);
        }
    }

    /**
     * Views are built after super.onCreate, so fields such as star5 and wobbleView are set when
     * the dialog is first created, before onStart schedules the animation that uses them.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initViews();
    }
}
