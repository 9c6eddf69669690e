/*
 * Builds a centered, lightly dimmed loading dialog from a fixed theme and layout. It shows a
 * message when one is given and starts an image animation when the window's focus changes.
 */
package app.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.loadingres.LayoutIds;
import app.loadingres.StyleIds;
import app.loadingres.ViewIds;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * create is how a configured instance is obtained; the constructor only applies the theme. A
     * null or empty message hides the ViewIds.group view instead of leaving an empty label, and
     * cancelListener may be null.
     */
    public static LoadingDialog create(Context context, CharSequence message,
                                       boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        LoadingDialog dialog = new LoadingDialog(context, StyleIds.layoutTubeMaskDynamic);
        dialog.setTitle("");
        dialog.setContentView(LayoutIds.row_hero_black);

        if(message != null && message.length() != 0) {
            TextView filterListView = (TextView)dialog.findViewById(ViewIds.group);
            filterListView.setText(message);
        }else {
            dialog.findViewById(ViewIds.group).setVisibility(View.GONE);
        }


        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dim amount runs from 0 (no dimming) to 1 (opaque), so 0.2 darkens what lies behind only
        // slightly.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        // Runs on every focus change, gained or lost, and restarts the animation each time. The
        // ViewIds.checkbox view must be an ImageView whose background is an AnimationDrawable, or
        // the casts throw.
        AnimationDrawable animationDrawable = (AnimationDrawable)((ImageView)findViewById(ViewIds.checkbox)).getBackground();
        animationDrawable.start();
    }

}
