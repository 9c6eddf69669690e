/*
 * Runs a two-step privacy consent flow. needsAgreement checks a stored flag, and showPolicyDialog
 * returns early once that flag is set. Agreeing in the first dialog stores the flag and calls
 * onAgree. Disagreeing opens a confirmation dialog, where agree also stores the flag and calls
 * onAgree, while disagree calls only onDisagree and leaves the flag unset, so the next
 * showPolicyDialog call shows the flow again. Each step logs a Firebase Analytics event, and the
 * callback is optional.
 */
package app.privacy;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privacy.ui.PrivacyDialog;
import com.privacy.ui.PrivacyDialogConfirm;

import app.config.PreferenceStore;

/**
 * 同意政策的管理器
 *
 */
public class PrivacyPolicyHelper {
    private Activity activity;
    private String message;
    /**
     * Optional; each use is null-checked, so it can be left unset or set later.
     */
    private Callback callback;

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    /**
     * 初始化
     */
    public PrivacyPolicyHelper(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * 是否需要同意协议
     */
    public boolean needsAgreement() {
        // Any non-empty stored value counts as agreed. saveAgreement writes "true".
        String agreed = PreferenceStore.get(activity, "privacy", "agree");
        if (!TextUtils.isEmpty(agreed)) {
            return false;
        }
        return true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void saveAgreement() {
        PreferenceStore.put(activity, "privacy", "agree", "true");
    }

    public void showPolicyDialog() {
        try {
            if (!needsAgreement())
                return;

            // Nothing is shown on a finishing activity; the call then just returns.
            if (!activity.isFinishing()) {
                final PrivacyDialog dialog = new PrivacyDialog(activity, StyleIds.appTheme);
                dialog.setMessage(message);
                dialog.show();

                FirebaseAnalytics.getInstance(activity).logEvent("policypop1_show", null);

                // The buttons are looked up after show(), so the dialog's content view is already
                // in place.
                dialog.findViewById(ViewIds.agreeButton1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Here the flag is saved before onAgree runs, so needsAgreement already
                        // returns false inside the callback.
                        saveAgreement();
                        if (callback != null)
                            callback.onAgree();
                        FirebaseAnalytics.getInstance(activity).logEvent("policypop1_agree_click", null);
                    }
                });

                dialog.findViewById(ViewIds.disagreeButton1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation dialog is shown before this one is dismissed.
                        showConfirmDialog();
                        FirebaseAnalytics.getInstance(activity).logEvent("policypop1_disagree_click", null);
                        dialog.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            // Any exception while building or showing the dialog is printed and swallowed, so the
            // caller gets no error and no callback.
            ex.printStackTrace();
        }
    }

    private void showConfirmDialog() {
        try {
            if (!activity.isFinishing()) {
                FirebaseAnalytics.getInstance(activity).logEvent("policypop2_show", null);
                final PrivacyDialogConfirm confirmDialog = new PrivacyDialogConfirm(activity, StyleIds.appTheme);
                confirmDialog.setMessage(message);
                confirmDialog.show();
                confirmDialog.findViewById(ViewIds.agreeButton2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        FirebaseAnalytics.getInstance(activity).logEvent("policypop2_agree_click", null);
                        // Here onAgree runs before the flag is saved, so needsAgreement still
                        // returns true inside the callback.
                        if (callback != null)
                            callback.onAgree();
                        saveAgreement();
                    }
                });

                confirmDialog.findViewById(ViewIds.disagreeButton2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        FirebaseAnalytics.getInstance(activity).logEvent("policypop2_disagree_click", null);
                        // Declining again saves nothing, so consent is asked again on the next
                        // showPolicyDialog call.
                        if (callback != null)
                            callback.onDisagree();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
