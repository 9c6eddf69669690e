/*
 * Progress dialog fragment that can be shown after the activity's state is saved, and that routes
 * the dialog's cancel and dismiss events through a handler bound weakly to the fragment.
 * showAllowingStateLoss sets DialogFragment's private shown flags by reflection and commits with
 * state loss allowed. onActivityCreated then does the dialog setup itself so it can install
 * handler messages. onCreateDialog picks the dialog kind by style, and onDismiss drops the
 * handler.
 */
package app.main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resids.StringIds;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ProcessDialogFragment extends DialogFragment {
    /**
     * Zero selects a platform ProgressDialog in onCreateDialog; any other value selects
     * LoadingDialog. Nothing in this class changes it.
     */
    int style = 0;
    private Handler handler = new DismissHandler(this);

    // Marks the fragment as shown through reflection so the transaction can be committed allowing state loss.
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            // These two fields mirror what DialogFragment.show sets before committing. A missing
            // field or denied access is only printed, and the transaction is committed anyway.
            Field mDimissField = DialogFragment.class.getDeclaredField("mDismissed");
            mDimissField.setAccessible(true);
            mDimissField.set(this, false);
        }
        catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        }
        catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike commit, commitAllowingStateLoss does not throw when the activity has already
        // saved its state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With showsDialog off, the base onActivityCreated skips its own dialog setup. It is
        // switched back on and the setup is repeated below, so the cancel and dismiss messages
        // come from this fragment's handler.
        if(this.getShowsDialog()) {
            this.setShowsDialog(false);
        }

        super.onActivityCreated(savedInstanceState);
        this.setShowsDialog(true);
        View view = this.getView();
        if(view != null) {
            if(view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }

            this.getDialog().setContentView(view);
        }

        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            this.getDialog().setOwnerActivity(activity);
        }

        // Dialog sends a copy of these messages when it is cancelled or dismissed: 68 reaches
        // onCancel and 67 reaches onDismiss through DismissHandler. obtainMessage leaves obj null,
        // so the listener branches there do not run for these messages.
        this.getDialog().setCancelMessage(this.handler.obtainMessage(68));
        this.getDialog().setDismissMessage(this.handler.obtainMessage(67));
        if(savedInstanceState != null) {
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if(dialogState != null) {
                this.getDialog().onRestoreInstanceState(dialogState);
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // In both cases touches outside the window are ignored; the LoadingDialog is also made
        // non-cancelable, with no cancel listener.
        if(style == 0) {
            dialog = new ProgressDialog(this.getActivity());
            ((ProgressDialog)dialog).setMessage(this.getResources().getString(StringIds.labelFirstId));
        }else {
            dialog = LoadingDialog.create(this.getContext(), this.getResources().getString(StringIds.labelFirstId), false, (DialogInterface.OnCancelListener)null);
        }

        ((Dialog)dialog).setCanceledOnTouchOutside(false);
        return (Dialog)dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pending messages are removed and the handler is dropped, and the null check makes later
        // calls skip this step.
        if(this.handler != null) {
            this.handler.removeCallbacksAndMessages((Object)null);
            this.handler = null;
        }

    }

    private static final class DismissHandler extends Handler {
        /**
         * Holding the fragment weakly lets it be collected while a message is still queued; a
         * message for a collected fragment does nothing.
         */
        private final WeakReference fragmentRef;

        public DismissHandler(DialogFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // When obj is a listener of the matching kind, it is called first with the fragment's
            // dialog, then the fragment's own onDismiss or onCancel runs.
            if(msg.what == 67) {
                DialogFragment cancel = (DialogFragment)this.fragmentRef.get();
                if(cancel != null) {
                    if(msg.obj != null && msg.obj instanceof DialogInterface.OnDismissListener) {
                        ((DialogInterface.OnDismissListener)msg.obj).onDismiss(cancel.getDialog());
                    }

                    cancel.onDismiss(cancel.getDialog());
                }

                msg.setTarget((Handler)null);
            }else if(msg.what == 68) {
                DialogFragment cancel1 = (DialogFragment)this.fragmentRef.get();
                if(cancel1 != null) {
                    if(msg.obj != null && msg.obj instanceof DialogInterface.OnCancelListener) {
                        ((DialogInterface.OnCancelListener)msg.obj).onCancel(((DialogFragment)this.fragmentRef.get()).getDialog());
                    }

                    cancel1.onCancel(cancel1.getDialog());
                }

                msg.setTarget((Handler)null);
            }

        }
    }
}
