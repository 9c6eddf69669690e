/*
 * Abstract collage editor activity: onCreate reads the "uris" string list from the intent, builds
 * imageUris, calls initViews to bind views and size a square template view, then loads the bitmaps
 * asynchronously. The load callback runs bindTemplates on the UI thread, which fills the
 * TemplateView from the TemplateInfo.xml asset template if one parsed, or else from the first
 * TemplateAdapter item. Bottom-bar and top-bar taps go to the abstract show*Tool hooks,
 * showLabelTool, or shareCollage, which renders the collage and passes it to onShareBitmap. The
 * sizing fields (templateWidth, templateHeight, scaleRatio, screenWidth, availableHeight) and the
 * editor state (toolPanelOpen, photoEditorBar, blurSeekBar, overlayBitmap) are shared across
 * methods and reset by resetEditor. Bitmaps are recycled in resetEditor, onActivityResult and
 * onDestroy.
 */
package com.miribex.libcollage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.collage.template.TemplateAdapter;
import app.main.BaseActivity;
import blur.BlurUtil;
import com.miribex.libcollage.frame.res.FrameBorderRes;
import com.miribex.libcollage.view.TemplateView;
import com.miribex.libcollage.widget.collage.TemplateTopBar;
import com.miribex.libcollage.widget.collage.ViewTemplateBottomBar;
import editor.PhotoEditorBar;
import filter.Filter;
import intent.IntentUriResolver;
import loader.AsyncBitmapLoader;
import app.attrs2.DrawableIds;
import app.attrs2.LayoutIds;
import res.ScreenConfig;
import res.StringIds;
import app.attrs2.ViewIds;
import app.config.ScreenUtil;
import sizing.BitmapSizeUtil;
import template.CollageTemplateRes;
import template.TemplateParser;
import textsupport.TextSupport;
import utils.AssetUtil;
import bitmaputil.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.io.FileLocation;

/**
 * Abstract base activity for the collage editor.
 * Manages template selection, photo editing (filters/adjustments),
 * blur, stickers, backgrounds, text labels, and image sharing.
 */
