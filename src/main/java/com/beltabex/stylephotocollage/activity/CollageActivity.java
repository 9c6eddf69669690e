/*
 * Runs the collage editor screen. Each bottom-bar action builds or reuses a panel view, pins it to
 * the bottom of rootLayout, and slides it in from below. The panel's listener then drives setters
 * on the inherited templateView. Close paths remove the panel, release it where it has a release
 * method, and null the field; resetEditor runs all of them at once. The blur panel can start a
 * photo picker under request code 8, and onActivityResult swaps sourceBitmap and re-renders the
 * blur; sticker screens come back under codes 18 and 19. onCreate loads fonts for the text tool,
 * logs page events, may open the sticker tool after a delay and starts the banner, which onDestroy
 * tears down.
 */
package com.beltabex.stylephotocollage.activity;

import analytics.Analytics;
import background.BackgroundPickerView;
import background.GradientRes;
import ads.banner.BannerWaterfall;
import background.BackgroundImageRes;
import bitmaputil.BitmapUtils;
import app.colors.ColorResource;
import config.AppFlags;
import app.collage3.BlurBarView;
import app.collage3.FilterBarView;
import filter.Filter;
import font.FontManager;
import app.collage.FrameSelectorView;
import app.image.TempImageStore;
import app.config.PreferenceStore;
import rate.dialog.RatePrefs;
import res.StringIds;
import res.ViewIds;
import app.config.ScreenUtil;
import app.sticker.StickerImageRes;
import app.sticker.StickerManager;
import app.sticker.StickerPanel;
import toolbar.AdjustBarView;
import toolbar.ScaleBarView;
import toolbar.TemplateBarView;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.beltabex.collageart.Application.CollageArtApplication;
import com.beltabex.collageart.levelpart.AdEventLogger;
import com.beltabex.collageart.activity.ShareActivity;
import com.beltabex.collageart.activity.SinglePhotoSelector;
import com.beltabex.collageart.material.LibMaterialsActivity;
import com.beltabex.collageart.material.sticker.online.OnlineDownloadView;
import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;
import com.beltabex.collageart.widget.ConstRelativeLayout;
import com.miribex.libcollage.activity.TemplateCollageActivity;
import com.miribex.libcollage.frame.res.FrameBorderRes;
import com.miribex.libcollage.widget.collage.ViewTemplateBottomBar;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

/**
 * Collage editor screen. Each bottom-bar tool adds its panel to the bottom of rootLayout and sets
 * toolPanelOpen. Opening a tool shifts the top bar, canvas and bottom container up by slideOffset,
 * and closing it shifts them back, so open and close calls must stay paired.
 */
public class CollageActivity extends TemplateCollageActivity implements TemplateBarView.OnTemplateChangedListener
{
	/**
	 * Created in initBanner at the end of onCreate and destroyed in onDestroy; it stays null if
	 * onCreate fails before that point.
	 */
	BannerWaterfall bannerAd;

	@Override
	public EnumAd getAdType() {
		return EnumAd.TopAD;
	}
	/**
	 * Holds the last bitmap passed to onShareBitmap; it is still referenced after the share screen
	 * has started.
	 */
	Bitmap savedBitmap;
	private InstaTextView textView;
	private RelativeLayout rootLayout;
	private FrameLayout canvasLayout;;
	private TemplateBarView templateBar;
	private AdjustBarView adjustBar;
	private BlurBarView blurBar;
	private BackgroundPickerView backgroundBar;
	private FilterBarView filterBar;
	private FrameSelectorView frameBar;
	private StickerPanel stickerBar;
	private ScaleBarView scaleBar;

	/**
	 * Duration in milliseconds shared by the slideToolPanel animators and slideIn, so a panel
	 * rises at the same pace as the views above it.
	 */
	private int animationDuration2 = 300;
	/**
	 * Last blur slider value. Callers divide it by 100 before applyBlur, so the default 20 renders
	 * as 0.2. It outlives the panel and seeds the slider the next time the blur tool opens.
	 */
	private int blurValue = 20;
	/**
	 * Set to 1 whenever the blur slider moves or finishes a seek; nothing in this class resets it.
	 */
	int blurChanged = 0;
	/**
	 * Pixel height of 50 dp, assigned in initViews. It is zero before then, so a slide that runs
	 * earlier moves nothing.
	 */
	private int slideOffset;
	/**
	 * Sticker group name from the launching intent. When it is non-empty, onCreate opens the
	 * sticker tool after 500 ms.
	 */
	private String groupName = "";
	Handler handler = new Handler();

