package com.privacy.ui;

import android.app.Activity;

import app.privacy.LayoutIds;

/**
 * The second consent dialog, shown after a first Disagree.
 */
public class PrivacyDialogConfirm extends PrivacyDialog {

    public PrivacyDialogConfirm(Activity activity, int theme) {
        super(activity, theme, LayoutIds.privacyConfirmLayout);
    }
}
