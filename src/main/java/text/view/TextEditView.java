/*
 * Lets the user retype a text sticker's text: startEdit loads the TextDrawer into the EditText and
 * opens the keyboard, then one of three exits reports to the listener. Only the done button writes
 * the typed text back into the drawer; cancel and back leave its text as it was. Every exit hides
 * the keyboard first.
 */
package text.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.obvivex.systext.draw.TextDrawer;

import textsticker.LayoutRes;
import textsticker.ViewIdRes;

/**
 * Full-screen editor for a TextDrawer's text: done hands the drawer back with the typed text,
 * cancel drops the edit, the back key closes the editor and keeps the sticker as it was.
 */
public class TextEditView extends FrameLayout {

    public interface EditingChangedListener {
        void onTextEdited(TextDrawer drawer);

        void onEditClosed();

        void onEditCanceled();
    }

    private EditText editText;
    private TextDrawer drawer;
    private EditingChangedListener listener;

    public TextEditView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutRes.layoutRes1, this, true);
        editText = (EditText) findViewById(ViewIdRes.editView);
        // Relies on startEdit having run before this button is tapped, since drawer is only set
        // there.
        findViewById(ViewIdRes.buttonDone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                drawer.setText(editText.getText().toString());
                if (listener != null) listener.onTextEdited(drawer);
            }
        });
        findViewById(ViewIdRes.cancelEdit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (listener != null) listener.onEditCanceled();
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key-up keeps one press from firing twice. When no listener is
                // set, returning false leaves the back key to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
                    hideKeyboard();
                    listener.onEditClosed();
                    return true;
                }
                return false;
            }
        });
    }

    public void setEditingChangedListener(EditingChangedListener listener) {
        this.listener = listener;
    }

    public void startEdit(TextDrawer drawer) {
        this.drawer = drawer;
        drawer.setEditing(true);
        editText.setText(drawer.getText());
        // Puts the cursor after the last character, so typing continues the existing text.
        editText.setSelection(editText.length());
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is asked for after focus moves, since it attaches to the focused EditText.
        imm.showSoftInput(editText, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EditText's window token tells the input method which window's keyboard to close.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
