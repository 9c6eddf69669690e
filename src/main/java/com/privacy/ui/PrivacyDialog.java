package com.privacy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import app.privacy.LayoutIds;
import app.privacy.ViewIds;

/**
 * The privacy-policy consent dialog: the message with Agree and Disagree buttons (ids in
 * app.privacy.ViewIds), which the caller wires. Back and outside touches do not close it.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Activity activity, int theme) {
        this(activity, theme, LayoutIds.privacyDialogLayout);
    }

    protected PrivacyDialog(Activity activity, int theme, int layoutId) {
        super(activity, theme);
        setContentView(layoutId);
        setCancelable(false);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(ViewIds.messageView)).setText(message);
    }
}
