/*
 * Hosts a single-picture editor: the picture sits in a SizeView on a square canvas whose
 * background, frame, filter, blur, mosaic, stickers, text and draggable captions can be changed,
 * and the composed result is handed to the share screen. onCreate wires the views and reads the
 * "uri" extra, onResume decodes the picture once, and bottom-bar clicks route to the show methods,
 * nearly all of which call hideAllPanels first so at most one tool panel is mounted in
 * panelContainer or frameContainer. Other screens pass bitmaps back through
 * CollageArtApplication's cached bitmap and onActivityResult request codes. saveAndShare renders
 * the view, paints text stickers and captions on top, caches the result and starts ShareActivity.
 */
package com.beltabex.collageart.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltabex.collageart.Application.CollageArtApplication;
import com.beltabex.collageart.material.LibMaterialsActivity;
import com.beltabex.collageart.material.sticker.online.OnlineDownloadView;
import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;
import com.beltabex.collageart.view.SizeView;
import com.beltabex.collageart.widget.ConstRelativeLayout;
import com.beltabex.collageart.widget.SizeEditBarView;
import com.beltabex.collageart.widget.SnapBottomBar;
import com.beltabex.collageart.widget.TopBar;
import com.beltabex.collageart.widget.label.ISShowTextStickerView;
import com.miribex.libcollage.view.TemplateView;

import analytics.Analytics;
import background.BackgroundPickerView;
import background.GradientRes;
import ads.banner.BannerWaterfall;
import background.BackgroundImageRes;
import bitmaputil.BitmapCropListener;
import bitmaputil.BitmapCropper;
import bitmaputil.BitmapUtils;
import blur.BlurProcessor;
import callback.OnCompleteListener;
import colorselect.ColorSelectListener;
import app.colors.ColorResource;
import config.AppFlags;
import app.image.TempImageStore;
import app.config.PreferenceStore;
import rate.dialog.RatePrefs;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;
import app.config.ScreenUtil;
import app.main.BaseActivity;
import app.collage3.BlurBarView;
import app.collage3.FilterBarView;
import app.collage3.MosaicProcessor;
import app.collage3.SquareFrameBarView;
import stats.StatsLogger;
import stats.StatsPage;
import app.sticker.StickerManager;
import app.sticker.StickerPanel;
import tageditor.TagEditorView;
import textsticker.TextStickerPanel;
import textsupport.TextSupport;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.systext.BaseTextStickerController;
import org.obvivex.syssnap.DragSnapView;
import org.obvivex.syssnap.KeyboardLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Receives bottom-bar clicks, colour picks, frame choices from SquareFrameBarView and top-bar
 * clicks through the four interfaces it implements; every callback works on the shared sizeView.
 */