public abstract class TemplateCollageActivity extends BaseActivity
    implements TemplateView.FilterOnClickListener {

    /**
     * Ad placement options for the collage layout.
     */
    public enum EnumAd { TopAD, BottomAD, NoAD }

    // ---------------------------------------------------------------
    // UI views
    // ---------------------------------------------------------------
    protected TemplateTopBar topBar;
    /**
     * Assigned in initViews; the bottom-bar listener, hideUnshownItems, resetEditor and
     * showLabelTool all use it afterwards.
     */
    public ViewTemplateBottomBar bottomBar;
    /**
     * Assigned in initViews before the async load starts, so every callback and lifecycle method
     * after onCreate can rely on it being non-null.
     */
    public TemplateView templateView;

    /**
     * Emptied of views by resetEditor each time an editor panel closes.
     */
    public RelativeLayout overlayLayout;
    /**
     * Holds the PhotoEditorBar that showEditorBar adds; resetEditor clears it.
     */
    public FrameLayout editorContainer;
    public TemplateAdapter templateAdapter;
    protected View bottomContainer;
    /**
     * Holds the blur SeekBar that setupBlurSeekBar adds; resetEditor empties it.
     */
    private FrameLayout seekBarContainer;
    private PhotoEditorBar photoEditorBar;
    private InstaTextView instaTextView;
    private View closeButton;
    private TextView hintText;

    // ---------------------------------------------------------------
    // Photo data
    // ---------------------------------------------------------------
    public Bitmap sourceBitmap;
    /** Bitmaps loaded from the image URIs. */
    public List<Bitmap> bitmapList;
    /** Image URIs passed in with the intent. */
    List<Uri> imageUris;

    // ---------------------------------------------------------------
    // Template state
    // ---------------------------------------------------------------
    private String sessionTag = "";
    /** Currently active template resource. */
    public CollageTemplateRes currentTemplate;
    /**
     * Set by applyTemplate to "template_" followed by the resource name.
     */
    private String templateName = "";
    /**
     * Passed to templateView.setShadow in applyTemplate; nothing in this class changes it from
     * false.
     */
    private boolean shadowEnabled = false;
    /**
     * Starts at 720, then initViews and applyScale replace it with the laid-out view width. It is
     * passed to setTemplate and is the lower bound for the share output width.
     */
    private int templateWidth = 720;
    private int reservedHeight = 291;
    /** Whether the edit toolbar panel is open. */
    public boolean toolPanelOpen = false;
    int selectedIndex = 0;
    /** Selected frame border resource, or null if none. */
    protected FrameBorderRes frameBorder = null;

    // ---------------------------------------------------------------
    // Layout metrics
    // ---------------------------------------------------------------
    int templateHeight = 720;
    /**
     * Height-to-width ratio of the template view. initViews sets it to 1 for a square, and
     * applyScale stores the caller's ratio.
     */
    float scaleRatio = 1.0F;
    /** Animation duration in milliseconds for transitions. */
    int animationDuration = 300;
    private EnumAd adPosition = EnumAd.TopAD;
    private int adOffset = 50;
    /** Template info loaded from TemplateInfo.xml. */
    CollageTemplateRes loadedTemplate = null;
    int retryCount = 0;
    /** Available size for the template view. */
    int screenWidth, availableHeight;
    /** Whether a share operation is currently in progress. */
    protected boolean shareInProgress = false;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to
     * that thread's looper. applyScale uses it for its delayed border and rotation refresh.
     */
    Handler uiHandler = new Handler();

    // ---------------------------------------------------------------
    // Blur/filter state
    // ---------------------------------------------------------------
    int blurLevel = 20;
    int stepIndex = 0;
    int stepSize = 10;
    public boolean filterEnabled = false;
    /**
     * Recycled and nulled by resetEditor and onDestroy; the isRecycled checks there keep a second
     * recycle from running.
     */
    private Bitmap overlayBitmap;
    /**
     * Cleared on every onActivityResult call and set only when resultCode is 0x100, whatever the
     * request code.
     */
    private boolean pendingGalleryResult;
    /**
     * Cleared on every onActivityResult call and set only when resultCode is 0x101.
     */
    private boolean pendingCameraResult;
    /**
     * Created lazily by setupBlurSeekBar. resetEditor nulls it after emptying its container, so
     * the next setup builds a fresh bar.
     */
    private SeekBar blurSeekBar;

    // ---------------------------------------------------------------
    // Abstract hooks to be implemented by subclasses
    // ---------------------------------------------------------------
    public abstract void showTemplateTool();
    public abstract void showAdjustTool();
    public abstract void showBackgroundTool();
    protected abstract void showCommonTool();
    public abstract void showFilterTool();
    public abstract void showTextTool();
    public abstract void showFrameTool();
    public abstract void showStickerTool();
    /**
     * Invoked by the close button listener set up in initViews.
     */
    public abstract void onBackClicked();

    /**
     * Read by showEditorBar when it picks the editor bar height.
     */
    public abstract boolean hasExtraPadding();
    /** Opens the blur effect tool. */
    public abstract void showBlurTool();

    /**
     * Returns the ad type configured for this activity.
     * @return EnumAd value indicating ad placement.
     */
    public abstract EnumAd getAdType();

    /**
     * Called with the rendered collage when the user shares it.
     * @param bitmap Rendered collage as a Bitmap.
     */
    public abstract void onShareBitmap(Bitmap bitmap);

    /**
     * showEditorBar calls this with a start of minus 50 dp in pixels and an end of 0 when it
     * replaces an already open panel.
     */
    protected abstract void slideToolPanel(float start, float end);

    /**
     * Returns bottom bar items that should be hidden.
     * @return List of items to hide, or null if none.
     */
    public List getUnShowItems() {
        // Default of null makes hideUnshownItems leave the bottom bar untouched; subclasses
        // override it to hide items.
        return null;
    }

    // ---------------------------------------------------------------
    // Initialization
    // ---------------------------------------------------------------

    /** Hides the bottom bar items returned by getUnShowItems(). */
    private void hideUnshownItems() {
        // Runs at the end of onCreate, after initViews has assigned bottomBar.
        List items = getUnShowItems();
        if (items != null) {
            bottomBar.setUnShowItems(items);
        }
    }

    /** Binds view references, wires up click listeners and sizes the template view. */
    protected void initViews() {
        // Precondition: imageUris must already be set, because the size check below dereferences
        // it without a null test; onCreate builds it first.
        overlayLayout = (RelativeLayout) findViewById(ViewIds.overlay_layout);
        seekBarContainer = (FrameLayout) findViewById(ViewIds.seekbar_container);
        editorContainer = (FrameLayout) findViewById(ViewIds.editor_container);

        // Only multi-image collages get an adapter here. With one image, the load callback builds
        // it later, using that bitmap's width and height when they are available.
        if (imageUris.size() > 1) {
            templateAdapter = new TemplateAdapter(this, imageUris.size());
        }

        bottomBar = (ViewTemplateBottomBar) findViewById(ViewIds.bottom_bar);
        // Each bottom-bar item maps to one handler. The label item goes to showLabelTool, which is
        // implemented in this class; the others go to abstract hooks. An item that matches no
        // branch does nothing.
        bottomBar.setOnTemplateBottomBarItemClickListener(new
            ViewTemplateBottomBar.TemplateBottomItemListener() {
            public void onItemSelected(
                ViewTemplateBottomBar.TemplateBottomItem item) {
                if (item == ViewTemplateBottomBar.TemplateBottomItem
                    .Template)
                    showTemplateTool();
                else if (item == ViewTemplateBottomBar.TemplateBottomItem
                    .Adjust)
                    showAdjustTool();
                else if (item == ViewTemplateBottomBar.TemplateBottomItem
                    .Background)
                    showBackgroundTool();
                else if (item == ViewTemplateBottomBar.TemplateBottomItem
                    .label)
                    showLabelTool();
                else if (item == ViewTemplateBottomBar.TemplateBottomItem
                    .Blur)
                    showBlurTool();
                else if (item == ViewTemplateBottomBar.TemplateBottomItem
                    .Sticker)
                    showStickerTool();
                else if (item == ViewTemplateBottomBar.TemplateBottomItem
                    .Common)
                    showCommonTool();
                else if (item == ViewTemplateBottomBar.TemplateBottomItem
                    .Filter)
                    showFilterTool();
                else if (item == ViewTemplateBottomBar.TemplateBottomItem
                    .Frame)
                    showFrameTool();
                else if (item == ViewTemplateBottomBar.TemplateBottomItem
                    .Text)
                    showTextTool();
            }
        });

        topBar = (TemplateTopBar) findViewById(ViewIds.top_bar);
        // Only TOP_SHARE is handled; every other top-bar type is ignored.
        topBar.setOnTemplateTopBarListener(new
            TemplateTopBar.TemplateTopBarListener() {
            public void onTopBarClick(
                TemplateTopBar.TemplateTopBarType barType) {
                if (barType == TemplateTopBar.TemplateTopBarType
                    .TOP_SHARE) {
                    shareCollage();
                }
            }
        });

        closeButton = (View) findViewById(ViewIds.back_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackClicked();
            }
        });

        templateView = (TemplateView) findViewById(ViewIds.template_view);
        templateView.setFilterOnClickListener(this);

        // The hint stays invisible for a single-image collage; the click listener below shows it
        // only when the URI count is not one.
        hintText = (TextView) findViewById(ViewIds.hint_text);
        if (imageUris != null && imageUris.size() == 1) {
            hintText.setVisibility(View.INVISIBLE);
        }

        // Selecting an image hides the hint, and a plain click shows it again. So the hint appears
        // between a click and the following selection.
        templateView.imageSelectListener = new
            TemplateView.OnImageSelectListener() {
                public void onImageSelect(View v, String info) {
                    hintText.setVisibility(View.INVISIBLE);
                }
            };
        templateView.imageClickListener = new
            TemplateView.OnImageClickListener() {
                public void onImageClick(View v, int cellIndex, String info) {
                    String hint = getString(StringIds.image_hint);
                    hintText.setText(hint);
                    if (imageUris != null &&
                        imageUris.size() != 1) {
                        hintText.setVisibility(View.VISIBLE);
                    }
                }
            };
        // closeEditor always ends with toolPanelOpen false. When the panel was open, the flag is
        // set back to true so that the next showEditorBar takes its close-and-slide branch.
        templateView.editorListener = new
            TemplateView.OnEditorListener() {
                public void onHideEditor(RelativeLayout layout) {
                    if (toolPanelOpen) {
                        closeEditor();
                        toolPanelOpen = true;
                    } else {
                        closeEditor();
                    }
                }
                public void onShowEditor(RelativeLayout layout) {
                    showEditorBar();
                }
            };

        // Vertical space reserved outside the template, in dp: 235 with ads and 175 without, plus
        // 110 when ScreenConfig asks for an extra margin. For a 640 dp tall screen with ads, 640 -
        // 235 = 405 dp remains, converted to pixels as availableHeight.
        bottomContainer = (View) findViewById(ViewIds.bottom_container);
        int bottomPadding;
        if (getAdType() != EnumAd.NoAD) {
            bottomPadding = 235;
        } else {
            bottomPadding = 175;
        }
        if (ScreenConfig.needsExtraMargin(this)) {
            bottomPadding += 110;
        }
        availableHeight = ScreenUtil.dip2px(
            this,
            ScreenUtil.getScreenHeightDp(this) - bottomPadding);
        screenWidth = ScreenUtil.getScreenWidth(this);

        // The template starts square. Adding 0.5F to an int and truncating returns the same int,
        // so the side is screenWidth when the available height exceeds it, and otherwise
        // availableHeight. For example, width 1080 px and available 810 px give an 810 x 810 view.
        if (availableHeight > (int) ((float) screenWidth + 0.5F)) {
            FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) templateView
                    .getLayoutParams();
            lp.width = screenWidth;
            lp.height = (int) ((float) screenWidth + 0.5F);
            scaleRatio = 1.0F;
            templateWidth = lp.width;
            templateHeight = lp.height;
        } else {
            FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) templateView
                    .getLayoutParams();
            lp.width = (int) ((float) availableHeight + 0.5F);
            lp.height = availableHeight;
            scaleRatio = 1.0F;
            templateWidth = lp.width;
            templateHeight = lp.height;
        }

        // TextSupport is initialised before the text view is wired. Text labels then draw onto the
        // template's sticker canvas, and the template view holds the same show-text view so both
        // refer to one layer.
        instaTextView =
            (InstaTextView) findViewById(ViewIds.insta_text_view);
        TextSupport.init(this);
        instaTextView.getShowTextView().setStickerCanvasView(
            templateView.getSfcView_faces());
        templateView.setShowTextView(
            instaTextView.getShowTextView());
    }

    // ---------------------------------------------------------------
    // Activity lifecycle
    // ---------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode,
            int resultCode, Intent data) {
        // Handles request code 3 with RESULT_OK (-1) by replacing sourceBitmap, the image that
        // applyBlur blurs, and then showing the blur seek bar. Precondition: bitmapList already
        // holds at least one entry, because its first bitmap is read before any check.
        super.onActivityResult(requestCode,
            resultCode, data);
        if (resultCode == -1 && requestCode == 3) {
            Uri selectedUri = data.getData();
            Bitmap savedSource = (Bitmap) bitmapList.get(0);

            // When the result has no data Uri but has extras, IntentUriResolver is tried first. If
            // it also yields null, the bitmap stored under the "data" extra becomes the source.
            if (selectedUri == null &&
                data.getExtras() != null) {
                selectedUri = IntentUriResolver.resolve(
                        this, data);
                if (selectedUri == null) {
                    BaseBundle extras = data.getExtras();
                    // The old source is recycled only when it is not bitmapList's first bitmap,
                    // because that bitmap is still shown in the template view.
                    if (sourceBitmap !=
                        savedSource &&
                        sourceBitmap != null &&
                        !sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                        sourceBitmap = null;
                    }
                    sourceBitmap =
                        (Bitmap) extras.get("data");
                    setupBlurSeekBar();
                    return;
                }
            }
            if (selectedUri != null) {
                // Same ownership rule as above: the current source is recycled unless it is the
                // shared first loaded bitmap. When there is no first bitmap to compare with, it is
                // always recycled. The replacement is then loaded sampled with 400 as the size
                // argument.
                if (sourceBitmap != null &&
                    !sourceBitmap.isRecycled()) {
                    if (savedSource != null && sourceBitmap != savedSource) {
                        sourceBitmap.recycle();
                        sourceBitmap = null;
                    }
                    if (savedSource == null) {
                        sourceBitmap.recycle();
                        sourceBitmap = null;
                    }
                }
                sourceBitmap =
                    BitmapUtils.loadSampled(this,
                        selectedUri, 400);
                setupBlurSeekBar();
            } else {
                // Reached when neither the data Uri nor IntentUriResolver gave an image and the
                // intent had no extras to fall back on.
                Toast.makeText(this,
                    "The image does not exist!", Toast.LENGTH_LONG).show();
            }
        }
        // Both flags are reset on every result and then set from resultCode alone; this method
        // does not read them.
        pendingCameraResult = false;
        pendingGalleryResult = false;
        if (resultCode == 0x100) {
            pendingGalleryResult = true;
        }
        if (resultCode == 0x101) {
            pendingCameraResult = true;
        }
    }

    /**
     * Builds the screen in order: window setup, content view, URI list, views, template info, then
     * an async bitmap load whose callbacks finish the setup on the UI thread, and finally ad
     * margins and hidden items.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView; requesting them afterwards
        // throws.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(LayoutIds.activity_template_collage);
        ScreenConfig.init(this);

        // Precondition: the intent carries a "uris" string list, because pathList is dereferenced
        // without a null check. Each entry is parsed into a Uri in its original order.
        ArrayList pathList = getIntent()
            .getStringArrayListExtra("uris");
        imageUris = new ArrayList();
        for (int i = 0; i < pathList.size(); i++) {
            imageUris.add(
                Uri.parse((String) pathList.get(i)));
        }

        // Must come after imageUris is filled and before the loader starts, because both initViews
        // and the callbacks depend on the views it binds.
        initViews();
        FrameLayout adStub = (FrameLayout)
            findViewById(ViewIds.ad_container);

        adStub.removeAllViews();

        // Parsed before loading starts so that bindTemplates can choose between the asset template
        // and the adapter once the bitmaps arrive.
        loadedTemplate = loadTemplateInfo();
        // The per-image decode size depends on how many images are loaded.
        int loadSize = BitmapSizeUtil.getLoadSize(
            this, imageUris.size());

        AsyncBitmapLoader.load(this,
            imageUris, loadSize,
            new AsyncBitmapLoader.Callback() {
                // bitmapList is assigned on the calling thread, and all view work is posted
                // through runOnUiThread.
                public void onLoaded(final List bitmaps) {
                    bitmapList = bitmaps;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (bitmapList != null
                                && bitmapList.size() >= 1) {
                                // With exactly one valid bitmap, its width and height are passed
                                // to the adapter; a null or zero-width bitmap falls back to the
                                // count-only constructor.
                                if (bitmapList.size() == 1) {
                                    if (bitmaps.get(0) != null &&
                                        ((Bitmap)bitmaps.get(0))
                                            .getWidth() > 0) {
                                        templateAdapter = new TemplateAdapter(
                                            TemplateCollageActivity.this,
                                            bitmapList.size(),
                                            ((Bitmap)bitmaps.get(0))
                                                .getWidth(),
                                            ((Bitmap)bitmaps.get(0))
                                                .getHeight());
                                    } else {
                                        templateAdapter = new TemplateAdapter(
                                            TemplateCollageActivity.this,
                                            bitmapList.size());
                                    }
                                }
                                // Only reached with at least one bitmap. With no bitmaps, the
                                // template view stays hidden, the dialog is dismissed and a toast is shown.
                                bindTemplates();
                                findViewById(ViewIds.template_view)
                                    .setVisibility(View.VISIBLE);
                                dismissProcessDialog();
                            } else {
                                dismissProcessDialog();
                                Toast.makeText(
                                    TemplateCollageActivity.this,
                                    "Image is not exist!",
                                    Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                // On failure only the dialog is dismissed, so the template view stays GONE, as
                // onStart left it.
                public void onFailed() {
                    dismissProcessDialog();
                }
                // Hides the template view and shows the progress dialog until onLoaded or onFailed
                // runs.
                public void onStart() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showProcessDialog();
                            findViewById(ViewIds.template_view)
                                .setVisibility(View.GONE);
                        }
                    });
                }
            });

        // NoAD and TopAD each adjust margins; BottomAD keeps the layout's own margins.
        if (getAdType() == EnumAd.NoAD) {
            adjustMarginsNoAd();
        } else if (getAdType() == EnumAd.TopAD) {
            adjustMarginsTopAd();
        }
        hideUnshownItems();
    }

    /**
     * Releases the template view first, then recycles every bitmap list. The same bitmap can
     * appear in several places (sourceBitmap may be bitmapList's first entry, and bindTemplates
     * can repeat that entry), so each recycle is guarded by isRecycled.
     */
    @Override
    protected void onDestroy() {
        if (templateView != null) {
            templateView.release();
            templateView.recycleBitmaps();
            if (templateView.bitmaps != null) {
                for (int i = 0; i < templateView.bitmaps.size(); i++) {
                    Bitmap b = (Bitmap) templateView.bitmaps.get(i);
                    if (b != null) {
                        if (!b.isRecycled())
                            b.recycle();
                    }
                }
            }
        }
        Bitmap src = sourceBitmap;
        if (src != null) {
            if (!src.isRecycled()) {
                src.recycle();
            }
            sourceBitmap = null;
        }
        if (bitmapList != null) {
            for (int i = 0; i < bitmapList.size(); i++) {
                if (bitmapList.get(i) != null &&
                    !((Bitmap)bitmapList.get(i)).isRecycled()) {
                    ((Bitmap)bitmapList.get(i)).recycle();
                }
            }
            bitmapList.clear();
            bitmapList = null;
        }
        Bitmap op = overlayBitmap;
        if (op != null && !op.isRecycled()) {
            op.recycle();
        }
        overlayBitmap = null;
        // Runs after overlayBitmap has already been nulled, so resetEditor only clears views and
        // editor state here.
        closeEditor();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the only place shareInProgress is cleared, so shareCollage accepts one share per
        // resume.
        shareInProgress = false;
        // Reapplies the frame border and refreshes the view. The rotation is then re-set to its
        // own current value once bitmaps and an adapter exist.
        if (frameBorder != null) {
            templateView.setFrameBorder(frameBorder);
        }
        templateView.refresh();
        if (bitmapList != null &&
            templateAdapter != null &&
            templateView != null) {
            templateView.setRotationDegree(
                templateView.getRotaitonDegree());
        }
    }

    // ---------------------------------------------------------------
    // Template loading & display
    // ---------------------------------------------------------------

    /** Loads template metadata from collagetemplate/TemplateInfo.xml. */
    private CollageTemplateRes loadTemplateInfo() {
        // Any exception while opening or parsing the asset returns null, which makes bindTemplates
        // fall back to the adapter's first template. On success, the file location is set to
        // SDCARD before the result is returned.
        try {
            CollageTemplateRes res =
                TemplateParser.parse(
                    AssetUtil.openAsset(
                        this, "collagetemplate/TemplateInfo.xml"),
                    new CollageTemplateRes());
            res.setFileLocation(
                FileLocation.SDCARD);
            return res;
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------
    // Template application
    // ---------------------------------------------------------------

    /**
     * Applies the selected template to the template view.
     */
    public void applyTemplate(Bitmap bitmap, WBRes res) {
        // res must be a CollageTemplateRes, or the cast throws. setTemplate takes the height
        // before the width. Applying a template also resets the rotation to 0 and reapplies the
        // shadow flag.
        templateView.clearSelection();
        currentTemplate = (CollageTemplateRes) res;
        templateName = "template_" + res.getName();
        templateView.setTemplate(
            currentTemplate,
            templateHeight, templateWidth);
        templateView.setRotationDegree(0);
        templateView.setShadow(shadowEnabled);
    }

    /** Binds the loaded bitmaps to the template view. */
    private void bindTemplates() {
        // Precondition: bitmapList is non-empty; the load callback only calls this when it holds
        // at least one bitmap. The asset template fills every cell with the first bitmap, so an
        // image count of 4 gives a list of four references to the same bitmap.
        if (loadedTemplate != null) {
            templateView.imageCount = loadedTemplate.getImageCount();
            List adjBitmaps = new ArrayList();
            for (int i = 0; i < templateView.imageCount; i++) {
                adjBitmaps.add(bitmapList.get(0));
            }
            templateView.setTemplate(loadedTemplate,
                templateHeight, templateWidth);
            templateView.setBitmapList(adjBitmaps);
            templateView.fillBitmaps(adjBitmaps, true);
        } else {
            // Without an asset template, the adapter's first template is used with all loaded
            // bitmaps. When the adapter returns null, the view is left without a template.
            if (templateAdapter == null) {
                templateAdapter = new TemplateAdapter(
                    this, bitmapList.size());
            }
            currentTemplate = templateAdapter.getItem(0);
            if (currentTemplate == null) {
                new HashMap().put("TemplateResIsNull",
                    "TemplateResIsNull_" + bitmapList.size());
            }
            if (currentTemplate != null && bitmapList.size() > 0) {
                templateView.imageCount = bitmapList.size();
                templateView.setTemplate(currentTemplate,
                    templateHeight, templateWidth);
                templateView.setBitmapList(bitmapList);
                templateView.fillBitmaps(bitmapList, true);
            }
        }
    }

    // ---------------------------------------------------------------
    // Layout scaling
    // ---------------------------------------------------------------

    /**
     * Resizes the template view to the given height/width ratio.
     */
    public void applyScale(final float ratio) {
        // ratio is height divided by width. With screenWidth 1080 and availableHeight 1200, a
        // ratio of 1.0 gives 1080 x 1080. A ratio of 4/3 gives 1440, which does not fit, so the
        // size becomes 1200 / 1.333 + 0.5, truncated to 900, for a 900 x 1200 view.
        scaleRatio = ratio;
        if (availableHeight > (int)((float) screenWidth * ratio + 0.5F)) {
            FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) templateView.getLayoutParams();
            lp.width = screenWidth;
            lp.height = (int)((float) screenWidth * scaleRatio + 0.5F);
            templateWidth = lp.width;
            templateHeight = lp.height;
        } else {
            FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) templateView.getLayoutParams();
            lp.width = (int)((float) availableHeight / scaleRatio + 0.5F);
            lp.height = availableHeight;
            templateWidth = lp.width;
            templateHeight = lp.height;
        }
        // The template is re-laid out at the new size, with height passed before width as
        // setTemplate expects.
        templateView.setTemplate(currentTemplate, templateHeight, templateWidth);
        templateView.setRotationDegree(templateView.getRotaitonDegree());
        // The border and rotation are applied again 10 ms later, with the sizes computed above,
        // after the current UI work has run.
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                if (frameBorder != null) {
                    templateView.setFrameBorder(frameBorder,
                        templateWidth, templateHeight);
                }
                templateView.setRotationDegree(
                    templateView.getRotaitonDegree());
            }
        }, 10L);
    }

    // ---------------------------------------------------------------
    // Editor operations
    // ---------------------------------------------------------------

    /** Opens the inline text/label editor. */
    public void showLabelTool() {
        // closeEditor ends by clearing toolPanelOpen, so the flag is false when this method
        // returns.
        toolPanelOpen = true;
        closeEditor();
        bottomBar.setItemSelected(
            ViewTemplateBottomBar.TemplateBottomItem
                .label, true);
        if (instaTextView != null) {
            // Each call adds a new label with the default text "Collage Art".
            instaTextView.addText("Collage Art");
        }
        // The label item stays highlighted for 500 ms and is then deselected. Any exception from
        // the bottom bar at that point is printed rather than thrown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    bottomBar.setItemSelected(
                        ViewTemplateBottomBar.TemplateBottomItem
                            .label, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500L);
    }

    // ---------------------------------------------------------------
    // Image sharing
    // ---------------------------------------------------------------

    /** Renders the current collage to a bitmap and passes it to onShareBitmap. */
    public void shareCollage() {
        // While a share is pending, further taps are ignored until onResume clears the flag.
        if (shareInProgress) {
            return;
        }
        shareInProgress = true;
        // The output width is ScreenConfig's size, but never less than the on-screen width. For
        // example, 600 against a template width of 810 becomes 810, while 1080 stays 1080.
        int shareWidth = ScreenConfig.getOutputSize(this);
        if (shareWidth <= templateWidth) {
            shareWidth = templateWidth;
        }
        templateView.getOutputBitmap(
            shareWidth,
            new TemplateView.OnOutputListener() {
                public void onOutput(final Bitmap bitmap) {
                    // The Handler binds to the thread running onOutput, which needs a looper.
                    // onShareBitmap runs 100 ms later on that thread.
                    Handler handler = new Handler();
                    Runnable task = new Runnable() {
                        public void run() {
                            onShareBitmap(bitmap);
                        }
                    };
                    handler.postDelayed(task, 100L);
                }
            });
    }

    // ---------------------------------------------------------------
    // Editor panel
    // ---------------------------------------------------------------

    public void closeEditor() {
        // Passing true means that an open photo editor bar also cancels the template view's
        // in-progress edit.
        resetEditor(true);
    }

    /** Closes the open editor panel and clears the tool views. */
    public void resetEditor(boolean panel) {
        // Precondition: initViews has run, because the containers and bars are used without null
        // checks. Editing is cancelled only when a PhotoEditorBar existed and panel is true. The
        // method ends with no tool views, no seek bar, no overlay bitmap, no bottom-bar selection
        // and toolPanelOpen false.
        templateView.clearSelection();
        overlayLayout.removeAllViews();
        PhotoEditorBar bar = photoEditorBar;
        Bitmap op;
        if (bar != null) {
            bar.dispose();
            photoEditorBar = null;
            if (panel) {
                templateView.cancelEditing();
            }
        }
        editorContainer.removeAllViews();
        seekBarContainer.removeAllViews();
        blurSeekBar = null;
        op = overlayBitmap;
        if (op != null && !op.isRecycled()) {
            overlayBitmap.recycle();
        }
        overlayBitmap = null;
        bottomBar.resetSelection();
        toolPanelOpen = false;
    }

    // ---------------------------------------------------------------
    // Layout / adjustment helpers
    // ---------------------------------------------------------------

    /** Configures margins for layouts with a top ad. */
    protected void adjustMarginsTopAd() {
        // Top-ad layout: the bottom container gets 120 dp bottom and 115 dp top margins, the seek
        // bar sits 105 dp from the bottom, and the ad container is shown 50 dp from the top.
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        if (params != null) {
            params.bottomMargin = ScreenUtil.dip2px(this, 120.0F);
            params.topMargin = ScreenUtil.dip2px(this, 115.0F);
        }
        View seekBar = findViewById(ViewIds.seekbar_container);
        RelativeLayout.LayoutParams sbLp =
            (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        if (sbLp != null) {
            sbLp.bottomMargin = ScreenUtil.dip2px(this, 105.0F);
        }
        seekBar.setLayoutParams(sbLp);

        View adBar = findViewById(ViewIds.ad_container);
        RelativeLayout.LayoutParams abLp =
            (RelativeLayout.LayoutParams) adBar.getLayoutParams();
        if (abLp != null) {
            abLp.topMargin = ScreenUtil.dip2px(this, 50.0F);
        }
        adBar.setVisibility(View.VISIBLE);
    }

    /** Blurs the source bitmap and sets it as the template background. */
    public void applyBlur(float blurFactor) {
        // Does nothing until bitmaps are loaded. A missing or recycled source falls back to the
        // first loaded bitmap.
        if (bitmapList != null && bitmapList.size() > 0) {
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                sourceBitmap = (Bitmap) bitmapList.get(0);
            }
            // The source is reduced to 300 x 300 before blurring. The radius is the factor times
            // 55, so the default progress of 20 gives 0.2 x 55 = 11, and full progress gives 55.
            Bitmap scaled = BitmapUtils.resize(
                sourceBitmap, 300, 300);
            Log.i("blur", "BlurStart");
            // A factor of 0 skips blurring, so the background becomes the resized, unblurred copy.
            if (blurFactor != 0.0F) {
                float radius = blurFactor * 55.0F;
                scaled = BlurUtil.blur(
                    scaled, (int) radius, true);
            }
            Log.i("blur", "BlurEnd");

            // The template view receives both a dithered drawable and the raw bitmap that backs
            // it.
            if (scaled != null && !scaled.isRecycled()) {
                BitmapDrawable drawable = new BitmapDrawable(
                    getResources(), scaled);
                drawable.setDither(true);
                templateView.setBlurBackground(drawable, scaled);
            }
        }
    }

    /** Configures margins for layouts without ads. */
    protected void adjustMarginsNoAd() {
        // No-ad layout: the bottom container and seek bar get 120 dp bottom margins, and the
        // bottom bar sits flush at 0. The ad container is made INVISIBLE, so it still takes up its
        // layout space.
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        if (params != null) {
            params.bottomMargin = ScreenUtil.dip2px(this, 120.0F);
        }
        View seekBar = findViewById(ViewIds.seekbar_container);
        RelativeLayout.LayoutParams sbLp =
            (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        if (sbLp != null) {
            sbLp.bottomMargin = ScreenUtil.dip2px(this, 120.0F);
        }
        seekBar.setLayoutParams(sbLp);

        View tabBar = findViewById(ViewIds.bottom_bar);
        RelativeLayout.LayoutParams tbLp =
            (RelativeLayout.LayoutParams) tabBar.getLayoutParams();
        if (tbLp != null) {
            tbLp.bottomMargin = ScreenUtil.dip2px(this, 0.0F);
        }
        View adView = findViewById(ViewIds.ad_container);
        adView.setVisibility(View.INVISIBLE);
    }

    /** Shows the blur seek bar and applies the current blur level. */
    private void setupBlurSeekBar() {
        Bitmap src = sourceBitmap;
        // The seek bar is built once per editor session with a range of 0 to 100, starting at
        // blurLevel.
        if (blurSeekBar == null) {
            blurSeekBar = new SeekBar(this);
            blurSeekBar.setMax(100);
            blurSeekBar.setProgress(blurLevel);
            blurSeekBar.setThumb(
                getResources().getDrawable(DrawableIds.seekbar_thumb));
            blurSeekBar.setProgressDrawable(
                getResources().getDrawable(DrawableIds.seekbar_progress));
            blurSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar sb,
                            int progress, boolean fromUser) {
                        // While the user drags, the blur is applied only when progress reaches 0,
                        // which shows the unblurred image at once. Other values wait for the drag
                        // to end.
                        float factor = blurSeekBar.getProgress() / 100.0F;
                        if (factor == 0.0F) {
                            applyBlur(factor);
                        }
                    }
                    public void onStartTrackingTouch(SeekBar sb) {}
                    public void onStopTrackingTouch(SeekBar sb) {
                        // Releasing the thumb saves the progress as blurLevel, so a seek bar
                        // rebuilt later starts at the same level, and then blurs with progress /
                        // 100.
                        blurLevel = blurSeekBar.getProgress();
                        float factor = blurSeekBar.getProgress() / 100.0F;
                        applyBlur(factor);
                    }
                });
        }
        FrameLayout.LayoutParams lp =
            (FrameLayout.LayoutParams) blurSeekBar.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // The bar is added only if it is not already a child, so repeated calls reuse one bar. The
        // current level is then applied straight away.
        if (seekBarContainer.indexOfChild(blurSeekBar) < 0) {
            seekBarContainer.addView(blurSeekBar, lp);
        }
        applyBlur(blurLevel / 100.0F);
    }

    /** Shows the photo editor bar for the selected image. */
    public void showEditorBar() {
        // Opened by the template view's onShowEditor. An already open panel is closed and slid
        // back in. Otherwise resetEditor(false) clears the views without cancelling the template
        // view's edit for the newly selected image.
        if (toolPanelOpen) {
            closeEditor();
            slideToolPanel(-ScreenUtil.dip2px(this, 50.0F), 0.0F);
        } else {
            resetEditor(false);
        }
        toolPanelOpen = true;
        photoEditorBar = new PhotoEditorBar(this, null);
        PhotoEditorBar bar = photoEditorBar;
        // Editor bar actions go straight to the template view. Filters are cast to Filter, flips
        // pass -180 or 0, and rotations pass minus or plus 90 degrees.
        bar.setOnViewFreePhotoEditorBarListener(new PhotoEditorBar.OnViewFreePhotoEditorBarListener() {
            public void onFilterSelected(WBRes filter, String name, int index, int total) {
                templateView.setFilter(
                    (Filter) filter);
            }
            public void onFlipVertical() {
                templateView.flip(-180.0F);
            }
            public void onRotateLeft() {
                templateView.rotate(-90.0F);
            }
            public void onRotateRight() {
                templateView.rotate(90.0F);
            }
            public void onClose() {
                closeEditor();
            }
            public void onFlipHorizontal() {
                templateView.flip(0.0F);
            }
        });
        // Without existing params, the bar spans the full width and is 141 dp tall. It slides up
        // from that height offset to 0 over animationDuration, which is 300 ms.
        FrameLayout.LayoutParams lp =
            (FrameLayout.LayoutParams) bar.getLayoutParams();
        int margin = ScreenUtil.dip2px(this, 141.0F);
        if (hasExtraPadding()) {
            margin = ScreenUtil.dip2px(this, 141.0F);
        }
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, margin);
        }
        bar.setLayoutParams(lp);
        Animation ta = new
            TranslateAnimation(0.0F, 0.0F, margin, 0.0F);
        ta.setDuration(animationDuration);
        editorContainer.addView(bar);
        bar.startAnimation(ta);
    }
}