	@Override
	protected void initViews()
	{
		super.initViews();
		// Converted with this activity as the context; at a density of 2.0, for example, 50 dp
		// becomes 100 px.
		slideOffset = ScreenUtil.dip2px(this, 50);

		// The text overlay and templateView are linked both ways: the overlay gets templateView's
		// sfcView_faces view, and templateView gets the overlay.
		textView = (InstaTextView)findViewById(ViewIds.textView);
		textView.getShowTextView().setStickerCanvasView(templateView.getSfcView_faces());
		templateView.setShowTextView(textView.getShowTextView());

		rootLayout = (RelativeLayout)findViewById(ViewIds.rootLayout);
		// Despite its name this field holds the adLayout view, the same container initBanner fills
		// with the banner, and slideToolPanel moves it together with the top bar and bottom
		// container.
		canvasLayout = (FrameLayout)findViewById(ViewIds.adLayout);
	}

	@Override
	public boolean hasExtraPadding()
	{
		// Passes the AppFlags.isEnabled result through unchanged.
		boolean isTest = AppFlags.isEnabled(this);
		return isTest ? true : false;
	}

	@Override
	public void applyScale(float scaleX) {
		super.applyScale(scaleX);
	}

	@Override
	public void showAdjustTool() {

		// The event is logged before the toggle check, so both opening and closing clicks are
		// counted.
		trackBottomBarClick("adjust");
		// A second call removes the panel, slides the surrounding views back, clears toolPanelOpen
		// and returns.
		if (adjustBar != null)
		{
			templateView.clearSelection();
			rootLayout.removeView(adjustBar);
			adjustBar = null;
			slideToolPanel(-slideOffset, 0f);
			toolPanelOpen = false;
			return;
		}
		closeEditor();
		slideToolPanel(0.0f, -slideOffset);
		toolPanelOpen = true;
		bottomBar.setItemSelected(ViewTemplateBottomBar.TemplateBottomItem.Adjust, true);
		adjustBar = new AdjustBarView(this);
		// A view that has not been added to a parent normally has no layout params, so the null
		// branch is the usual path; the panel height comes to 162 dp.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)adjustBar.getLayoutParams();
		int h = ScreenUtil.dip2px(this, 150 + 12);

		if (lp == null)
		{
			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
		}
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adjustBar.setLayoutParams(lp);

		rootLayout.addView(adjustBar);

		// The sliders are seeded from the template's current outer width, inner width, corner
		// radius and rotation.
		adjustBar.setOuterValue((int)templateView.getOuterWidth());
		adjustBar.setInnerValue((int)templateView.getInnerWidth());
		adjustBar.setCornerValue((int)templateView.getRadius());
		// Slider position 15 means zero degrees, so the current rotation is shifted by 15; a
		// template rotated -5° starts the slider at 10.
		adjustBar.setRotationValue(templateView.getRotaitonDegree() + 15);
		adjustBar.adjustListener = new AdjustBarView.OnAdjustListener() {

			@Override
			public void onClose() {
				closeAdjustBar();
			}

			@Override
			public void onValueChanged(int type, int progress) {
				templateView.clearSelection();
				// Type 1 passes progress as the first width and twice progress as the third, with
				// -1 in the middle slot; type 2 passes progress to the first two slots with -1 in
				// the third. Both then reapply the current rotation.
				if (type == 1)
				{
					templateView.setBorderWidth(progress, -1, 2 * progress);
					templateView.setRotationDegree(templateView.getRotaitonDegree());
				}
				else if (type == 2)
				{
					templateView.setBorderWidth(progress, progress, -1);
					templateView.setRotationDegree(templateView.getRotaitonDegree());
				}
				else if (type == 3)
				{
					// The corner slider works in dp; the value is turned into pixels before it
					// reaches the template.
					int dpValue = ScreenUtil.dip2px(CollageActivity.this, progress);
					templateView.setCornerRadius(dpValue);
				}
				else
				{
					// values close to the middle snap to no rotation
					if (progress >= 15 - 2 && progress <= 15 + 2)
					{
						progress = 15;
					}
					// Traced: progress 16 snaps to 15 and gives 0°; 20 gives 5°; 12 is outside the
					// snap band and gives -3°.
					templateView.setRotationDegree(progress - 15);
				}
			}
		};
		// The panel starts one panel height (162 dp) below its resting place, just past the bottom
		// edge, so it rises into view.
		slideIn(adjustBar, ScreenUtil.dip2px(this, 150 + 12));
	}

