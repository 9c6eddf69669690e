/*
 * Base for full-screen activities that share one progress dialog. onCreate removes the title bar
 * and sets the fullscreen flag. The back key finishes the activity. showProcess and dismissProcess
 * keep at most one ProcessDialogFragment in processDialog, and four alias methods delegate to
 * them.
 */
package app.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {
    protected ProcessDialogFragment processDialog;

    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so subclasses may call
        // setContentView only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, but every key, back included, returns false and
        // super.onKeyDown is never called.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return false;
    }

    public void dismissProcess() {
        if (processDialog != null) {
            processDialog.dismissAllowingStateLoss();
            processDialog = null;
        }
    }

    public void showProcess() {
        // A dialog still tracked is dismissed first, so repeated calls never stack dialogs. The
        // new fragment keeps its default style 0, which builds a ProgressDialog.
        if (processDialog != null) {
            processDialog.dismissAllowingStateLoss();
            processDialog = null;
        }
        processDialog = new ProcessDialogFragment();
        processDialog.showAllowingStateLoss(getSupportFragmentManager(), "process");
    }

    // Other names callers use for the progress dialog.
    public void showProcessDialog() { showProcess(); }
    public void dismissProcessDialog() { dismissProcess(); }
    public void showLoading() { showProcess(); }
    public void hideLoading() { dismissProcess(); }

    /** Called by subclasses from onResume; the base screen has nothing to refresh. */
    protected void refreshOnResume() {
    }
}
