/*
 * Coordinates a sticker surface with full-screen text edit and list views inside a container.
 * Tapping or editing a sticker sends emoji stickers to editEmojiSticker and text thumbnails to
 * applyEditedDrawer, which edits the selected sticker in place. Picking an entry in the list that
 * the subclass supplies goes through applyListDrawer, which marks the edit as creating a new
 * sticker. When editing finishes, onDrawerEdited either adds a new TextThumbnail or re-renders and
 * resizes the selected one, then removes both views. The surface is hidden while an editor is
 * open. closeEditor makes it visible again, and so does a cancel that does not go back to the
 * list.
 */
package textsticker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.obvivex.systext.BaseTextStickerController;
import org.obvivex.systext.TextStickerView;
import org.obvivex.systext.draw.TextDrawer;

import emoji.EmojiSticker;
import sticker.Sticker;
import text.view.TextEditView;
import text.view.TextEditorTabs;
import text.view.TextThumbnail;

/**
 * This is an abstract class to handle the logical part of a text sticker
 * <p>
 * (1)The common actions of "editView" and "listView" such as "removeView" is handled by this class. <br>
 * (2)The text list view is supplied by subclasses.<br>
 */

public abstract class AbstractTextStickerController extends BaseTextStickerController {

    protected TextEditView editView;
    protected TextEditorTabs listView;
    /**
     * When true, cancelling the editor brings back the list view instead of the sticker surface.
     */
    private boolean returnToList = false;

    /**
     * True when the editor was opened from the list, so a finished edit adds a new sticker. False
     * when it edits the selected sticker.
     */
    private boolean isNewSticker = false;

    private EditorListener callback;

    public void setListener(EditorListener listener) {
        this.callback = listener;
    }