	@Override
	public void showFilterTool()
	{
		trackBottomBarClick("filter");
		try
		{
			closeEditor();
			slideToolPanel(0.0f, -slideOffset);
			toolPanelOpen = true;
			// One FilterBarView is kept across opens, and its listener is attached only when it is
			// created. Only resetEditor removes and releases it.
			if (filterBar == null)
			{
				filterBar = new FilterBarView(this, null);
				filterBar.setOnFilterBarViewListener(new FilterBarView.FilterBarListener()
					{
						// Apply slides the surrounding views back and clears toolPanelOpen; the
						// panel itself stays in the field.
						public void onApply() {
							closeEditor();
							templateView.clearSelection();
							slideToolPanel(-slideOffset, 0f);
							toolPanelOpen = false;
						}

						public void onResourceChanged(WBRes filter, String filterName, int groupPosition, int filterPosition) {
							// The chosen resource is cast to Filter and applied to every image in
							// the template at once.
							templateView.setFilterAll((Filter)filter);
						}
					});
			}
			if (filterBar == null) {
				return;
			}
			toolPanelOpen = true;
			rootLayout.addView(filterBar);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)filterBar.getLayoutParams();

			int h = ScreenUtil.dip2px(this, 150);
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
			}
			// Width and height are forced to the screen width and 150 dp even when the view
			// already carried its own params.
			lp.width = ScreenUtil.screenWidth(this);
			lp.height = h;
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			filterBar.setLayoutParams(lp);
			slideIn(filterBar, ScreenUtil.dip2px(this, 150));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void showFrameTool()
	{
		trackBottomBarClick("frame");
		try
		{
			closeEditor();
			slideToolPanel(0.0f, -slideOffset);
			toolPanelOpen = true;
			// The listener, addView and layout params are set up only when frameBar is first
			// created; later calls only slide the views and set the flag.
			if (frameBar == null)
			{
				frameBar = new FrameSelectorView(this);
				frameBar.setOnTemplateFrameSeletorListener(new FrameSelectorView.OnFrameSelectListener()
				{
					@Override
					public void onDownloadStarted() {}

					@Override
					public void onDownloadFinished() {}

					@Override
					public void onClearSelected() {
						closeEditor();
						slideToolPanel(-slideOffset, 0f);
						toolPanelOpen = false;
					}

					@Override
					public void onFrameSelected(FrameBorderRes frameRes)
					{
						// resolvePaths runs only for a resource that reports itself ready. Either
						// way the resource becomes the current frameBorder and is applied to the
						// template.
						if (frameRes.isResourceReady(CollageActivity.this)) {
							frameRes.resolvePaths(CollageActivity.this);
						}
						frameBorder = frameRes;
						templateView.setFrameBorder(frameRes);
					}
				});
				toolPanelOpen = true;
				rootLayout.addView(frameBar);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)frameBar.getLayoutParams();
				// The frame panel is 244 dp tall.
				int h = ScreenUtil.dip2px(this, 220 + 24);
				if (lp == null) {
					lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
				}
				lp.width = ScreenUtil.screenWidth(this);
				lp.height = h;
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				frameBar.setLayoutParams(lp);
				rootLayout.requestLayout();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void showCommonTool() {
		trackBottomBarClick("scale");
		// A second call closes the panel through closeScaleBar instead of building another one.
		if (scaleBar != null)
		{
			closeScaleBar();
			return;
		}
		slideToolPanel(0.0f, -slideOffset);
		toolPanelOpen = true;
		scaleBar = new ScaleBarView(this);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)scaleBar.getLayoutParams();
		int h = ScreenUtil.dip2px(this, 150);
		if (lp == null)
		{
			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
		}
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		scaleBar.setLayoutParams(lp);

		scaleBar.setScaleOnClickListener(new ScaleBarView.OnScaleListener() {
			@Override
			public void onClose() {
				closeScaleBar();
			}

			@Override
			public void onRatio4To3() {
				// Each button passes its ratio as first over second: 4:3 gives 1.3333334, 2:3
				// gives 0.6666667 and 16:9 gives 1.7777778.
				applyScale(1.3333334f);
			}

			@Override
			public void onRatio7To5() {
				applyScale(1.4f);
			}

			@Override
			public void onRatio2To3() {
				applyScale(0.6666667f);
			}

			@Override
			public void onRatio1To1() {
				applyScale(1f);
			}

			@Override
			public void onRatio3To4() {
				applyScale(0.75f);
			}

			@Override
			public void onRatio3To2() {
				applyScale(1.5f);
			}

			@Override
			public void onRatio16To9() {
				applyScale(1.7777778f);
			}
		});
		rootLayout.addView(scaleBar);
		slideIn(scaleBar, ScreenUtil.dip2px(this, 150));
	}

	@Override
	public void showBackgroundTool()
	{
		trackBottomBarClick("bg");
		if (backgroundBar != null)
		{
			closeBackgroundBar();
			return;
		}
		slideToolPanel(0.0f, -slideOffset);
		toolPanelOpen = true;
		backgroundBar = new BackgroundPickerView(this, null);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)backgroundBar.getLayoutParams();
		// The background panel is 212 dp tall, and slideIn below uses the same height.
		int h = ScreenUtil.dip2px(this, 200 + 12);
		if (lp == null)
		{
			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
		}
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		backgroundBar.setLayoutParams(lp);
		rootLayout.addView(backgroundBar);
		backgroundBar.setBgOnClickListener(new BackgroundPickerView.PickerListener()
		{
			public void onConfirm() {
				closeBackgroundBar();
			}

			public void onDownloadEnd()
			{
				// The download callbacks wrap each resource download in the progress dialog.
				dismissProcessDialog();
			}

			public void onDownloadStart()
			{
				showProcessDialog();
			}

			public void onCancel() {}

			public void onBackgroundSelected(WBRes resource, String bgName)
			{
				// runOnUiThread runs the block at once when already on the UI thread and posts it
				// otherwise, so templateView is changed only on the UI thread.
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						// Hue is reset to 0 on every selection, even for a resource type that none
						// of the branches below handles.
						templateView.setHueValue(0f);
						if ((resource instanceof ColorResource))
						{
							ColorResource colorRes = (ColorResource)resource;
							templateView.clearSelection();
							templateView.setBackgroundColor(colorRes.getColorValue());

						}
						else if ((resource instanceof GradientRes))
						{
							GradientRes gradientRes = (GradientRes)resource;
							templateView.clearSelection();
							templateView.setViewGradientBackground(gradientRes.getGradientDrawable());
						}
						else if ((resource instanceof BackgroundImageRes))
						{
							BackgroundImageRes bgImageRes = (BackgroundImageRes)resource;
							// The image resource gets this activity as its context before it is
							// handed to the template.
							bgImageRes.setContext(CollageActivity.this);
							templateView.setBackgroundRes(1, bgImageRes);
						}
					}
				});
			}
		});
		slideIn(backgroundBar, ScreenUtil.dip2px(this, 200+12));
	}

	@Override
	public void showBlurTool()
	{
		trackBottomBarClick("blur");
		closeEditor();
		slideToolPanel(0.0f, -slideOffset);
		toolPanelOpen = true;
		// A new BlurBarView is built on each call, and closeEditor plus the upward slide run every
		// time.
		blurBar = new BlurBarView(this, null);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)blurBar.getLayoutParams();
		int h = ScreenUtil.dip2px(this, 150);
		if (lp == null)
		{
			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
		}
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		blurBar.setLayoutParams(lp);

		// The slider reopens at the last stored value instead of a fixed default.
		blurBar.setBlurValue(this.blurValue);
		if (this.blurBar != null) {
			this.blurBar.setImgAddVisible(false);
		}
		blurBar.setBlurOnClickListener(new BlurBarView.BlurBarListener()
		{
			public void onCancel() {
				closeBlurBar();
			}

			public void onSeekEnd(int value) {
				blurValue = value;
				// For example, a seek ending at 35 renders the blur at 0.35.
				float pValue = value / 100.0f;
				applyBlur(pValue);
				blurChanged = 1;
			}

			// Back to no blur: the slider's 0 reaches onSeekChanged, which re-renders at 0.
			public void onReset() {
				blurBar.setBlurValue(0);
			}

			public void onImageClick() {
				// Once filterEnabled is set, a tap with a source image starts the photo selector
				// in mode 5, and its result returns to onActivityResult as request 8. Otherwise
				// the current source image is shown in the panel and the blur is re-rendered.
				if ((sourceBitmap != null) && (filterEnabled))
				{
					Intent intent = new Intent(CollageActivity.this, SinglePhotoSelector.class);
					intent.putExtra("mode", 5);
					startActivityForResult(intent, 8);
				}
				else
				{
					if ((sourceBitmap != null) && (blurBar != null)) {
						blurBar.setBlurImage(sourceBitmap);
					}
					if (blurBar != null) {
						blurBar.setImgAddVisible(true);
					}
					applyBlur(blurValue / 100.0f);
				}
			}

			public void onSeekChanged(int value)
			{
				blurValue = value;
				float pValue = value / 100.0f;
				// While dragging, only a value of 0 renders at once; other values are stored here
				// and rendered when onSeekEnd fires.
				if (pValue == 0.0f)
				{
					applyBlur(pValue);
				}
				blurChanged = 1;
			}
		});
		// The template is rendered at the stored blur value as soon as the panel opens.
		applyBlur(blurValue / 100.0f);
		if (sourceBitmap != null) {
			if (blurBar != null)
			{
				blurBar.setBlurImage(sourceBitmap);
				blurBar.setImgAddVisible(true);
			}
		}
		// From this point, onImageClick opens the photo selector whenever a source image exists.
		filterEnabled = true;
		rootLayout.addView(blurBar);
		slideIn(blurBar, ScreenUtil.dip2px(this, 150));
	}

	/**
	 * With no panel open, this still slides the views back and clears the flag, so each call must
	 * match an earlier upward slide.
	 */
	private void closeBlurBar() {
		if (blurBar != null) {
			rootLayout.removeView(blurBar);
			blurBar.release();
			blurBar = null;
		}
		slideToolPanel(-slideOffset, 0f);
		toolPanelOpen = false;
	}

	/**
	 * The selection is cleared even when no adjust panel exists; as with the other close helpers,
	 * the slide back always runs.
	 */
	private void closeAdjustBar() {
		templateView.clearSelection();
		if (adjustBar != null) {
			rootLayout.removeView(adjustBar);
			adjustBar = null;
		}
		slideToolPanel(-slideOffset, 0f);
		toolPanelOpen = false;
	}

	private void closeBackgroundBar() {
		if (backgroundBar != null) {
			rootLayout.removeView(backgroundBar);
			backgroundBar.release();
			backgroundBar = null;
		}
		slideToolPanel(-slideOffset, 0f);
		toolPanelOpen = false;
	}

	private void closeScaleBar() {
		if (scaleBar != null) {
			rootLayout.removeView(scaleBar);
			scaleBar.release();
			scaleBar = null;
		}
		slideToolPanel(-slideOffset, 0f);
		toolPanelOpen = false;
	}

	@Override
	public void showTextTool() {
		// Adds an empty text item without opening a panel, sliding anything or touching
		// toolPanelOpen.
		if (textView != null)
			textView.addText("");
	}

	@Override
	public void showTemplateTool()
	{
		trackBottomBarClick("template");
		// The template tool toggles: a second call removes and releases the panel, and any
		// exception from release is ignored.
		if (templateBar != null)
		{
			templateView.clearSelection();
			rootLayout.removeView(templateBar);
			try {
				templateBar.release();
				templateBar = null;
			} catch (Exception localException) {
			}
			slideToolPanel(-slideOffset, 0f);
			toolPanelOpen = false;
		} else {
			closeEditor();
			slideToolPanel(0.0f, -slideOffset);
			toolPanelOpen = true;
			bottomBar.setItemSelected(ViewTemplateBottomBar.TemplateBottomItem.Template, true);

			templateBar = new TemplateBarView(this, null);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)templateBar.getLayoutParams();
			int h = ScreenUtil.dip2px(this, 150);
			if (lp == null)
			{
				lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
			}
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			templateBar.setLayoutParams(lp);

			rootLayout.addView(templateBar);

			// The panel shows the inherited templateAdapter. Selections come back through this
			// activity's listener methods, including onTemplateBarClose.
			templateBar.setManager(templateAdapter);
			templateBar.setOnTemplateChangedListener(this);

			slideIn(templateBar, ScreenUtil.dip2px(this, 150));
		}
	}

	@Override
	public void resetEditor(boolean bReset) {
		super.resetEditor(bReset);
		if (templateBar != null) {
			onTemplateBarClose();
		}
		if (null != adjustBar) {
			closeAdjustBar();
		}
		if (null != blurBar) {
			closeBlurBar();
		}
		if (null != backgroundBar) {
			closeBackgroundBar();
		}
		if (filterBar != null) {
			rootLayout.removeView(filterBar);
			filterBar.release();
			filterBar = null;
		}
		if (frameBar != null) {
			rootLayout.removeView(frameBar);
			frameBar.release();
			frameBar = null;
		}
		if (stickerBar != null) {
			rootLayout.removeView(stickerBar);
			stickerBar.release();
			stickerBar = null;
		}
		if (null != scaleBar)
			closeScaleBar();
	}

	@Override
	protected void slideToolPanel(float fromYDelta, float toYDelta) {
		// The top bar, canvas container and bottom container get matching translationY animators.
		// Opening with a 100 px offset runs 0 → -100, and closing runs -100 → 0; each animator
		// sets its start value outright.
		Object[] views = new Object[]{topBar, canvasLayout, bottomContainer};
		ObjectAnimator objectAnimator;
		for (int i = 0; i < 3; i++) {
			objectAnimator = ObjectAnimator.ofFloat(views[i], "translationY", new float[]{fromYDelta, toYDelta});
			objectAnimator.setDuration(this.animationDuration2).setInterpolator(new AccelerateDecelerateInterpolator());
			objectAnimator.start();
		}

		// The cast requires rootLayout to sit inside a FrameLayout; its top margin is set to 0 on
		// every slide.
		FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams)rootLayout.getLayoutParams();
		rootParams.topMargin = 0;
	}

	@Override
	public void applyBlur(float blurValue)
	{
		super.applyBlur(blurValue);
	}

	@Override
	public void onTemplateBarClose() {
		// Throwable is swallowed so that the slide back and toolPanelOpen reset still happen when
		// templateBar is already null.
		try {
			templateView.clearSelection();
			rootLayout.removeView(templateBar);
			templateBar.release();
			templateBar = null;
		}
		catch (Throwable localThrowable) {
		}
		this.slideToolPanel(-this.slideOffset, 0.0f);
		toolPanelOpen = false;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; canceled results are ignored.
		if (resultCode == -1) {
			if (requestCode == 8) {
				try {
					Uri uri = (Uri)data.getParcelableExtra("uri");
					// The first collage photo serves as a reference. sourceBitmap is recycled only
					// when it is a different bitmap, so the collage's own image is never recycled
					// here.
					Bitmap original_bitmap = (Bitmap)bitmapList.get(0);
					if ((uri == null) && (data.getExtras() != null)) {
						uri = (Uri)data.getParcelableExtra("uri");
						if (uri == null) {
							Bundle extras = data.getExtras();
							if ((sourceBitmap != original_bitmap) && (sourceBitmap != null) && (!sourceBitmap.isRecycled())) {
								sourceBitmap.recycle();
								sourceBitmap = null;
							}
							// With no uri, the picked image is taken from the "data" extra, shown
							// in the blur panel if it is open, and rendered at the stored blur
							// value.
							sourceBitmap = ((Bitmap)extras.get("data"));
							if (sourceBitmap != null)
							{
								if (blurBar != null) {
									blurBar.setBlurImage(sourceBitmap);
								}
							}
							applyBlur(blurValue / 100.0f);
							return;
						}
					}
					if (uri != null) {
						if ((sourceBitmap != null) && (!sourceBitmap.isRecycled())) {
							if ((original_bitmap != null) && (sourceBitmap != original_bitmap)) {
								sourceBitmap.recycle();
								sourceBitmap = null;
							}
							if (original_bitmap == null) {
								sourceBitmap.recycle();
								sourceBitmap = null;
							}
						}
						// The image at the uri is loaded through BitmapUtils.loadSampled with 400,
						// replaces sourceBitmap and is re-rendered at the current blur value.
						sourceBitmap = BitmapUtils.loadSampled(this, uri, 400);
						if (sourceBitmap != null)
						{
							if (blurBar != null)
								blurBar.setBlurImage(sourceBitmap);
						}
						applyBlur(blurValue / 100.0f);
					} else {
						// A result without a uri or a data bitmap only shows this toast.
						// Exceptions anywhere in this branch are swallowed.
						Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
				}
			}

			if (requestCode == 18)
			{
				if (stickerBar == null) {
					return;
				}
				// Coming back from the group download screen resets the sticker panel; a result
				// from the materials screen passes the chosen group name to it instead.
				stickerBar.onReset();
			} else if (requestCode == 19)
			{
				if (stickerBar == null) {
					return;
				}
				String group_name = data.getStringExtra("group_name");
				stickerBar.onSearchChanged(group_name);
			}
		}
	}

	void initBanner() {
		// This is the same view stored in canvasLayout; it is emptied before the banner waterfall
		// loads its first entry.
		ViewGroup viewGroup = (ViewGroup) findViewById(ViewIds.adLayout);
		viewGroup.removeAllViews();
		bannerAd = new BannerWaterfall("editor_banner", this, viewGroup);
		bannerAd.loadNext();
		AdEventLogger.logPairEvent("editor", "enter");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			// A typeface is collected for every font and handed to InstaTextView in one static
			// call. If any load fails, the call is skipped and the stack trace is printed.
			List<Typeface> tfList = new LinkedList();
			FontManager fontAdapter = new FontManager(this);
			int fontSize = fontAdapter.getCount();
			for (int i = 0; i < fontSize; i++)
			{
				tfList.add(fontAdapter.getRes(i).getTypeface(getApplicationContext()));
			}
			InstaTextView.setTfList(tfList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (topBar != null)
		{
			topBar.setTopBarEnabled(AppFlags.pageOne);
			// The top save button style is read from preferences, and "0" is used when the
			// preference is absent.
			String saveStyle = java.util.Objects.toString(PreferenceStore.get(this, "Setting", "top_save_button_style"), "0");
			topBar.setSyle(saveStyle);
		}

		if (AppFlags.pageOne) {
			Map eventMap = new HashMap<String, String>();
			eventMap.put("page1", "show");
			Analytics.logEvent("collage", eventMap);
		} else {
			Map eventMap = new HashMap<String, String>();
			eventMap.put("page2", "show");
			Analytics.logEvent("collage", eventMap);
		}

		if (getIntent() != null)
		{
			// groupName may become null here; TextUtils.isEmpty treats that the same as empty.
			groupName = getIntent().getStringExtra("group_name");
		}

		(new Handler()).postDelayed(new Runnable()
			{
				public void run()
				{
					// Runs 500 ms after onCreate and reads groupName at that moment.
					if (!TextUtils.isEmpty(groupName)) {
						showStickerTool();
					}
				}
			}
			, 500);

		// Runs after super.onCreate, so adLayout already exists in the view tree.
		initBanner();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event )
	{
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if (textView != null)
			{
				// The text overlay gets the back key first; when it handles the key, nothing else
				// happens.
				if (textView.backKey()) {
					return false;
				}
			}

			// With a tool open, back slides the views down and clears the flag. With none open, it
			// asks whether to leave.
			if (toolPanelOpen)
			{
				closeEditor();
				slideToolPanel(-slideOffset, 0f);
				toolPanelOpen = false;
			} else {
				onBackClicked();
			}
		}
		// Returns false in every case and never calls super.onKeyDown.
		return false;
	}



	@Override
	protected void onDestroy() {
		if (bannerAd != null) {
			bannerAd.destroyAll();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onShareBitmap(Bitmap shareBitmap) {
		if (AppFlags.pageOne) {
			Map eventMap = new HashMap<String, String>();
			eventMap.put("page1", "save");
			Analytics.logEvent("collage", eventMap);
		} else {
			Map eventMap = new HashMap<String, String>();
			eventMap.put("page2", "save");
			Analytics.logEvent("collage", eventMap);
		}
		showProcessDialog();
		// The bitmap reaches the share screen in two ways: through the application-wide cache and
		// through a temp file saved under "square_share_img".
		savedBitmap = shareBitmap;
		CollageArtApplication.setCachedBitmap(shareBitmap);
		TempImageStore.saveTempBitmap("square_share_img", savedBitmap);
		startActivity(new Intent(this, ShareActivity.class));
		// startActivity returns without waiting for the share screen, so the progress dialog is
		// visible only while the bitmap is being stored.
		dismissProcessDialog();
		// Each save also increments the share count kept by RatePrefs.
		RatePrefs.incrementShareCount(this);
		AdEventLogger.logPairEvent("editor", "save");
	}

	@Override
	public void onBackClicked()
	{
		AlertDialog.Builder builder;

		try
		{
			builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(StringIds.exitTitle));
			builder.setMessage(getResources().getString(StringIds.exitMessage));

			builder.setNegativeButton(getResources().getString(StringIds.exitCancel), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Activity activity = (Activity) CollageActivity.this;
					if (activity != null && !activity.isFinishing())
					{
						dialog.dismiss();
					}
				}
			});

			// Confirming logs the exit event and finishes the activity, but only if it is not
			// already finishing.
			builder.setPositiveButton(getResources().getString(StringIds.exitConfirm), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id) {
						Activity activity = (Activity) CollageActivity.this;
						if ((activity != null) && (!activity.isFinishing())) {
							dialog.dismiss();
							AdEventLogger.logPairEvent("editor_exit", "back");
							finish();
						}
					}
				});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
		catch (Exception e)
		{
			// If the dialog cannot be built or shown, the activity finishes directly instead.
			if (!isFinishing()) {
				finish();
			}
		}
	}

	@Override
	public void showStickerTool()
	{
		try
		{
			trackBottomBarClick("sticker");

			closeEditor();
			slideToolPanel(0.0f, -slideOffset);
			toolPanelOpen = true;
			// A new sticker panel is built on each call; resetEditor is the only path shown that
			// removes it from rootLayout.
			stickerBar = new StickerPanel(this);
			stickerBar.setOnStickerItemClickListener(new StickerPanel.StickerItemListener()
			{
				public void onGroupClick(GroupRes groupRes, int position)
				{
					try
					{
						Map eventMap = new HashMap<String, String>();
						eventMap.put("view", groupRes.getName());
						Analytics.logEvent("Sticker_Points", eventMap);
					} catch (Exception localException) {
					}
					Intent intent = new Intent(CollageActivity.this, OnlineDownloadView.class);


					// The group's index in StickerManager goes to the download screen, whose
					// result returns as request 18.
					int groupOrder = StickerManager.getInstance(CollageActivity.this).indexOfGroup(groupRes);
					intent.putExtra("group_order", groupOrder);
					intent.putExtra("download_into", 1);
					startActivityForResult(intent, 18);
				}

				// eventAction is passed unchanged to the template together with the loaded bitmap.
				public void onStickerClick(WBRes imageRes, int groupPosition, final String eventAction) {
					StickerImageRes stickerRes = (StickerImageRes)imageRes;
					stickerRes.loadImageBitmap(CollageActivity.this, new WBImageRes.OnImageLoadedListener()
					{
						@Override
						public void onImageLoaded(Bitmap bitmap)
						{
							try {
								// At most 10 stickers are allowed: once the template holds 10, a
								// toast is shown instead of adding another one.
								if (templateView.getStickerCount() >= 10) {
									String msg = getResources().getString(StringIds.stickerLimit);
									Toast.makeText(CollageActivity.this, msg, Toast.LENGTH_LONG).show();
									return;
								}
								templateView.addSticker(bitmap, eventAction);
							} catch (Exception localException) {
							}
						}

						@Override
						public void onImageLoadFailed()
						{
							Toast.makeText(CollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
						}
					});
				}

				public void onMoreClick()
				{
					try
					{
						Map eventMap = new HashMap<String, String>();
						eventMap.put("view", "more");
						Analytics.logEvent("Sticker_Points", eventMap);
					}
					catch (Exception localException) {
					}

					Intent intent = new Intent(CollageActivity.this, LibMaterialsActivity.class);
					intent.putExtra("mode", 1);
					intent.putExtra("index", 0);
					startActivityForResult(intent, 19);
				}

				public void onClose()
				{
					// Closing slides the views back and clears the flag through resetPanels.
					resetPanels();
				}
			});
			stickerBar.setCleanLayoutState(new StickerPanel.CleanLayoutListener()
			{
				public void onCleanLayout(View caller)
				{
					// View-tree cleanup runs only when rootLayout is a ConstRelativeLayout;
					// otherwise the callback does nothing.
					if ((rootLayout instanceof ConstRelativeLayout)) {
						((ConstRelativeLayout)rootLayout).cleanupViewTree(caller);
					}
				}
			});
			rootLayout.addView(stickerBar);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)stickerBar.getLayoutParams();
			// The sticker panel is 200 dp tall, and slideIn below uses the same height.
			int h = ScreenUtil.dip2px(this, 200);
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
			}
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			stickerBar.setLayoutParams(lp);

			slideIn(stickerBar, ScreenUtil.dip2px(this, 200));
		}catch (Exception localException) {
		}
	}

	protected void trackBottomBarClick(String actionName) {
		// Every bottom-bar action is logged as one "collage" event under the "bottom_bar" key.
		Map eventMap = new HashMap<String, String>();
		eventMap.put("bottom_bar", actionName);
		Analytics.logEvent("collage", eventMap);
	}

	private void resetPanels() {
		closeEditor();
		slideToolPanel(-slideOffset, 0f);
		toolPanelOpen = false;
	}

	protected void slideIn(View view, int fromYDelta)
	{
		// TranslateAnimation moves only the view's drawing, from fromYDelta below its laid-out
		// position back to zero. Callers pass the panel's own height so it starts just off the
		// bottom edge.
		TranslateAnimation transAnim = new TranslateAnimation(0f, 0f, fromYDelta, 0f);
		transAnim.setDuration(animationDuration2);
		view.startAnimation(transAnim);
	}
}
