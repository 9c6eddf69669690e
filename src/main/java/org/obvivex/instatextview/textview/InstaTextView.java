package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.obvivex.instatextview.edit.TextFixedView;
import org.obvivex.instatextview.text.TextDrawer;

import textdrawable.TextDrawable;

/**
 * Text overlay of an editor screen. addText(text) opens the text editor (textField, fontRow,
 * preview); OK puts the text on the sticker canvas through the ShowTextStickerView. The font list
 * is set once for the app with setTfList.
 */
public class InstaTextView extends FrameLayout {
    private static List<Typeface> tfList;

    /** The font row of the editor. */
    protected View fontRow;
    /** The editor panel, built by initEditor(). */
    protected View editorPanel;
    /** The text field of the editor. */
    protected TextFixedView textField;
    private TextDrawable preview;
    private final ShowTextStickerView showTextView;

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTextView = new ShowTextStickerView(context, null);
        initEditor();
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public ShowTextStickerView getShowTextView() {
        return showTextView;
    }

    /** Opens the editor for a new text starting with the given string. */
    public void addText(String text) {
        TextDrawer drawer = new TextDrawer(getContext(), text);
        if (tfList != null && !tfList.isEmpty()) {
            drawer.setTypeface(tfList.get(0));
        }
        addText(drawer, text);
    }

    /** Opens the editor for a new text drawn by the given drawer. */
    public void addText(TextDrawer drawer, String text) {
        drawer.setText(text);
        open(drawer, true);
    }

    /** Opens the editor on the text of an existing sticker. */
    public void editText(TextDrawer drawer) {
        open(drawer, false);
    }

    private void open(TextDrawer drawer, boolean add) {
        LinearLayout row = (LinearLayout) ((HorizontalScrollView) fontRow).getChildAt(0);
        for (int i = row.getChildCount(); tfList != null && i < tfList.size(); i++) {
            addFont(row, i);
        }
        textField.setTextDrawer(drawer);
        textField.setAddFlag(add);
        preview.setTextDrawer(drawer);
        editorPanel.setVisibility(VISIBLE);
        textField.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(textField, 0);
    }

    /** Builds the (hidden) editor panel: preview, text field, font row (filled on opening) and OK. */
    public void initEditor() {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xeeffffff);
        panel.setClickable(true);
        preview = getPreview();
        panel.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        textField = new TextFixedView(getContext(), null);
        textField.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                if (textField.getTextDrawer() != null) {
                    textField.getTextDrawer().setText(s.toString());
                    preview.invalidate();
                }
            }
        });
        panel.addView(textField, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        HorizontalScrollView fonts = new HorizontalScrollView(getContext());
        fonts.addView(new LinearLayout(getContext()));
        fontRow = fonts;
        panel.addView(fonts, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(getContext());
        ok.setText("OK");
        ok.setOnClickListener(v -> done());
        panel.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        panel.setVisibility(GONE);
        editorPanel = panel;
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** A button in the font row for font index of the list. */
    private void addFont(LinearLayout row, final int index) {
        TextView font = new TextView(getContext());
        font.setText("Aa");
        font.setTextSize(20);
        font.setPadding(20, 10, 20, 10);
        font.setTypeface(tfList.get(index));
        font.setOnClickListener(v -> {
            TextDrawer drawer = textField.getTextDrawer();
            drawer.setTypeface(tfList.get(index));
            drawer.setFontIndex(index);
            textField.setTypeface(tfList.get(index));
            preview.invalidate();
        });
        row.addView(font);
    }

    /** The view that previews the text being edited. */
    public TextDrawable getPreview() {
        return new TextDrawable(getContext());
    }

    private void done() {
        TextDrawer drawer = textField.getTextDrawer();
        drawer.setText(textField.getText().toString());
        if (textField.isAddFlag()) {
            showTextView.addText(drawer);
        } else {
            showTextView.updateText(drawer);
        }
        close();
    }

    private void close() {
        editorPanel.setVisibility(GONE);
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textField.getWindowToken(), 0);
    }

    /** Back pressed: closes an open editor and reports true, else false. */
    public boolean backKey() {
        if (editorPanel != null && editorPanel.getVisibility() == VISIBLE) {
            close();
            return true;
        }
        return false;
    }
}