    public AbstractTextStickerController(ViewGroup container, TextStickerView view, String savePath) {
        super(container, view, savePath);
        stickerView.setStickerViewClickListener(new TextStickerView.StickerClickListener() {

            @Override
            public void onStickerClick(Sticker sticker) {

                if (sticker == null) {
                    return;
                }

                // A tap on a text sticker opens it in the editor, as a second tap (onStickerEdit) does.
                if (sticker instanceof EmojiSticker) {
                    editEmojiSticker(((EmojiSticker) sticker).getDrawer());
                } else if (sticker instanceof TextThumbnail) {
                    applyEditedDrawer(((TextThumbnail) sticker).getTextDrawer());
                }
            }


            @Override
            public void onStickerEdit(Sticker sticker) {
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof EmojiSticker) {
                    EmojiSticker emojiSticker = (EmojiSticker) sticker;
                    editEmojiSticker(emojiSticker.getDrawer());
                    // For text thumbnails applyEditedDrawer already hides the surface, so this
                    // repeats it. For emoji, this is the only place on this path that hides it.
                    stickerView.setSurfaceVisibility(View.INVISIBLE);
                } else if (sticker instanceof TextThumbnail) {
                    TextThumbnail thumbnail = (TextThumbnail) sticker;
                    applyEditedDrawer(thumbnail.getTextDrawer());
                    stickerView.setSurfaceVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The list is removed first so that only one view covers the container, and an edit view is
     * created only if none exists. isNewSticker is set so that onDrawerEdited adds a sticker
     * instead of changing the selected one. returnToList is left as it is.
     */
    private void applyListDrawer(TextDrawer td) {
        if (callback != null) {
            callback.onEditorOpen();
        }
        if (listView != null) {
            removeListView();
        }
        if (editView == null) {
            showEditView();
        }
        editView.startEdit(td);
        stickerView.setSurfaceVisibility(View.INVISIBLE);
        isNewSticker = true;

    }

    /**
     * remove edit and list views
     */
    public void resetViews() {
        removeEditView();
        removeListView();
    }

    /**
     * remove edit view
     */
    public void removeEditView() {
        // The edit view's children are cleared before it is detached, and the field is nulled so
        // that the next open builds a fresh edit view.
        if (editView != null) {
            TextEditView tv = (TextEditView) editView;
            tv.removeAllViews();
            containerView.removeView(editView);
            editView = null;
        }
    }

    /**
     * remove list view
     */
    public void removeListView() {
        if (listView != null) {
            ViewGroup lt = (ViewGroup) listView;
            lt.removeAllViews();
            containerView.removeView(listView);
            listView = null;
        }

    }

    @Override
    public void release() {
        // Detaches the edit view, if it is still a child of the container, before the base class
        // releases its own state. The list view is not touched here.
        if (editView != null) {
            if (containerView.indexOfChild((View) editView) != -1) {
                containerView.removeView((View) editView);
            }
            editView = null;
        }
        super.release();
    }


    /**
     * close the editor
     */
    public void closeEditor(boolean isSelectedOrNot) {
        // A selected text sticker is re-rendered and resized to its new bitmap only when the flag
        // is true. The edit view's close passes true and the list's button passes false.
        Sticker sticker = stickerView.getSelectedSticker();
        if (sticker != null && sticker instanceof TextThumbnail && isSelectedOrNot) {
            TextThumbnail stickerObject = (TextThumbnail) sticker;
            stickerObject.renderBitmap();
            int w = stickerObject.getBitmapWidth();
            int h = stickerObject.getBitmapHeight();
            stickerView.updateSelectedStickerSize(w, h);
        }
        stickerView.setSurfaceVisibility(View.VISIBLE);
        resetViews();

        if (callback != null) {
            callback.onEditorClose();
        }
    }


    /**
     * show the edit view
     */
    public void showEditView() {

        // Each call adds another view, so callers first check that editView is null. MATCH_PARENT
        // params make the view cover the container.
        TextEditView textEditView = new TextEditView(containerView.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerView.addView(textEditView, params);
        editView = textEditView;
        textEditView.setEditingChangedListener(new TextEditView.EditingChangedListener() {
            @Override
            public void onTextEdited(TextDrawer drawer) {
                onDrawerEdited(drawer);
            }

            @Override
            public void onEditClosed() {
                closeEditor(true);
            }

            @Override
            public void onEditCanceled() {
                // Cancel skips onDrawerEdited, so no sticker is added or re-rendered.
                if (returnToList) {
                    removeEditView();
                    showListView();
                } else {
                    removeEditView();
                    stickerView.setSurfaceVisibility(View.VISIBLE);
                }
            }
        });
    }


    public void showListView() {
        // Picking an entry in the list starts a new-sticker edit, and the button closes the editor
        // without re-rendering.
        TextEditorTabs editorTabs = createTextListView();
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editorTabs.setLayoutParams(param);
        containerView.addView(editorTabs);
        listView = editorTabs;
        editorTabs.setVisibility(View.VISIBLE);

        editorTabs.setListChangedListener(new TextEditorTabs.ListChangedListener() {

            @Override
            public void onButtonClick() {
                closeEditor(false);
            }

            @Override
            public void onListChanged(TextDrawer drawer) {
                applyListDrawer(drawer);
            }
        });

    }


    /**
     * Follows the same order as applyListDrawer but clears isNewSticker, so the result updates the
     * selected sticker. It also clears returnToList, so a cancel goes back to the surface.
     */
    public void applyEditedDrawer(TextDrawer d) {
        if (callback != null) {
            callback.onEditorOpen();
        }

        if (listView != null) {
            removeListView();
        }
        if (editView == null) {
            showEditView();
        }
        editView.startEdit(d);
        stickerView.setSurfaceVisibility(View.INVISIBLE);
        returnToList = false;
        isNewSticker = false;

    }



    public void onDrawerEdited(TextDrawer tr) {
        if (isNewSticker) {
            // A new sticker is added only for non-null, non-empty text; an empty result is
            // dropped. setEditing(false) is called before the thumbnail renders its bitmap.
            if (tr != null && tr.getText() != null && tr.getText().length() != 0) {
                tr.setEditing(false);
                TextThumbnail sticker = new TextThumbnail(containerView.getContext(), tr);
                sticker.renderBitmap();
                stickerView.addSticker(sticker);
            }
        } else {

            // The selected text sticker is re-rendered and resized to the new bitmap's width and
            // height.
            Sticker sticker = stickerView.getSelectedSticker();
            if (sticker != null && sticker instanceof TextThumbnail) {
                TextThumbnail stickerObject = (TextThumbnail) sticker;
                stickerObject.renderBitmap();
                int w = stickerObject.getBitmapWidth();
                int h = stickerObject.getBitmapHeight();
                stickerView.updateSelectedStickerSize(w, h);
            }
        }
        // The views are removed here, but the surface's visibility is left unchanged.
        this.resetViews();

        if (callback != null) {
            callback.onEditorClose();
        }
    }

    /**
     * Implement this to use your own text list view as the "listView"
     */
    public abstract TextEditorTabs createTextListView();

}
