package tageditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Covers the picture while a snap caption is typed into the screen's EditText: show() asks for a
 * new caption (onNewTag), a tap on it ends the caption (onDone). While the keyboard is open the
 * EditText is kept above it.
 */
public class TagEditorView extends FrameLayout {

    public interface OnTagNewListener {
        void onNewTag();

        void onDone();
    }

    private EditText editText;
    private InputMethodManager inputMethodManager;
    private OnTagNewListener listener;

    public TagEditorView(Context context, EditText editText, InputMethodManager inputMethodManager) {
        super(context);
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDone();
            }
        });
    }

    public void setOnTagNewListenerListener(OnTagNewListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        if (listener != null) listener.onNewTag();
    }

    public void close() {
        setVisibility(View.GONE);
        editText.setTranslationY(0);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** The visible height is now h (it was oldh): the EditText moves up when the keyboard would cover it. */
    public void onKeyboardChanged(int w, int h, int oldh) {
        int bottom = editText.getBottom();
        editText.setTranslationY(h < oldh && bottom > h ? h - bottom : 0);
    }
}