@SuppressLint({"ResourceAsColor", "NewApi"})
public class SnapActivity extends BaseActivity implements SnapBottomBar.OnSnapBottomBarListener,
        ColorSelectListener, SquareFrameBarView.SquareFrameListener, TopBar.OnTopBarListener {

    private Bitmap extraBitmap;
    // Non-null only while the background picker is attached to panelContainer; showBackgroundPanel
    // reads it to choose between opening and closing, and hideAllPanels removes, releases and
    // nulls it.
    BackgroundPickerView bgPanel;
    private ISShowTextStickerView stickerTextView;
    TagEditorView tagEditor;
    EditText textInput;
    DragSnapView dragSnapView;
    FrameLayout collageContainer;

    // Set at the start of saveAndShare so repeated save taps are dropped; cleared in onResume and
    // when every export attempt has failed.
    protected boolean saveInProgress = false;

    // False means onResume must decode imageUri; onResume sets it before the asynchronous load
    // starts so a second resume does not start another load, and handlePickedImage clears it to
    // reload a newly picked picture.
    private boolean imageLoaded = false;
    private Uri imageUri;
    // True while sizeView is laid out as a square (the layout from initViews) and false once
    // fitPictureSize has shaped it to the picture's aspect ratio; fitPictureSize flips it, the
    // square-to-aspect step only when sourceBitmap is usable.
    boolean sizeFitted = true;
    // Distance, 50 dp from onCreate, that animatePanels moves the top bar, banner and top
    // container up while a bottom panel is open and back down when it closes.
    private int slideDistance;
    private FrameLayout frameContainer;
    // Set when the last bottom-bar item was the caption (19) or text (21) tool; onKeyDown then
    // finishes the activity on back instead of closing panels or asking to exit.
    private boolean finishOnBack = false;
    // Set by any bottom-bar click and never cleared here; once set, the back key also slides the
    // top bars down when it closes panels.
    private boolean panelShown = false;
    Bitmap resultBitmap = null;
    private String photoPath;
    // True while a tool is treated as open, so back closes panels instead of showing the exit
    // dialog. hideAllPanels clears it and onSnapBottomBarItemClick sets it again after every
    // click.
    private boolean panelOpen = false;
    private SnapBottomBar bottomBar;
    private TopBar topBar;
    private InputMethodManager inputMethodManager;
    // Holds the value bottom item 8 last passed to sizeView.setStrawable.
    private boolean strawableFlag = false;
    private TextStickerPanel textController;
    // True from showTagEditor until hideTextInput; resetTextEditor checks it to commit a caption
    // being typed before another tool opens.
    private boolean tagEditing = false;
    boolean exitDialogShown = false;
    private TextView statusText;
    private Handler handler = new Handler();
    private int keyboardOffset = 0;
    private RelativeLayout panelContainer;
    private FrameLayout tagEditorContainer;
    private FrameLayout topContainer;
    private SizeView sizeView;
    private FrameLayout bannerContainer;
    private KeyboardLayout keyboardLayout;
    private View backOverlay;
    private BlurBarView blurBar;
    private FilterBarView filterBar;
    private SizeEditBarView sizeEditBar;
    private SquareFrameBarView squareFrameView;
    private StickerPanel stickerPanel;
    private Bitmap sourceBitmap;
    // Picture whose resized copy becomes the blurred square background. applyBlurBackground falls
    // back to sourceBitmap when this is null or recycled, so both fields may hold the same object;
    // the request-3 path in onActivityResult compares them before recycling.
    private Bitmap blurSourceBitmap;
    private SeekBar leftSeekBar;
    private SeekBar rightSeekBar;
    // Blur slider value; callers divide it by 100 and applyBlurBackground multiplies that by 55
    // for the radius, so the default 20 gives 0.2 and a radius of 11.
    int blurValue = 20;
    // Mosaic grid passed to applyMosaic when a request-569 result arrives with effectMode 2;
    // applyMosaic raises anything below 2 to 2.
    int gridSize = 2;
    // Last background effect: 0 none, 1 blurred picture (set by every blur path), 2 mosaic. A
    // request-569 result reapplies the matching effect to the new picture.
    int effectMode = 0;
    boolean mosaicEnabled = false;
    boolean overlayVisible = false;
    float pendingOffset = 0f;
    // Usage labels built from the chosen filter or frame name ("Filter_" or "Frame_" plus the
    // name); saveAndShare reads this field and the next three, skipping empty ones.
    private String filterUsageKey = "";
    private String shotUsageKey = "";
    private String frameUsageKey = "";
    private String backUsageKey = "";
    // When true, a request-569 result resets the view's shadow with setShadowed(false) and
    // setShadow(15).
    private boolean shadowed = false;
    // Set at the end of showBlurBar and cleared by hideAllPanels; while true, tapping the image
    // inside the blur bar opens SinglePhotoSelector (request 3) to choose another blur picture,
    // provided blurSourceBitmap exists.
    private boolean needsPhotoPick = false;
    // Last value reported by the edit bar's scale slider; onScaleChanged zooms by the ratio to
    // this value, so the slider reads as the total zoom. From 1, a move to 1.5 zooms by 1.5 and a
    // later move to 1.2 zooms by 0.8, ending at 1.2 overall.
    float baseScale = 1;
    // Product of the edit bar's zoom-in (1.1) and zoom-out (0.9) button steps, used to undo a step
    // exactly instead of stacking the opposite factor.
    private float zoomScale = 1;
    // Milliseconds for both the top-bar slide in animatePanels and the panel slide in slideInView.
    int animationDuration = 300;

    // Toggles sizeView between two layouts. The target side is the smaller of tempSize (screen
    // width minus 200, passed through dpToPx) and tempHeight (screen height minus 30). With
    // sizeFitted true and a usable sourceBitmap the view takes the picture's aspect ratio inside
    // that side, rounding the short edge; otherwise it becomes a side-by-side square. Every branch
    // zeroes the top margin that initViews may have set to 35.
    private void fitPictureSize() {
        if (sizeFitted) {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                int tempSize = ScreenUtil.dpToPx(this, (ScreenUtil.getScreenWidth(this) - 200));
                int screenHeight = ScreenUtil.getScreenHeight(this);
                int tempHeight = screenHeight - 30;
                Log.e("SizeActivity", "屏幕尺寸：" + tempHeight + " " + tempSize);

                // bw is width over height: a 4000x3000 picture gives 1.333, so with a side of 1000
                // the view becomes 1000 wide and (int)(1000 / 1.333 + 0.5) = 750 high; a 3000x4000
                // picture gives 750 wide and 1000 high.
                float bw = sourceBitmap.getWidth() * 1.0f / sourceBitmap.getHeight();

                // Height is the smaller limit here, so the picture is fitted into tempHeight
                // instead of tempSize.
                if (tempSize > tempHeight) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
                    if (bw > 1) {
                        params.width = tempHeight;
                        params.height = (int) (tempHeight / bw + 0.5f);
                    } else {
                        params.width = (int) (tempHeight * bw + 0.5f);
                        params.height = tempHeight;
                    }
                    Log.e("SizeActivity", "第一条设置外边距前：" + params.topMargin + " " + params.bottomMargin);
                    params.topMargin = 0;
                    sizeView.setLayoutParams(params);
                } else {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
                    if (bw > 1) {
                        params.width = tempSize;
                        params.height = (int) (tempSize / bw + 0.5f);
                    } else {
                        params.width = (int) (tempSize * bw + 0.5f);
                        params.height = tempSize;
                    }
                    Log.e("SizeActivity", "第二条设置外边距前：" + params.topMargin);
                    params.topMargin = 0;
                    sizeView.setLayoutParams(params);
                }
                // After the shape change the picture is shown fit-to-screen inside the new bounds.
                sizeFitted = false;
                sizeView.setDisplayType2(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            }
        } else {
            // Back to the square layout, ignoring the picture's shape; this path needs no bitmap.
            int tempSize = ScreenUtil.dpToPx(this, (ScreenUtil.getScreenWidth(this) - 200));
            int screenHeight = ScreenUtil.getScreenHeight(this);
            int tempHeight = screenHeight - 30;

            Log.i("SizeActivity", tempHeight + " " + tempSize);

            if (tempSize > tempHeight) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
                params.width = tempHeight;
                params.height = tempHeight;
                Log.e("SizeActivity", "第三条：" + params.topMargin + " " + params.bottomMargin);
                params.topMargin = 0;
                sizeView.setLayoutParams(params);

            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
                params.width = tempSize;
                params.height = tempSize;
                Log.e("SizeActivity", "第四条：" + params.topMargin + " " + params.bottomMargin);
                params.topMargin = 0;
                sizeView.setLayoutParams(params);
            }
            sizeFitted = true;
        }
        // Runs on every path, including when the bitmap check skipped the resize.
        sizeView.refreshBounds();
    }

    // Connects the text sticker panel and the sticker canvas inside sizeView both ways: the canvas
    // is set on the panel's sticker callback and that callback is set on the canvas. Opening the
    // text editor commits a caption being typed; closing it restores the sticker surface. It reads
    // sizeView, so it runs after initViews.
    private void initTextSticker() {
        FrameLayout textLayout = (FrameLayout) this.findViewById(ViewIds.TEXT_STICKER_LAYOUT);
        stickerTextView = (ISShowTextStickerView) this.findViewById(ViewIds.STICKER_TEXT_VIEW);
        textController = new TextStickerPanel(textLayout, stickerTextView);
        textController.setListener(new BaseTextStickerController.EditorListener() {
            @Override
            public void onEditorOpen() {
                resetTextEditor();
            }

            @Override
            public void onEditorClose() {
                hideTextEditor();
            }
        });
        TextSupport.init(this);
        textController.getStickerCallback().setStickerCanvasView(sizeView.getStickerCanvasView());
        sizeView.getStickerCanvasView().setStickerCallBack(textController.getStickerCallback());
    }

    // Sets up caption editing on the DragSnapView inside sizeView: the shared textInput field, its
    // Done and back-key handling, and forwarding of keyboard size changes to an open
    // TagEditorView. It reads sizeView, so it runs after initViews.
    private void initTextEditor() {
        keyboardOffset = ScreenUtil.dpToPx(this, 103);
        tagEditorContainer = (FrameLayout) this.findViewById(ViewIds.TAG_EDITOR_CONTAINER);
        dragSnapView = sizeView.getDragSnapView();
        dragSnapView.setOnSnapListener(new DragSnapView.OnSnapListener() {
            @Override
            public void onOutsideTap() {
                clearSnapState();
            }

            @Override
            public void onCaptionTap(TextView view) {
                // A tapped caption's current text is copied into textInput with the cursor at the
                // end, so editing continues from what is shown.
                if (dragSnapView.hasCaptionText(view)) {
                    textInput.setText("");
                    textInput.setText(view.getText());
                    textInput.setSelection(textInput.length());
                }
                // For caption views the editor opens with that text kept (showTagEditorWithText
                // passes true) and the keyboard is shown without clearing the field.
                if (dragSnapView.isCaption(view)) {
                    textInput.setVisibility(View.VISIBLE);
                    showTagEditorWithText();
                    showTextInput(false);
                }

            }
        });
        textInput = (EditText) this.findViewById(ViewIds.TEXT_INPUT);
        textInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done closes the caption editor and commits the typed text only when an
                    // editor exists; panels are hidden in either case.
                    if (tagEditor != null) {
                        tagEditor.close();
                        hideTextInput();
                    }
                    hideAllPanels();
                }
                return true;
            }
        });
        textInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Other keys fall through to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Unlike Done, back commits the text to the caption through hideTextInput even
                    // when no editor is open.
                    if (tagEditor != null) {
                        tagEditor.close();
                    }
                    hideTextInput();
                    hideAllPanels();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Kept for showTextInput and hideTextInput, which show and hide the soft keyboard for
        // textInput.
        inputMethodManager = (InputMethodManager) textInput.getContext().getSystemService("input_method");
        keyboardLayout = (KeyboardLayout) this.findViewById(ViewIds.KEYBOARD_LAYOUT);
        // Keyboard show and hide arrive as size changes of this layout; an open caption editor is
        // given the new and old sizes.
        keyboardLayout.setOnSizeChangedListener(new KeyboardLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(boolean isShown, int w, int h, int oldw) {
                if (tagEditor != null) {
                    tagEditor.onKeyboardChanged(w, h, oldw);
                }

            }
        });
        // The top margin of 433 is in raw pixels, not converted from dp.
        textInput.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textInput.getLayoutParams();
        params.topMargin = 433;
        textInput.setLayoutParams(params);
    }

    // Finds the fixed views, registers this activity with the bottom and top bars, and gives
    // sizeView a square layout before any picture is loaded. Rotation and scale gestures then
    // follow the "Setting" preferences: rotation needs a stored value other than "OFF" (missing
    // means off), scale stays on unless the value is "OFF" (missing means on). setPictureBitmap
    // later turns both on regardless.
    private void initViews() {
        topContainer = (FrameLayout) this.findViewById(ViewIds.TOP_CONTAINER);
        panelContainer = (RelativeLayout) this.findViewById(ViewIds.PANEL_CONTAINER);
        frameContainer = (FrameLayout) this.findViewById(ViewIds.FRAME_CONTAINER);
        bannerContainer = (FrameLayout) this.findViewById(ViewIds.BANNER_CONTAINER);
        collageContainer = (FrameLayout) this.findViewById(ViewIds.COLLAGE_CONTAINER);
        statusText = (TextView) this.findViewById(ViewIds.STATUS_TEXT);
        bottomBar = (SnapBottomBar) this.findViewById(ViewIds.BOTTOM_BAR);
        bottomBar.setOnBottomBarListener(this);
        topBar = (TopBar) this.findViewById(ViewIds.TOP_BAR);
        topBar.setOnTopBarListener(this);
        topBar.updateSaveButton();
        backOverlay = this.findViewById(ViewIds.BACK_OVERLAY);
        backOverlay.setOnClickListener(new ExitClickListener());
        sizeView = (SizeView) this.findViewById(ViewIds.SIZE_VIEW);

        int tempSize = ScreenUtil.dpToPx(this, (ScreenUtil.getScreenWidth(this) - 200));
        int screenHeight = ScreenUtil.getScreenHeight(this);
        int tempHeight = screenHeight - 30;

        Log.e("SizeActivity", tempHeight + " " + tempSize);

        // The square side is the smaller of the two limits. When the width limit exceeds the
        // height limit by 70 px or more the square is pushed down 35 px; limits of 1000 and 900
        // differ by 100, giving a 900 px square with a 35 px top margin.
        if (tempSize > tempHeight) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
            params.width = tempHeight;
            params.height = tempHeight;
            int margin = tempSize - tempHeight;
            if (margin >= 70) {
                params.topMargin = 35;
            } else {
                params.topMargin = 0;
            }
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
            params.width = tempSize;
            params.height = tempSize;
            params.topMargin = 0;
        }

        String sizeRotatoin = PreferenceStore.get(CollageArtApplication.getAppContext(), "Setting", "SizeRotation");
        sizeView.setSizeRotationEnable(false);
        if (sizeRotatoin != null && !"OFF".equals(sizeRotatoin)) {
            sizeView.setSizeRotationEnable(true);
        }
        String sizeScale = PreferenceStore.get(CollageArtApplication.getAppContext(), "Setting", "SizeScale");
        sizeView.setSizeScaleEnable(true);
        if (sizeScale != null && "OFF".equals(sizeScale)) {
            sizeView.setSizeScaleEnable(false);
        }
    }

    // Asks before leaving the editor. Confirming logs a "back" page event and finishes; cancelling
    // only dismisses. If building or showing the dialog throws, the activity finishes directly
    // unless it is already finishing.
    private void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(StringIds.EXIT_TITLE));
            builder.setMessage(this.getResources().getString(StringIds.EXIT_MESSAGE));
            builder.setPositiveButton(this.getResources().getString(StringIds.EXIT_CONFIRM), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitDialogShown = false;
                    dialog.dismiss();
                    StatsLogger.logPage(StatsPage.current(), "back");
                    finish();
                }
            });
            builder.setNegativeButton(this.getResources().getString(StringIds.EXIT_CANCEL), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    // Toggles blur mode together with the canvas shape. hideAllPanels always leaves blurBar null,
    // so the inner branch always runs: from the square layout (sizeFitted true) it only refits to
    // the picture's aspect ratio and no bar appears; from the aspect-fitted layout it opens the
    // blur bar and then turns the canvas square.
    private void showBlurPanel() {
        hideAllPanels();
        resetTextEditor();
        if (blurBar == null) {
            if (sizeFitted) {
                fitPictureSize();
            } else {
                showBlurBar();
                fitPictureSize();
            }
        }

        if (bottomBar != null) {
            bottomBar.reset();
        }
    }

    // hideAllPanels always clears bgPanel, so a second tap only closes the panel and moves the top
    // bars back down.
    private void showBackgroundPanel() {
        if (bgPanel != null) {
            hideAllPanels();
            animatePanels((float) (-slideDistance), 0.0F);
        } else {
            // The top bars start sliding up before hideAllPanels runs, and hideAllPanels does not
            // move them. animatePanels always starts from the given value, so switching straight
            // from another open panel restarts the raise from 0.
            animatePanels(0.0F, (float) (-slideDistance));
            hideAllPanels();
            // The picker is built anew on every open and aligned to the bottom of panelContainer;
            // 212 dp is used when it has no layout params yet.
            bgPanel = new BackgroundPickerView(this, (AttributeSet) null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgPanel.getLayoutParams();
            int panelHeight = ScreenUtil.dpToPx(this, 212);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
            }

            // The 212 dp height is also the distance the panel slides in from.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bgPanel.setLayoutParams(params);
            panelContainer.addView(bgPanel);
            bgPanel.setBgOnClickListener(new BackgroundPickerView.PickerListener() {

                @Override
                public void onConfirm() {
                    hideAllPanels();
                    animatePanels((float) (-slideDistance), 0.0F);
                    if (bottomBar != null) {
                        bottomBar.reset();
                    }

                }

                @Override
                public void onDownloadEnd() {
                    dismissProcessDialog();
                }

                @Override
                public void onDownloadStart() {
                    showProcessDialog();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onBackgroundSelected(final WBRes material, String path) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sizeView.setHueValue(0);
                            if (material instanceof ColorResource) {
                                ColorResource colorRes = (ColorResource) material;
                                ColorDrawable colorDrawable = new ColorDrawable(colorRes.getColorValue());
                                sizeView.backgroundColor = colorRes.getColorValue();
                                sizeView.setSquareBackground(colorDrawable);
                            } else if (material instanceof GradientRes) {
                                GradientRes gradientRes = (GradientRes) material;
                                sizeView.setSquareBackground(gradientRes.getGradientDrawable());
                            } else if (material instanceof BackgroundImageRes) {
                                BackgroundImageRes bgImgRes = (BackgroundImageRes) material;
                                bgImgRes.setContext(SnapActivity.this);
                                if (bgImgRes.getImageType() == WBRes.LocationType.ONLINE) {
                                    Bitmap bitmap1 = TemplateView.loadBackgroundBitmap(SnapActivity.this, bgImgRes.getLocalPath());
                                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap1);
                                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                    sizeView.setSquareBackground(drawable);
                                } else if (bgImgRes.getFitType() == WBImageRes.FitType.TITLE) {
                                    bgImgRes.setFitType(WBImageRes.FitType.TITLE);
                                    Bitmap bitmap = bgImgRes.getImageBitmap();
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                    bitmapDrawable.setDither(true);
                                    sizeView.setSquareBackground(bitmapDrawable);
                                } else if (bgImgRes.getFitType() == WBImageRes.FitType.SCALE) {
                                    bgImgRes.setFitType(WBImageRes.FitType.SCALE);
                                    Bitmap bitmap = bgImgRes.getImageBitmap();
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                    sizeView.setSquareBackground(bitmapDrawable);
                                }

                            }

                        }
                    });
                }
            });
            slideInView(bgPanel, ScreenUtil.dpToPx(this, 212));
        }
    }

    // Flips strawableFlag, passes it to sizeView and redraws at once. Unlike the other bottom-bar
    // tools this hides no panels.
    private void toggleStrawable() {
        strawableFlag = !strawableFlag;
        sizeView.setStrawable(strawableFlag);
        sizeView.invalidate();
    }

    // Toggles the edit panel (zoom, rotation, reversal, display type, crop and a scale slider).
    // hideAllPanels already nulls sizeEditBar, so a second tap only closes it and lowers the top
    // bars. A new bar is created on every open, takes 170 dp at the bottom of panelContainer when
    // it has no layout params, and its slider starts at baseScale.
    private void showEditPanel() {
        if (sizeEditBar != null) {
            hideAllPanels();
            sizeEditBar = null;
            animatePanels((float) (-slideDistance), 0.0F);
        } else {
            animatePanels(0.0F, (float) (-slideDistance));
            hideAllPanels();
            if (sizeEditBar == null) {
                sizeEditBar = new SizeEditBarView(this);
                sizeEditBar.setOnSizeEditBarViewListener(new SizeEditBarView.SizeEditBarListener() {

                    @Override
                    public void onDone() {
                        hideAllPanels();
                        animatePanels((float) (-slideDistance), 0.0F);
                    }

                    @Override
                    public void onSeekStop(int progress) {
                    }

                    @Override
                    public void onToolSelected(int buttonMode) {
                        try {
                            String tagkey = "Edit_" + String.valueOf(buttonMode);
                            Map<String, String> tagmap = new HashMap<>();
                            tagmap.put(tagkey, tagkey);
                        } catch (Exception ignored) {

                        }

                        // Button modes: 1 zoom in, 2 zoom out, 3 and 4 rotate by +90 and -90
                        // degrees, 5 and 6 set the reversal to 180 and 0, 7 switch display type, 8
                        // crop.
                        switch (buttonMode) {
                            case 1: {
                                // At or above scale 1 zoom-in multiplies by 1.1; below 0.95 it
                                // divides by 0.9 to undo a zoom-out. From 1.0, zoom-out gives 0.9
                                // and zoom-in then returns to about 1.0 instead of 0.99. Between
                                // 0.95 and 1 the button does nothing.
                                if (zoomScale >= 1) {
                                    sizeView.zoom(1.1f);
                                    zoomScale *= 1.1f;
                                } else if (zoomScale < 0.95f) {
                                    sizeView.zoom(1.1111112f);
                                    zoomScale = zoomScale * 1.0f / 0.9f;
                                }
                                break;
                            }
                            case 2: {
                                // Mirror of zoom-in: at or below 1 multiply by 0.9, above 1.05
                                // divide by 1.1 to undo a zoom-in, so from 1.1 one zoom-out
                                // returns to about 1.0. Between 1 and 1.05 the button does
                                // nothing.
                                if (zoomScale <= 1) {
                                    sizeView.zoom(0.9f);
                                    zoomScale *= 0.9f;
                                } else if (zoomScale > 1.05f) {
                                    sizeView.zoom(0.9090909f);
                                    zoomScale = zoomScale * 1.0f / 1.1f;
                                }
                                break;
                            }
                            case 3:
                                sizeView.setSizeRotation(90f);
                                break;
                            case 4:
                                sizeView.setSizeRotation(-90f);
                                break;
                            case 5:
                                sizeView.setSizeReversal(180f);
                                break;
                            case 6:
                                sizeView.setSizeReversal(0f);
                                break;
                            case 7: {
                                // The bar's scale-type button is set from the display type
                                // sizeView actually ended up in, not from the previous state.
                                sizeView.toggleDisplayType();
                                if (sizeView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
                                    sizeEditBar.setScaleType(false);
                                } else {
                                    sizeEditBar.setScaleType(true);
                                }
                                break;
                            }
                            case 8:
                                // The crop screen receives the current picture through
                                // CollageArtApplication's cached bitmap rather than the intent,
                                // and its result comes back as request 16.
                                Intent intent = new Intent(SnapActivity.this, CropActivity.class);
                                intent.putExtra("type", "swap");
                                CollageArtApplication.setCachedBitmap(sourceBitmap);
                                startActivityForResult(intent, 16);
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onScaleChanged(final float rate) {
                        // Dividing by baseScale turns the absolute slider value into a step
                        // relative to the previous one, which is then stored for the next call.
                        float newRate = rate / baseScale;
                        sizeView.zoom(newRate);
                        baseScale = rate;
                    }
                });
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sizeEditBar.getLayoutParams();
            int panelHeight = ScreenUtil.dpToPx(this, 170);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
            }

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            sizeEditBar.setLayoutParams(params);
            // The bar is rebuilt on each open, so its slider is restored to the last scale here.
            sizeEditBar.setScaleSeekBar(baseScale);
            panelContainer.addView(sizeEditBar);
            slideInView(sizeEditBar, ScreenUtil.dpToPx(this, 170));
        }
    }

    // Toggles the filter panel, 150 dp high by default. The bar is built from sourceBitmap each
    // time it opens; a chosen filter is applied by sizeView.applyLeftWbRes behind a progress
    // dialog that the completion callback dismisses, and its name is kept in filterUsageKey.
    private void showFilterPanel() {
        if (filterBar != null) {
            filterBar.release();
            hideAllPanels();
            filterBar = null;
            animatePanels((float) (-slideDistance), 0.0F);
        } else {
            animatePanels(0.0F, (float) (-slideDistance));
            hideAllPanels();
            if (filterBar == null) {
                filterBar = new FilterBarView(this, sourceBitmap);
                filterBar.setOnFilterBarViewListener(new FilterBarView.FilterBarListener() {

                    @Override
                    public void onApply() {
                        hideAllPanels();
                        animatePanels((float) (-slideDistance), 0.0F);
                    }

                    @Override
                    public void onResourceChanged(final WBRes material, String path, int p, int position) {
                        showProcessDialog();
                        filterUsageKey = "Filter_" + material.getName();
                        sizeView.applyLeftWbRes(material, new OnCompleteListener() {

                            @Override
                            public void onComplete() {
                                dismissProcessDialog();
                            }
                        });
                    }
                });
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) filterBar.getLayoutParams();
            int panelHeight = ScreenUtil.dpToPx(this, 150);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
            }

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            filterBar.setLayoutParams(params);
            panelContainer.addView(filterBar);
            slideInView(filterBar, ScreenUtil.dpToPx(this, 150));
        }
    }

    // Opens a new text sticker after closing panels and committing any caption being typed. Unlike
    // the slide-in panels, the top bars are not moved.
    private void showTextPanel() {
        hideAllPanels();
        resetTextEditor();
        if (textController != null) {
            textController.openNewText();
        }

    }

    // Called when the load started in onResume finishes; it marks the picture as loaded and turns
    // rotation and scale gestures on, overriding the preferences read in initViews.
    private void setPictureBitmap(Bitmap bitmap) {
        sizeView.setPictureImageBitmap(bitmap);
        sizeView.setSizeRotationEnable(true);
        sizeView.setSizeScaleEnable(true);
        sourceBitmap = bitmap;
        imageLoaded = true;
    }

    // Toggles the frame strip. Unlike the bottom panels it goes into frameContainer at the bottom
    // with wrap-content height, slides in 70 dp and leaves the top bars in place. The indexOfChild
    // check keeps the same view from being added twice. Frame choices reach onItemSelected because
    // this activity is the strip's listener.
    private void showFramePanel() {
        if (squareFrameView != null) {
            hideAllPanels();
            squareFrameView = null;
        } else {
            hideAllPanels();
            if (squareFrameView == null) {
                squareFrameView = new SquareFrameBarView(this);
                squareFrameView.setOnSquareFrameChangedListener(this);
            }

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) squareFrameView.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }

            params.gravity = Gravity.BOTTOM;
            if (frameContainer.indexOfChild(squareFrameView) < 0) {
                frameContainer.addView(squareFrameView, params);
                slideInView(squareFrameView, ScreenUtil.dpToPx(this, 70));
            }
        }
    }

    // Handles request-1 results. A returned URI is used as is; on success imageLoaded is cleared
    // so the next onResume decodes imageUri again through BitmapCropper. A null intent, or a
    // thumbnail without photoPath, shows a toast and leaves imageLoaded as it was.
    private void handlePickedImage(Intent data) {
        if (data == null) {
            Toast.makeText(this, "Fail to get Data,Very Sorry", Toast.LENGTH_LONG).show();
        } else {
            imageUri = data.getData();
            // Some pickers return only a "data" thumbnail and no URI. In that case the image is
            // read from photoPath, and the thumbnail is recycled; without a photoPath it fails.
            if (imageUri == null && data.getExtras() != null) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap != null && photoPath != null) {
                    imageUri = Uri.fromFile(new File(photoPath));
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } else {
                    Toast.makeText(this, "Fail to get Data,Very Sorry", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            imageLoaded = false;
        }
    }

    // Renders the edited picture and hands it to the share screen. After the re-entry guard, the
    // analytics event and disposal of any earlier result, up to five export attempts run; each
    // exports sizeView at a size cap, stretches the text sticker bitmap over the whole result and
    // draws the captions on top. After a successful save saveInProgress stays set until onResume.
    private void saveAndShare() {
        try {
            if (this.saveInProgress) {
                return;
            }

            this.saveInProgress = true;

            Map<String, String> tagmap = new HashMap<>();
            if (this.frameUsageKey != null && this.frameUsageKey != "") {
                tagmap.put("FrameUse", this.frameUsageKey);
            }

            if (this.filterUsageKey != null && this.filterUsageKey != "") {
                tagmap.put("FilterUse", this.filterUsageKey);
            }

            if (this.backUsageKey != null && this.backUsageKey != "") {
                tagmap.put("BackUse", this.backUsageKey);
            }

            if (this.shotUsageKey != null && this.shotUsageKey != "") {
                tagmap.put("ShotUse", this.shotUsageKey);
            }
        } catch (Exception ignored) {

        }

        // The page key follows AppFlags.pageOne, the same way as the show event logged in
        // onCreate.
        if (AppFlags.pageOne) {
            Map<String, String> variants = new HashMap<>();
            variants.put("page1", "save");
            String tag = "snap";
            Analytics.logEvent(tag, variants);
        } else {
            Map<String, String> variants = new HashMap<>();
            variants.put("page2", "save");
            String tag = "snap";
            Analytics.logEvent(tag, variants);
        }

        // Cap for the first export attempt; later attempts derive theirs from the same value.
        int maxImageSize = AppFlags.getMaxImageSize();
        // The earlier result is recycled before a new full-size bitmap is allocated.
        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }

            resultBitmap = null;
        }

        // On failure, retry with the output size shrunk to 90% each time
        try {
            resultBitmap = sizeView.exportBitmap(maxImageSize);
            Canvas paramCanvas = new Canvas(resultBitmap);
            // The stretched overlay below is drawn smoothed.
            paramCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The text sticker layer is a separate bitmap scaled from its own size to the result's
            // size, drawn and recycled; each attempt calls getBitmap again.
            Bitmap overlay = textController.getBitmap();
            if (overlay != null) {
                paramCanvas.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()), null);
                if (!overlay.isRecycled()) {
                    overlay.recycle();
                }
            }
            if (dragSnapView != null) {
                dragSnapView.drawCaption(paramCanvas);
            }
        } catch (Exception e1) {
            if (resultBitmap != null) {
                if (!resultBitmap.isRecycled()) {
                    resultBitmap.recycle();
                }

                resultBitmap = null;
            }
            // Retry caps come from the original value with integer arithmetic: for a cap of 2000
            // the attempts use 2000, 1800, 1620, 1458 and 1312. System.gc() runs after the failed
            // result has been recycled.
            maxImageSize = AppFlags.getMaxImageSize() * 9 / 10;
            System.gc();
            try {
                resultBitmap = sizeView.exportBitmap(maxImageSize);
                Canvas paramCanvas = new Canvas(resultBitmap);
                paramCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Bitmap overlay = textController.getBitmap();
                if (overlay != null) {
                    paramCanvas.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()), null);
                    if (!overlay.isRecycled()) {
                        overlay.recycle();
                    }
                }
                if (dragSnapView != null) {
                    dragSnapView.drawCaption(paramCanvas);
                }
            } catch (Exception e2) {
                if (resultBitmap != null) {
                    if (!resultBitmap.isRecycled()) {
                        resultBitmap.recycle();
                    }

                    resultBitmap = null;
                }

                maxImageSize = AppFlags.getMaxImageSize() * 9 / 10 * 9 / 10;
                System.gc();
                try {
                    resultBitmap = sizeView.exportBitmap(maxImageSize);
                    Canvas paramCanvas = new Canvas(resultBitmap);
                    paramCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    Bitmap overlay = textController.getBitmap();
                    if (overlay != null) {
                        paramCanvas.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()), null);
                        if (!overlay.isRecycled()) {
                            overlay.recycle();
                        }
                    }
                    if (dragSnapView != null) {
                        dragSnapView.drawCaption(paramCanvas);
                    }
                } catch (Exception e3) {
                    if (resultBitmap != null) {
                        if (!resultBitmap.isRecycled()) {
                            resultBitmap.recycle();
                        }

                        resultBitmap = null;
                    }

                    maxImageSize = AppFlags.getMaxImageSize() * 9 / 10 * 9 / 10 * 9 / 10;
                    System.gc();
                    try {
                        resultBitmap = sizeView.exportBitmap(maxImageSize);
                        Canvas paramCanvas = new Canvas(resultBitmap);
                        paramCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                        Bitmap overlay = textController.getBitmap();
                        if (overlay != null) {
                            paramCanvas.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()), null);
                            if (!overlay.isRecycled()) {
                                overlay.recycle();
                            }
                        }
                        if (dragSnapView != null) {
                            dragSnapView.drawCaption(paramCanvas);
                        }
                    } catch (Exception e4) {
                        if (resultBitmap != null) {
                            if (!resultBitmap.isRecycled()) {
                                resultBitmap.recycle();
                            }

                            resultBitmap = null;
                        }

                        maxImageSize = AppFlags.getMaxImageSize() * 9 / 10 * 9 / 10 * 9 / 10 * 9 / 10;
                        System.gc();

                        try {
                            resultBitmap = sizeView.exportBitmap(maxImageSize);
                            Canvas paramCanvas = new Canvas(resultBitmap);
                            paramCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                            Bitmap overlay = textController.getBitmap();
                            if (overlay != null) {
                                paramCanvas.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()), null);
                                if (!overlay.isRecycled()) {
                                    overlay.recycle();
                                }
                            }
                            if (dragSnapView != null) {
                                dragSnapView.drawCaption(paramCanvas);
                            }
                        } catch (Exception e5) {
                            // After the fifth failure the progress dialog is dismissed, the save
                            // guard is cleared and nothing is cached, saved or shared.
                            dismissProcessDialog();
                            saveInProgress = false;
                            Toast.makeText(this, "save image failed", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
            }
        }

        // Clearing the cache first drops any bitmap left there, such as the one set for cropping.
        // The result is also written to the "square_share_img" temp image before ShareActivity
        // starts, and RatePrefs' share count is incremented.
        CollageArtApplication.setCachedBitmap(null);
        CollageArtApplication.setCachedBitmap(resultBitmap);
        TempImageStore.saveTempBitmap("square_share_img", resultBitmap);
        Intent intent = new Intent(this, ShareActivity.class);
        this.startActivity(intent);
        RatePrefs.incrementShareCount(this);
        StatsLogger.flush();
    }

    // Central reset used before opening any tool and when closing one. Each panel field is removed
    // from its container, released where it has a release method, and nulled, so the show toggles
    // must read their field before calling this. It also shows the top bar and clears panelOpen
    // and needsPhotoPick, but does not move the top bars; callers do that with animatePanels.
    private void hideAllPanels() {
        hideTextEditor();
        statusText.setVisibility(View.INVISIBLE);
        if (sizeEditBar != null) {
            panelContainer.removeView(sizeEditBar);
            sizeEditBar = null;
        }
        if (filterBar != null) {
            filterBar.release();
            panelContainer.removeView(filterBar);
            filterBar = null;
        }
        if (squareFrameView != null) {
            squareFrameView.release();
            frameContainer.removeView(squareFrameView);
            squareFrameView = null;
        }
        if (leftSeekBar != null) {
            leftSeekBar.destroyDrawingCache();
            frameContainer.removeView(leftSeekBar);
            leftSeekBar = null;
        }
        if (rightSeekBar != null) {
            rightSeekBar.destroyDrawingCache();
            rightSeekBar = null;
        }
        if (stickerPanel != null) {
            panelContainer.removeView(stickerPanel);
            stickerPanel.release();
            stickerPanel = null;
        }
        if (bgPanel != null) {
            panelContainer.removeView(bgPanel);
            bgPanel.release();
            bgPanel = null;
        }
        if (blurBar != null) {
            panelContainer.removeView(blurBar);
            blurBar.release();
            blurBar = null;
        }
        if (bottomBar != null) {
            bottomBar.reset();
        }

        if (tagEditor != null) {
            tagEditorContainer.removeView(tagEditor);
            tagEditor.close();
            tagEditor = null;
        }
        topBar.setVisibility(View.VISIBLE);
        panelOpen = false;
        needsPhotoPick = false;
    }

    // Slides the top bar, banner container and top container along Y from `from` to `to`; callers
    // pass 0 to -slideDistance to raise them when a panel opens and the reverse to lower them.
    // Each call starts at `from` whatever the current offset. Exceptions during setup are
    // swallowed.
    private void animatePanels(float from, float to) {
        Log.e("SizeActivity", Build.VERSION.SDK_INT + "");
        try {
            View[] views = {this.topBar, bannerContainer, topContainer};
            for (View v : views) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", from, to);
                animator.setDuration(animationDuration).setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
            params.topMargin = 0;
        } catch (Exception e) {
        }
    }

    // Builds the square background from blurSourceBitmap, or sourceBitmap when there is none, and
    // turns strawable mode off. The source goes through BitmapUtils.resize with 400 by 400, then
    // 200 by 200 if that fails, with analytics events recording the source size. Value 0 installs
    // the resized picture unblurred; otherwise the radius is value * 55, so 0.5 gives 27 after
    // truncation. Blur failures, Errors included, are logged and blurBitmap keeps the resized
    // picture.
    private void applyBlurBackground(float value) {
        sizeView.setStrawable(false);
        if (blurSourceBitmap == null || blurSourceBitmap.isRecycled()) {
            blurSourceBitmap = sourceBitmap;
        }
        if (blurSourceBitmap == null) {
            return;
        }
        Bitmap blurBitmap = BitmapUtils.resize(blurSourceBitmap, 400, 400);
        if (blurBitmap == null || blurBitmap.isRecycled()) {
            if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("Blur_Crop_bgBlurBitmap_IsNull", String.valueOf(blurSourceBitmap.getWidth()) + "_" + String.valueOf(blurSourceBitmap.getHeight()));
                Analytics.logEvent("Blur_Crop_bgBlurBitmap_IsNull", eventMap);
            }
            try {
                blurBitmap = BitmapUtils.resize(blurSourceBitmap, 200, 200);
                if ((blurBitmap == null || blurBitmap.isRecycled()) && blurSourceBitmap != null) {
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("Blur_Crop_bgBlurBitmap_IsNull", String.valueOf(blurSourceBitmap.getWidth()) + "_" + String.valueOf(blurSourceBitmap.getHeight()));
                    Analytics.logEvent("Blur_Crop_bgBlurBitmap_IsNull", eventMap);
                }
            } catch (Exception e) {

            }
        }
        Log.i("blur", "BlurStart");
        if (value != 0f) {
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                float blurRadius = value * 55f;
                try {
                    blurBitmap = BlurProcessor.blur(blurBitmap, (int) blurRadius, true);
                } catch (Exception e) {
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("Blur_Crop_blurBitmap_Error", e.toString());
                    Analytics.logEvent("Blur_Crop_blurBitmap_Error", eventMap);
                } catch (Throwable th) {
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("Blur_Crop_blurBitmap_Error", th.toString());
                    Analytics.logEvent("Blur_Crop_blurBitmap_Error", eventMap);
                }
            } else if (blurSourceBitmap != null) {
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("Blur_Crop_blurBitmap_IsNull", String.valueOf(blurSourceBitmap.getWidth()) + "_" + String.valueOf(blurSourceBitmap.getHeight()));
                Analytics.logEvent("Blur_Crop_blurBitmap_IsNull", eventMap);
            }
        }
        Log.i("blur", "BlurEnd");
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), blurBitmap);
            drawable.setDither(true);
            sizeView.setSquareBackground(drawable);
        }
    }

    // Used when a new blur picture arrives through request 3: puts it in the blur bar's thumbnail
    // and redraws the background at the current blurValue.
    private void applyBlurSource() {
        if (blurSourceBitmap != null) {
            if (blurBar != null) {
                blurBar.setBlurImage(blurSourceBitmap);
            }
        }
        float normalizedValue = blurValue / 100f;
        applyBlurBackground(normalizedValue);
        effectMode = 1;
    }

    // Starts caption typing with white caption text (-1 is opaque white as a colour int) on a
    // semi-transparent black box, then shows and focuses the input field.
    public void openTextEditor(boolean clearText) {
        dragSnapView.setCaptionTextColor(-1);
        dragSnapView.setCaptionColor(Color.parseColor("#88000000"));
        textInput.setVisibility(View.VISIBLE);
        showTextInput(clearText);
    }

    // Logs a "snap" event whose bottom_bar value is the tool label passed in.
    protected void logBottomBarClick(String tab) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("bottom_bar", tab);
        String eventName = "snap";
        Analytics.logEvent(eventName, eventMap);
    }

    public void clearTextInput() {
        textInput.setText("");
    }

    // Copies the typed text into the DragSnapView caption, then makes the field unfocusable and
    // invisible and hides the keyboard. Clearing tagEditing here is what resetTextEditor checks.
    public void hideTextInput() {
        dragSnapView.setCaptionText(textInput.getText());
        textInput.setFocusable(false);
        textInput.setFocusableInTouchMode(false);
        textInput.setVisibility(View.INVISIBLE);
        tagEditing = false;
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(textInput.getApplicationWindowToken(), 0);
        }
    }

    // Replaces whatever is in the banner container with a new waterfall for "editor_banner" and
    // logs entry into the page; called once from onCreate.
    void loadBanner() {
        FrameLayout bannerLayout = (FrameLayout) this.findViewById(ViewIds.BANNER_CONTAINER);
        bannerLayout.removeAllViews();
        new BannerWaterfall("editor_banner", this, bannerLayout).loadNext();
        StatsPage source = StatsPage.entry();
        StatsLogger.logPage(source, "enter");
    }

    // A frame chosen in SquareFrameBarView is applied by sizeView.applyWbRes behind a progress
    // dialog that closes on completion; its name is kept for saveAndShare.
    @Override
    public void onItemSelected(final WBRes material) {
        showProcessDialog();
        frameUsageKey = "Frame_" + material.getName();

        sizeView.applyWbRes(material, new OnCompleteListener() {

            @Override
            public void onComplete() {
                dismissProcessDialog();
            }
        });
    }

    // Opens the blur bar. The top bars start moving, hideAllPanels clears everything including
    // needsPhotoPick, then the bar is built 150 dp high with the slider at blurValue and the
    // background is blurred at once, which also fills blurSourceBitmap. needsPhotoPick is set only
    // at the end, so image taps in the open bar then open the picker.
    public void showBlurBar() {
        animatePanels(0.0F, (float) (-slideDistance));
        hideAllPanels();
        resetTextEditor();
        panelOpen = true;
        blurBar = new BlurBarView(this, null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blurBar.getLayoutParams();
        int panelHeight = ScreenUtil.dpToPx(this, 150);
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
        }

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        blurBar.setLayoutParams(params);
        blurBar.setBlurValue(blurValue);
        if (blurBar != null) {
            blurBar.setImgAddVisible(false);
        }
        blurBar.setBlurOnClickListener(new BlurBarView.BlurBarListener() {

            @Override
            public void onCancel() {
                hideAllPanels();
                animatePanels((float) (-slideDistance), 0.0F);
            }

            // Releasing the slider stores the value and blurs at it: 40 gives 0.4 and a radius of
            // 22.
            @Override
            public void onSeekEnd(int progress) {
                blurValue = progress;
                float normalizedValue = blurValue / 100.0F;
                applyBlurBackground(normalizedValue);
                effectMode = 1;
            }

            // Back to the unblurred background: the slider's 0 reaches onSeekChanged, which
            // redraws it at 0.
            @Override
            public void onReset() {
                blurBar.setBlurValue(0);
            }

            // When the picker is not opened, the current blur picture goes into the thumbnail, the
            // add-image control becomes visible and the background is redrawn at blurValue.
            @Override
            public void onImageClick() {
                sizeView.setStrawable(false);
                if (blurSourceBitmap != null && needsPhotoPick) {
                    Intent intent = new Intent(SnapActivity.this, SinglePhotoSelector.class);
                    intent.putExtra("mode", 3);
                    startActivityForResult(intent, 3);
                    return;
                }
                if (blurSourceBitmap != null && blurBar != null) {
                    blurBar.setBlurImage(blurSourceBitmap);
                }
                if (blurBar != null) {
                    blurBar.setImgAddVisible(true);
                }

                float normalizedValue = blurValue / 100.0F;
                applyBlurBackground(normalizedValue);
                effectMode = 1;
            }

            @Override
            public void onSeekChanged(int progress) {
                blurValue = progress;
                float normalizedValue = blurValue / 100.0F;
                // While the slider moves, the background is redrawn only when the value reaches 0.
                // Other values are blurred through onSeekEnd.
                if (normalizedValue == 0) {
                    applyBlurBackground(normalizedValue);
                }
                effectMode = 1;
            }
        });
        // Applied at once so the background matches the slider on open; this call also fills
        // blurSourceBitmap when it was empty, which the check below relies on.
        float normalizedValue = blurValue / 100.0F;
        applyBlurBackground(normalizedValue);
        effectMode = 1;
        if (blurSourceBitmap != null) {
            if (blurBar != null) {
                blurBar.setBlurImage(blurSourceBitmap);
                blurBar.setImgAddVisible(true);
            }
        }
        needsPhotoPick = true;
        panelContainer.addView(blurBar);
        slideInView(blurBar, ScreenUtil.dpToPx(this, 150));
    }

    // The chosen colour becomes a solid square background; unlike the background picker,
    // sizeView.backgroundColor is left unchanged.
    @Override
    public void onColorSelected(int backgroundColor) {
        ColorDrawable drawable = new ColorDrawable(backgroundColor);
        sizeView.setSquareBackground(drawable);
    }

    // Every item turns strawable mode off first; only item 3 (save) does anything more.
    @Override
    public void onTopBarItemClick(int item) {
        sizeView.setStrawable(false);
        switch (item) {
            case 3:
                saveAndShare();
                break;
            default:
                break;
        }
    }

    // Routes bottom-bar items: 2 edit, 4 filter, 7 background, 8 strawable toggle, 17 frame, 18
    // blur, 19 caption, 20 stickers, 21 text. The first switch decides whether back finishes the
    // screen; every tool except 8 turns strawable mode off before opening. panelOpen and
    // panelShown are set for every id, unknown ones included.
    @Override
    public void onSnapBottomBarItemClick(int id) {
        panelShown = true;
        Log.e("SizeActivity", "---->>bottom be clicked--");
        switch (id) {
            case 19:
            case 21:
                finishOnBack = true;
                break;
            default:
                finishOnBack = false;
        }
        switch (id) {
            case 2:
                sizeView.setStrawable(false);
                showEditPanel();
                logBottomBarClick("eidt");
                break;
            case 4:
                sizeView.setStrawable(false);
                showFilterPanel();
                logBottomBarClick("effect");
                break;
            case 7:
                sizeView.setStrawable(false);
                showBackgroundPanel();
                logBottomBarClick("bg");
                break;
            case 8:
                toggleStrawable();
                break;
            case 17:
                sizeView.setStrawable(false);
                showFramePanel();
                logBottomBarClick("frame");
                break;
            case 18:
                sizeView.setStrawable(false);
                showBlurPanel();
                logBottomBarClick("blur");
                break;
            case 19:
                sizeView.setStrawable(false);
                logBottomBarClick("snap");
                showTagEditor(false);
                break;
            case 20:
                sizeView.setStrawable(false);
                showStickerPanel();
                logBottomBarClick("sticker");
                break;
            case 21:
                sizeView.setStrawable(false);
                showTextPanel();
                logBottomBarClick("text");
                break;
            default:
                break;
        }

        panelOpen = true;
    }

    public void showTagEditorWithText() {
        showTagEditor(true);
    }

    // Acts only on RESULT_OK. Request codes: 19 sticker library (search by "group_name"), 18
    // sticker download (panel reset), 1 picked picture, 569 and 16 cropped picture from the
    // application cache, 3 new blur picture. Requests 19 and 18 are ignored when the sticker panel
    // has been closed meanwhile.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            sizeView.setStrawable(false);
            switch (requestCode) {
                case 19:
                    if (stickerPanel == null) {
                        return;
                    }
                    String group_name = data.getStringExtra("group_name");
                    stickerPanel.onSearchChanged(group_name);
                    break;
                case 18:
                    if (stickerPanel == null) {
                        return;
                    }
                    stickerPanel.onReset();
                    break;
                case 1:
                    handlePickedImage(data);
                    break;
                case 569:
                    Bitmap needcrop = CollageArtApplication.getCachedBitmap();
                    // The new picture replaces and recycles the old one. Its blur copy is dropped
                    // so later blurs start from the new picture, and the last background effect
                    // and the shadow are rebuilt on it.
                    if (needcrop != null && needcrop != sourceBitmap) {
                        sourceBitmap.recycle();
                        sourceBitmap = needcrop;
                        hideAllPanels();
                        sizeView.setPictureImageBitmapWithEffect(sourceBitmap);
                        if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
                            blurSourceBitmap.recycle();
                            blurSourceBitmap = null;
                        }
                        if (effectMode == 1) {
                            float normalizedValue = blurValue / 100.0F;
                            applyBlurBackground(normalizedValue);
                        }
                        if (effectMode == 2) {
                            applyMosaic(gridSize, sourceBitmap, mosaicEnabled, true);
                        }
                        if (shadowed) {
                            sizeView.setShadowed(false);
                            sizeView.setShadow(15);
                        }
                    }
                    break;
                case 16:
                    Bitmap cropped = CollageArtApplication.getCachedBitmap();
                    // Same replacement as request 569, but without hiding panels or rebuilding
                    // effects or shadow, and through setPictureImageBitmap instead of the effect
                    // variant.
                    if (cropped != null && cropped != sourceBitmap) {
                        sourceBitmap.recycle();
                        sourceBitmap = cropped;
                        sizeView.setPictureImageBitmap(cropped);
                    }
                    break;
                case 3:
                    // The picker returns either a "uri" extra or only a "data" thumbnail bitmap.
                    // The thumbnail becomes the blur picture directly, after the old blur picture
                    // is recycled when it is a separate bitmap from sourceBitmap.
                    Uri pickedUri = data.getParcelableExtra("uri");
                    if (pickedUri == null && data.getExtras() != null) {
                        pickedUri = data.getParcelableExtra("uri");
                        if (pickedUri == null) {
                            Bundle extras = data.getExtras();
                            if (blurSourceBitmap != sourceBitmap && blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
                                blurSourceBitmap.recycle();
                                blurSourceBitmap = null;
                            }
                            blurSourceBitmap = (Bitmap) extras.get("data");
                            applyBlurSource();
                            return;
                        }
                    }
                    // The old blur picture is recycled unless it is sourceBitmap itself, then the
                    // new one is decoded with loadSampled and a size argument of 400 and applied.
                    if (pickedUri != null) {
                        if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
                            if (sourceBitmap != null && blurSourceBitmap != sourceBitmap) {
                                blurSourceBitmap.recycle();
                                blurSourceBitmap = null;
                            } else if (sourceBitmap == null) {
                                blurSourceBitmap.recycle();
                                blurSourceBitmap = null;
                            }
                        }

                        blurSourceBitmap = BitmapUtils.loadSampled(this, pickedUri, 400);
                        applyBlurSource();
                    } else {
                        Toast.makeText(SnapActivity.this, "The image does not exist!", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }

    }

    // Setup order matters: views first, then the text sticker and caption wiring that read
    // sizeView. The picture URI comes from the "uri" extra; without it a toast is shown and the
    // activity finishes, though finish() does not stop the rest of this method, so the show event
    // and banner still run. The picture itself is decoded later in onResume.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slideDistance = ScreenUtil.dpToPx(this, 50);
        setContentView(LayoutIds.SNAP);
        if (AppFlags.debugEnabled) {
            try {
                Class.forName("android.os.AsyncTask");
            } catch (Throwable ignored) {

            }

        }
        initViews();
        initTextSticker();
        initTextEditor();
        imageUri = (Uri) this.getIntent().getParcelableExtra("uri");
        if (imageUri == null) {
            Toast.makeText(this, "load image failed", Toast.LENGTH_LONG).show();
            finish();
        }
        if (AppFlags.pageOne) {
            String pagestr = "page1";
            Map<String, String> pagemap = new HashMap<>();
            pagemap.put(pagestr, "show");
            String eventbName = "snap";
            Analytics.logEvent(eventbName, pagemap);
        } else {
            String pagestr = "page2";
            Map<String, String> pagemap = new HashMap<>();
            pagemap.put(pagestr, "show");
            String eventbName = "snap";
            Analytics.logEvent(eventbName, pagemap);
        }
        loadBanner();

    }

    // Frees every bitmap this screen holds after sizeView releases its own, and clears the
    // application's cached bitmap so neither the exported result nor a crop input stays there.
    @Override
    protected void onDestroy() {
        sizeView.releaseBitmaps();
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;
        if (extraBitmap != null) {
            if (!extraBitmap.isRecycled()) {
                extraBitmap.recycle();
            }
            extraBitmap = null;
        }
        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
            resultBitmap = null;
        }

        if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
            blurSourceBitmap.recycle();
            blurSourceBitmap = null;
        }
        CollageArtApplication.setCachedBitmap(null);
        super.onDestroy();
    }

    // Back finishes at once after the caption or text tool; with a panel open it closes panels,
    // removes the text edit view and sets the bottom bar state to NONE; otherwise the exit dialog
    // asks. The top bars slide back only once some bottom-bar item has been used. Returns false
    // for every key without calling the superclass.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (finishOnBack) {
                finish();
            } else {
                sizeView.setStrawable(false);
                if (panelOpen) {
                    hideAllPanels();
                    if (panelShown) {
                        animatePanels((float) (-slideDistance), 0.0F);
                    }
                    textController.removeEditView();
                    if (bottomBar != null) {
                        bottomBar.state = SnapBottomBar.SnapBottomBarState.NONE;
                        bottomBar.reset();
                    }

                } else {
                    showExitDialog();
                }
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // Every resume clears the save guard and resets the background. The first resume, or one after
    // a new picture was picked, decodes imageUri through BitmapCropper at AppFlags.getMaxImageSize
    // behind a progress dialog; imageLoaded is set before the callback so overlapping resumes
    // start only one load. While the view is still square the loaded picture is refitted to its
    // own shape.
    @Override
    protected void onResume() {
        super.onResume();
        saveInProgress = false;
        sizeView.resetBackground();
        if (!imageLoaded) {
            imageLoaded = true;
            showProcessDialog();
            int maxSize = AppFlags.getMaxImageSize();
            BitmapCropper.crop(this, imageUri, maxSize, new BitmapCropListener() {

                @Override
                public void onBitmapCropFinish(Bitmap bitmap) {
                    setPictureBitmap(bitmap);
                    dismissProcessDialog();
                    if (sizeFitted) {
                        fitPictureSize();
                    }
                }
            });
        }
        if (textController != null) {
            textController.resume();
        }

    }

    // Receives taps outside the captions from DragSnapView; the body is empty, so such taps change
    // nothing here.
    public void clearSnapState() {
    }

    // Another tool (or the text sticker editor) opens: a caption being typed is finished first.
    private void resetTextEditor() {
        if (tagEditing) {
            hideTextInput();
        }
    }

    // The text sticker editor is put away and the sticker buttons come back.
    private void hideTextEditor() {
        if (textController != null) {
            textController.resetViews();
            stickerTextView.setSurfaceVisibility(View.VISIBLE);
        }
    }

    // Opens the sticker panel, 200 dp at the bottom of panelContainer; a second open rebuilds it
    // rather than toggling. Group taps open OnlineDownloadView for that group's index (request 18)
    // and "more" opens LibMaterialsActivity (request 19), each logged first with logging errors
    // ignored. Sticker taps load the image through its resource and add it to the sticker view.
    public void showStickerPanel() {
        animatePanels(0.0F, (float) (-slideDistance));
        hideAllPanels();
        panelOpen = true;
        stickerPanel = new StickerPanel(this);
        stickerPanel.setOnStickerItemClickListener(new StickerPanel.StickerItemListener() {

            @Override
            public void onGroupClick(GroupRes group, int index) {
                try {
                    String eventName = "view";
                    Map<String, String> eventmap = new HashMap<>();
                    eventmap.put(eventName, group.getName());
                    String pagestr = "Sticker_Points";
                    Analytics.logEvent(pagestr, eventmap);
                } catch (Exception e) {

                }
                Intent intent = new Intent(SnapActivity.this, OnlineDownloadView.class);
                intent.putExtra("group_order", StickerManager.getInstance(SnapActivity.this).indexOfGroup(group));
                intent.putExtra("download_into", 1);
                startActivityForResult(intent, 18);
            }

            @Override
            public void onStickerClick(WBRes material, int position, String path) {
                ((WBImageRes) material).loadImageBitmap(SnapActivity.this, new WBImageRes.OnImageLoadedListener() {

                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        // At most 8 stickers are allowed.
                        if (stickerTextView.getStickerCount() >= 8) {
                            String message = getResources().getString(StringIds.MAX_STICKER_MESSAGE);
                            Toast.makeText(SnapActivity.this, message, Toast.LENGTH_LONG).show();
                        } else {
                            stickerTextView.addBitmapSticker(bitmap);
                        }

                    }

                    @Override
                    public void onImageLoadFailed() {
                        Toast.makeText(SnapActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onMoreClick() {
                try {
                    String eventName = "view";
                    Map<String, String> eventmap = new HashMap<>();
                    eventmap.put(eventName, "more");
                    String pagestr = "Sticker_Points";
                    Analytics.logEvent(pagestr, eventmap);
                } catch (Exception e) {

                }
                Intent intent = new Intent(SnapActivity.this, LibMaterialsActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("index", 0);
                startActivityForResult(intent, 19);
            }

            @Override
            public void onClose() {
                hideAllPanels();
                animatePanels((float) (-slideDistance), 0.0F);
            }
        });
        stickerPanel.setCleanLayoutState(new StickerPanel.CleanLayoutListener() {

            // Passed views are handed to ConstRelativeLayout.cleanupViewTree only when
            // panelContainer is that type; otherwise the request is ignored.
            @Override
            public void onCleanLayout(View paramView) {
                if (panelContainer instanceof ConstRelativeLayout) {
                    ((ConstRelativeLayout) panelContainer).cleanupViewTree(paramView);
                }

            }
        });
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerPanel.getLayoutParams();
        int panelHeight = ScreenUtil.dpToPx(this, 200);
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
        }

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        stickerPanel.setLayoutParams(params);
        panelContainer.addView(stickerPanel);
        slideInView(stickerPanel, ScreenUtil.dpToPx(this, 200));
    }

    // Builds a mosaic background from `source` and optionally a mosaic on the picture. The source
    // is resized with a side just over 400 that is a multiple of the grid (grid 3: 400 - 1 + 3 =
    // 402; grid 2: 400 - 0 + 2 = 402), falling back to 200 when that fails. MosaicProcessor
    // reports through a listener; onError leaves the background as it was.
    public void applyMosaic(int gridSize, final Bitmap source, final boolean apply, final boolean updateOverlay) {
        mosaicEnabled = apply;
        if (gridSize < 2) {
            gridSize = 2;
        }

        int offset = 400 - 400 % gridSize;
        offset = gridSize + offset;
        Bitmap scaled = BitmapUtils.resize(source, offset, offset);
        if (scaled == null || scaled.isRecycled()) {
            try {
                int offset1 = 200 % gridSize;
                scaled = BitmapUtils.resize(source, 200, 200);
                if (scaled == null || scaled.isRecycled()) {
                    Log.i("SquareMaker", "blurBitmap is null or isRecycled");
                    return;
                }
            } catch (Exception e) {
            }
        }

        MosaicProcessor.applyMosaic(scaled, gridSize, new MosaicProcessor.MosaicListener() {

            @Override
            public void onSuccess(Bitmap output) {
                if (output != null && !output.isRecycled()) {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), output);
                    drawable.setDither(true);
                    // The mosaic interval is a ninth of the source's longer side: 1800x1200 gives
                    // 200. With updateOverlay it goes through sizeView.applyMosaic, otherwise only
                    // the intensity is updated; nothing changes on the picture while mosaicEnabled
                    // is false.
                    int interval = source.getWidth() > source.getHeight() ? source.getWidth() / 9 : source.getHeight() / 9;
                    sizeView.setSquareBackground(drawable);
                    if (mosaicEnabled) {
                        if (updateOverlay) {
                            sizeView.applyMosaic(interval, true);
                        } else {
                            sizeView.setMosaicIntensity(interval);
                        }
                    }
                }

            }

            @Override
            public void onError(String errorMsg) {
            }
        }, true);
    }

    // Empties the field when clearText is set, then makes it focusable, focuses it and asks for
    // the soft keyboard; relies on inputMethodManager from initTextEditor.
    public void showTextInput(boolean clearText) {

        if (clearText) {
            textInput.setText("");
        }
        textInput.setFocusable(true);
        textInput.setFocusableInTouchMode(true);
        textInput.requestFocus();
        inputMethodManager.showSoftInput(textInput, 0);
    }

    // Slides a view up from `distance` pixels below its place over animationDuration; callers pass
    // the panel's own height, so it appears to rise out of the bottom edge. Null views are
    // ignored.
    protected void slideInView(View view, int distance) {
        if (view != null) {
            TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, (float) distance, 0.0F);
            anim.setDuration(animationDuration);
            view.startAnimation(anim);
        }
    }

    // Toggles the caption editor. hideAllPanels nulls tagEditor, so a call with an editor open
    // only closes it. Opening hides the top bar, marks caption typing, clears the input unless
    // hasText, and mounts a TagEditorView sharing textInput and the input method manager. Its
    // new-tag action opens typing with the current text kept; done commits the caption and closes
    // everything.
    public void showTagEditor(boolean hasText) {
        if (tagEditor != null) {
            hideAllPanels();
        } else {
            hideAllPanels();
            tagEditor = new TagEditorView(this, textInput, inputMethodManager);
            topBar.setVisibility(View.INVISIBLE);
            tagEditing = true;
            if (!hasText) {
                clearTextInput();
            }

            tagEditor.setOnTagNewListenerListener(new TagEditorView.OnTagNewListener() {

                @Override
                public void onNewTag() {
                    openTextEditor(false);
                }

                @Override
                public void onDone() {
                    tagEditor.close();
                    hideTextInput();
                    hideAllPanels();
                }
            });
            tagEditorContainer.addView(tagEditor);
            tagEditor.show();
        }
    }

    // Click listener for the back overlay: asks before leaving, as the back key does when no panel
    // is open.
    protected class ExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showExitDialog();
        }
    }
}
