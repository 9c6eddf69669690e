/*
 * Shows one picked photo in a square editing canvas, a SizeView. The user can change the photo's
 * fit, zoom and rotation, its background (colour, gradient, image, blur or mosaic), its filters
 * and scene presets, and can add stickers and text, then export the result to the share screen.
 * onCreate builds the views and reads the photo Uri, and onResume crops and loads the bitmap in
 * the background. Bottom-bar codes go to open* methods; each one calls hideAllPanels, slides the
 * top views up with animateBars and adds one panel to bottomContainer. The fields toolOpen,
 * finishOnBack and bottomBarClicked decide what Back does. Results from the crop, sticker and
 * gallery screens come back through onActivityResult, often as a bitmap held in the
 * application-wide cache.
 */
package com.beltabex.collageart.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import analytics.Analytics;

import background.BackgroundPickerView;
import background.GradientRes;

import background.BackgroundImageRes;

import ads.banner.BannerWaterfall;

import bitmaputil.BitmapCropListener;
import bitmaputil.BitmapCropper;
import bitmaputil.BitmapUtils;

import blur.BlurProcessor;

import callback.OnCompleteListener;

import app.collage3.BlurBarView;
import app.collage3.FilterBarView;
import app.collage3.MosaicProcessor;
import app.collage3.SquareFrameBarView;

import app.colors.ColorResource;

import colorselect.ColorSelectListener;

import com.beltabex.collageart.Application.CollageArtApplication;
import com.beltabex.collageart.material.LibMaterialsActivity;
import com.beltabex.collageart.material.sticker.online.OnlineDownloadView;
import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;
import com.beltabex.collageart.view.SizeView;
import com.beltabex.collageart.widget.BottomBar;
import com.beltabex.collageart.widget.ConstRelativeLayout;
import com.beltabex.collageart.widget.SizeEditBarView;
import com.beltabex.collageart.widget.TopBar;
import com.beltabex.collageart.widget.label.ISShowTextStickerView;
import com.miribex.libcollage.view.TemplateView;

import config.AppFlags;

import com.beltabex.collageart.levelpart.AdEventLogger;

import filter.Filter;

import app.image.TempImageStore;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import app.config.PreferenceStore;

import rate.dialog.RatePrefs;

import app.config.ScreenUtil;
import app.main.BaseActivity;

import app.sticker.StickerManager;
import app.sticker.StickerPanel;

import sticker.StickerSdk;

import textsticker.TextStickerPanel;

public class SizeActivity extends BaseActivity implements BottomBar.OnBottomBarListener, ColorSelectListener,
		SquareFrameBarView.SquareFrameListener, TopBar.OnTopBarListener {
	/**
	 * Kept static and public; initBanner logs the "enter" pair event only when this differs from
	 * its starting value of 3842.
	 */
	public static int sessionCode = 3842;

	/**
	 * Read only by handlePickedData, which needs it non-null to turn a camera-style result into a
	 * file Uri.
	 */
	private String photoPath;
	/**
	 * Taken from the "uri" intent extra in onCreate; onResume crops and loads the photo from it
	 * whenever imageLoaded is false.
	 */
	private Uri photoUri;

	private BottomBar bottomBar;
	private TopBar topBar;
	private BlurBarView blurBar;
	private FilterBarView filterBar;
	BackgroundPickerView backgroundBar;
	private StickerPanel stickerBar;
	private SeekBar seekBar;

	private SizeEditBarView sizeEditBar;
	private SizeView sizeView;
	BannerWaterfall bannerWaterfall;
	private TextView tipText;
	private FrameLayout contentLayer;

	/**
	 * The cropped photo shown in sizeView. This activity owns it: it is recycled when a crop or
	 * replacement result swaps it, and in onDestroy. applyBlur also falls back to it when there is
	 * no separate blur source.
	 */
	private Bitmap sourceBitmap;

	private FrameLayout bannerContainer;
	/**
	 * False means the next onResume must load photoUri. onResume sets it true before starting the
	 * background crop, so a second resume during loading does not start a second load.
	 */
	private boolean imageLoaded = false;
	/**
	 * The most recent export passed to the share screen. It is recycled before the next export and
	 * in onDestroy.
	 */
	Bitmap previewBitmap = null;

	private RelativeLayout bottomContainer;
	FrameLayout overlayLayer;
	private View exitButton;

	/**
	 * True while a panel or the text editor is open, so Back closes the tool instead of asking to
	 * exit. onBottomBarItemClick sets it after every code, and hideAllPanels clears it.
	 */
	private boolean toolOpen = false;
	private Bitmap backupBitmap;

	/**
	 * Running zoom product from the edit panel's zoom-in and zoom-out buttons, starting at 1. Each
	 * step multiplies it by 1.1 or 0.9, or divides by them to undo a step.
	 */
	private float scaleFactor = 1;
	/**
	 * Blur slider value. Dividing by 100 gives the ratio applyBlur scales by 55 to get the radius,
	 * so the default 20 gives a ratio of 0.2 and a radius of 11.
	 */
	int blurValue = 20;
	/**
	 * Pixel block size used when the mosaic background is re-rendered after a photo replacement;
	 * applyMosaic raises values below 2 to 2.
	 */
	int mosaicLevel = 2;

	/**
	 * Set only for bottom-bar codes 19 and 21; while it is true, Back finishes the activity at
	 * once with no dialog or panel closing.
	 */
	private boolean finishOnBack = false;
	/**
	 * Once any bottom-bar item has been clicked, Back with an open tool also slides the top views
	 * back down.
	 */
	private boolean bottomBarClicked = false;
	/**
	 * Background mode used to re-render after the photo is replaced: 1 re-runs the blur and 2
	 * re-runs the mosaic. The shown code assigns only 1.
	 */
	int blurMode = 0;
	boolean mosaicEnabled = false;
	boolean unusedFlag = false;

	/**
	 * 50dp in pixels, set in onCreate before any animation runs; opening a panel moves the top
	 * views up by this amount and closing moves them back.
	 */
	private int slideDistance;

	/**
	 * The frame, background, filter and shot tags start empty and are filled by selections;
	 * saveSquareImage sends each one to analytics on save.
	 */
	private String frameTag = "";
	private String backTag = "";
	private String filterTag = "";
	private String shotTag = "";

	/**
	 * When set, replacing the photo through request 569 also resets and reapplies the view's
	 * shadow.
	 */
	private boolean shadowed = false;
	/**
	 * The image whose blurred copy becomes the background. It may be the same object as
	 * sourceBitmap, so each recycle path checks for that before recycling; applyBlur falls back to
	 * sourceBitmap when this is null or recycled.
	 */
	private Bitmap blurSourceBitmap;
	private TextStickerPanel textEditor;
	/**
	 * Set at the end of openBlurPanel and cleared by hideAllPanels; while it is true, tapping the
	 * blur panel's image opens the gallery instead of re-applying the blur.
	 */
	private boolean blurReady = false;
	/**
	 * Last percentage reported by the edit panel's scale slider. onScaleChanged zooms by the ratio
	 * of the new value to this one, so the total zoom follows the slider: going from 1.0 to 1.5
	 * zooms by 1.5, then going to 1.2 zooms by 0.8.
	 */
	float scaleSeekValue = 1.0f;
	/**
	 * Switches adjustSquareSize between two layouts: true means the next call fits the view to the
	 * photo's aspect ratio, and false means it restores a square.
	 */
	boolean sizeFitted = true;
	private ISShowTextStickerView textStickerView;
	private boolean strawFlag = false;

	/**
	 * Duration in milliseconds shared by the top-view translations and the panel slide-in.
	 */
	int animDuration = 300;

	/**
	 * Id of the scene button currently drawn as selected; before a new button is highlighted,
	 * resetSceneButton restores this one's plain style.
	 */
	int selectedSceneId = 0;
	private View sceneFilterView;

	private RadioButton normalSceneButton;
	private RadioButton darkenSceneButton;
	private RadioButton cloudySceneButton;
	private RadioButton backlitSceneButton;
	private RadioButton flashSceneButton;
	private RadioButton landscapeSceneButton;
	private RadioButton nightSceneButton;
	private RadioButton sunsetSceneButton;
	private RadioButton foodSceneButton;
	private RadioButton sandSnowSceneButton;
	private RadioButton fluorescentSceneButton;

	/**
	 * Runs translationY animations from startY to endY on the top bar, the banner container and
	 * the content layer together. Callers pass (0, -slideDistance) when a panel opens and the
	 * reverse when it closes, so the two calls must stay paired or the views are left shifted.
	 */
	private void animateBars(float startY, float endY) {
		ObjectAnimator animator;
		Log.e("SizeActivity", "" + Build.VERSION.SDK_INT);
		View[] views = { topBar, bannerContainer, contentLayer };
		for (int i = 0; i < 3; i++) {
			animator = ObjectAnimator.ofFloat(views[i], "translationY", new float[] { startY, endY });
			animator.setDuration(animDuration).setInterpolator(new AccelerateDecelerateInterpolator());
			animator.start();
		}
		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
		param.topMargin = 0;

	}

	/**
	 * Switches the canvas between an aspect-fitted size and a square. The side length is the
	 * smaller of a width derived from the screen width and the screen height minus 30. The size is
	 * always recomputed from the current screen, and refreshBounds runs after either branch so the
	 * view recomputes its drawing bounds.
	 */
	private void adjustSquareSize() {
		if (sizeFitted) {
			// The do-while(true) works as a breakable block. With a missing or recycled photo the
			// layout is left unchanged and sizeFitted stays true, so the next tap tries to fit
			// again.
			do {
				if (sourceBitmap == null) {
					break;
				}
				if (sourceBitmap.isRecycled()) {
					break;
				}
				int width = ScreenUtil.dpToPx(this, (ScreenUtil.getScreenWidth(this) - 200));
				int height = ScreenUtil.getScreenHeight(this) - 30;
				float sizeFactor = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
				// Picks the shorter of the two bounds as the side, so the canvas fits in both
				// directions.
				if (width > height) {
					FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
					// A wide photo keeps the full side as its width and shrinks its height; adding
					// 0.5 rounds to the nearest pixel. For example, a side of 1000 and a 1600x1200
					// photo give a ratio of 1.333, so the view becomes 1000 by 750.
					if (sizeFactor > 1) {
						param.width = height;
						param.height = (int) (height / sizeFactor + 0.5f);
					}

					else {
						param.width = (int) (height * sizeFactor + 0.5f);
						param.height = height;
					}
					Log.e("SizeActivity",
							"\u7ed7\ufffd\u6d93\ufffd\ufffd\ufffd\u00a4\ufffd\u5267\u7586\u6fb6\ufffd\u6748\u7845\ufffd\ufffd\ufffd\ufffd\ufffd\u951b\ufffd"
									+ param.topMargin + " " + param.bottomMargin);
					param.topMargin = 0;
					sizeView.setLayoutParams(param);

				} else {

					FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
					if (sizeFactor > 1) {
						param.width = width;
						param.height = (int) (width / sizeFactor + 0.5f);
					}

					else {
						param.width = (int) (width * sizeFactor + 0.5f);
						param.height = width;
					}
					param.topMargin = 0;
					sizeView.setLayoutParams(param);
				}
				// The next call takes the square branch; the fit-to-screen display makes the photo
				// fill the resized view.
				sizeFitted = false;
				sizeView.setDisplayType2(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
				break;
			} while (true);
		} else {

			// Square branch: width and height both take the shorter bound, and the next call fits
			// to the photo again.
			int width = ScreenUtil.dpToPx(this, (ScreenUtil.getScreenWidth(this) - 200));
			int height = ScreenUtil.getScreenHeight(this) - 30;
			Log.i("SizeActivity", height + " " + width);
			if (width > height) {
				FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
				param.width = height;
				param.height = height;
				param.topMargin = 0;
				sizeView.setLayoutParams(param);
			} else {
				FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
				param.width = width;
				param.height = width;
				param.topMargin = 0;
				sizeView.setLayoutParams(param);
			}
			sizeFitted = true;
		}
		sizeView.refreshBounds();
	}

	/**
	 * Renders the blurred background. radiusRatio runs from 0 to 1 and becomes a radius of
	 * radiusRatio*55, so 0.2 gives 11 and 1.0 gives 55. The source is first downscaled with a
	 * 400x400 resize, which keeps the blur cost bounded. A ratio of 0 skips blurring and uses the
	 * downscaled image as it is. If every step fails, the background is left as it was.
	 */
	private void applyBlur(float radiusRatio) {
		sizeView.setStrawable(false);
		Bitmap blurredBitmap = null;

		// Without a separate blur source, the photo itself is blurred; after this line the two
		// fields may hold the same bitmap.
		if (blurSourceBitmap == null || blurSourceBitmap.isRecycled()) {
			blurSourceBitmap = sourceBitmap;
		}
		Bitmap sourceImg = blurSourceBitmap;
		blurredBitmap = BitmapUtils.resize(sourceImg, 400, 400);

		// A failed 400x400 resize is logged to analytics with the source size, then retried at
		// 200x200. Exceptions from the retry are swallowed, leaving blurredBitmap null.
		if (blurredBitmap == null || blurredBitmap.isRecycled()) {
			if (sourceImg != null && !sourceImg.isRecycled()) {
				Map<String, String> param = new HashMap<String, String>();
				param.put("Blur_Crop_bgBlurBitmap_IsNull", String.valueOf(sourceImg.getWidth()) + "_"
						+ String.valueOf(sourceImg.getHeight()));
				Analytics.logEvent("Blur_Crop_bgBlurBitmap_IsNull", param);
			}
			try {
				blurredBitmap = BitmapUtils.resize(sourceImg, 200, 200);
				if (blurredBitmap == null || blurredBitmap.isRecycled()) {
					if (sourceImg != null) {
						Map<String, String> param = new HashMap<String, String>();
						param.put("Blur_Crop_bgBlurBitmap_IsNull",
								String.valueOf(sourceImg.getWidth()) + "_" + String.valueOf(sourceImg.getHeight()));
						Analytics.logEvent("Blur_Crop_bgBlurBitmap_IsNull", param);
					}
				}
			} catch (Exception e) {
			}
		}

		Log.i("blur", "BlurStart");
		if (radiusRatio != 0) {
			if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
				int radius = (int) (radiusRatio * 55);
				try {
					blurredBitmap = BlurProcessor.blur(blurredBitmap, radius, true);
				} catch (Exception e) {
					Map<String, String> param = new HashMap<String, String>();
					param.put("Blur_Crop_blurBitmap_Error", e.toString());
					Analytics.logEvent("Blur_Crop_blurBitmap_Error", param);
				} catch (Throwable e) {
					Map<String, String> param = new HashMap<String, String>();
					param.put("Blur_Crop_blurBitmap_Error", e.toString());
					Analytics.logEvent("Blur_Crop_blurBitmap_Error", param);
				}
			} else {
				if (sourceImg != null) {
					Map<String, String> param = new HashMap<String, String>();
					param.put("Blur_Crop_blurBitmap_IsNull", String.valueOf(sourceImg.getWidth()) + "_"
							+ String.valueOf(sourceImg.getHeight()));
					Analytics.logEvent("Blur_Crop_blurBitmap_IsNull", param);
				}
			}

		}
		Log.i("blur", "BlurEnd");

		// Only a live bitmap replaces the background; dithering reduces banding in the soft
		// gradients of a blur.
		if (blurredBitmap != null && !blurredBitmap.isRecycled()) {

			BitmapDrawable d = new BitmapDrawable(getResources(), blurredBitmap);
			d.setDither(true);
			sizeView.setSquareBackground(d);
		}
	}

	/**
	 * Used after a new blur source is picked from the gallery: it updates the panel's thumbnail,
	 * then re-renders with the current slider value.
	 */
	private void refreshBlur() {
		if (blurSourceBitmap != null && blurBar != null) {
			blurBar.setBlurImage(blurSourceBitmap);
		}
		applyBlur(blurValue / 100.0f);
		blurMode = 1;
	}

	/**
	 * Restores one scene button to its unselected look: the default text colour and the untinted
	 * icon with bounds shrunk by 1.2. A 60x60 icon, for example, gets 50x50 bounds. An id of -1
	 * returns early, and an id that matches no button changes nothing.
	 */
	private void resetSceneButton(int resedId) {

		if (resedId == -1)
			return;

		if (resedId == resources.ViewIds.SCENE_NORMAL) {
			normalSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			BitmapDrawable drawable = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_NORMAL));
			Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
					(int) (drawable.getMinimumHeight() / 1.2f));
			drawable.setBounds(rect);
			normalSceneButton.setCompoundDrawables(null, drawable, null, null);

		} else if (resedId == resources.ViewIds.SCENE_DARKEN) {
			darkenSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			BitmapDrawable drawable = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_DARKEN));
			Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
					(int) (drawable.getMinimumHeight() / 1.2f));
			drawable.setBounds(rect);
			darkenSceneButton.setCompoundDrawables(null, drawable, null, null);
		} else if (resedId == resources.ViewIds.SCENE_CLOUDY) {
			BitmapDrawable drawable1 = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_CLOUDY));
			Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.2f),
					(int) (drawable1.getMinimumHeight() / 1.2f));
			drawable1.setBounds(rect1);
			cloudySceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			cloudySceneButton.setCompoundDrawables(null, drawable1, null, null);

		} else if (resedId == resources.ViewIds.SCENE_BACKLIT) {
			BitmapDrawable drawable2 = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_BACKLIT));
			Rect rect2 = new Rect(0, 0, (int) (drawable2.getMinimumWidth() / 1.2f),
					(int) (drawable2.getMinimumHeight() / 1.2f));
			drawable2.setBounds(rect2);
			backlitSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			backlitSceneButton.setCompoundDrawables(null, drawable2, null, null);

		} else if (resedId == resources.ViewIds.SCENE_FLASH) {
			BitmapDrawable drawable3 = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_FLASH));
			Rect rect3 = new Rect(0, 0, (int) (drawable3.getMinimumWidth() / 1.2f),
					(int) (drawable3.getMinimumHeight() / 1.2f));
			drawable3.setBounds(rect3);
			flashSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			flashSceneButton.setCompoundDrawables(null, drawable3, null, null);

		} else if (resedId == resources.ViewIds.SCENE_LANDSCAPE) {
			BitmapDrawable drawable4 = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_LANDSCAPE));
			Rect rect4 = new Rect(0, 0, (int) (drawable4.getMinimumWidth() / 1.2f),
					(int) (drawable4.getMinimumHeight() / 1.2f));
			drawable4.setBounds(rect4);
			landscapeSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			landscapeSceneButton.setCompoundDrawables(null, drawable4, null, null);

		} else if (resedId == resources.ViewIds.SCENE_NIGHT) {
			BitmapDrawable drawable5 = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_NIGHT));
			Rect rect5 = new Rect(0, 0, (int) (drawable5.getMinimumWidth() / 1.2f),
					(int) (drawable5.getMinimumHeight() / 1.2f));
			drawable5.setBounds(rect5);
			nightSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			nightSceneButton.setCompoundDrawables(null, drawable5, null, null);
		} else if (resedId == resources.ViewIds.SCENE_SUNSET) {

			BitmapDrawable drawable6 = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_SUNSET));
			Rect rect6 = new Rect(0, 0, (int) (drawable6.getMinimumWidth() / 1.2f),
					(int) (drawable6.getMinimumHeight() / 1.2f));
			drawable6.setBounds(rect6);
			sunsetSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			sunsetSceneButton.setCompoundDrawables(null, drawable6, null, null);

		} else if (resedId == resources.ViewIds.SCENE_FOOD) {
			BitmapDrawable drawable7 = new BitmapDrawable(getResources(),

			BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_FOOD));
			Rect rect7 = new Rect(0, 0, (int) (drawable7.getMinimumWidth() / 1.2f),
					(int) (drawable7.getMinimumHeight() / 1.2f));
			drawable7.setBounds(rect7);
			foodSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			foodSceneButton.setCompoundDrawables(null, drawable7, null, null);
		} else if (resedId == resources.ViewIds.SCENE_SANDSNOW) {
			BitmapDrawable drawable8 = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_SANDSNOW));
			Rect rect8 = new Rect(0, 0, (int) (drawable8.getMinimumWidth() / 1.2f),
					(int) (drawable8.getMinimumHeight() / 1.2f));
			drawable8.setBounds(rect8);
			sandSnowSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			sandSnowSceneButton.setCompoundDrawables(null, drawable8, null, null);
		} else if (resedId == resources.ViewIds.SCENE_FLUORESCENT) {
			BitmapDrawable drawable9 = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_FLUORESCENT));
			Rect rect9 = new Rect(0, 0, (int) (drawable9.getMinimumWidth() / 1.2f),
					(int) (drawable9.getMinimumHeight() / 1.2f));
			drawable9.setBounds(rect9);
			fluorescentSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_DEFAULT));
			fluorescentSceneButton.setCompoundDrawables(null, drawable9, null, null);
		}
	}

	/**
	 * Creates the text editor over its layout and the sticker view, and links the editor's sticker
	 * callback with sizeView's sticker canvas in both directions so both work on the same
	 * stickers. It needs sizeView, so it must run after initViews. Opening and closing the editor
	 * updates toolOpen, which lets Back close the editor.
	 */
	private void initStickerView() {
		FrameLayout textEditorLayout = (FrameLayout) findViewById(resources.ViewIds.TEXT_EDITOR_LAYOUT);
		textStickerView = (ISShowTextStickerView) findViewById(resources.ViewIds.TEXT_STICKER_VIEW);
		textEditor = new TextStickerPanel(textEditorLayout, textStickerView);

		textEditor.setListener(new org.obvivex.systext.BaseTextStickerController.EditorListener() {
			@Override
			public void onEditorOpen() {
				onToolOpened();
			}

			@Override
			public void onEditorClose() {
				onToolClosed();
			}
		});
		StickerSdk.init(this, "CollageArt");
		textEditor.getStickerCallback().setStickerCanvasView(sizeView.getStickerCanvasView());
		sizeView.getStickerCanvasView().setStickerCallBack(textEditor.getStickerCallback());
	}

	/**
	 * Looks up the views, wires the bar listeners and sizes the canvas as a square. Rotation and
	 * scale gestures start from the "Setting" preferences, although setPhotoBitmap later turns
	 * both on.
	 */
	private void initViews() {
		contentLayer = (FrameLayout) findViewById(resources.ViewIds.CONTENT_LAYER);
		bannerContainer = (FrameLayout) findViewById(resources.ViewIds.BANNER_CONTAINER);
		bottomContainer = (RelativeLayout) findViewById(resources.ViewIds.BOTTOM_CONTAINER);
		overlayLayer = (FrameLayout) findViewById(resources.ViewIds.OVERLAY_LAYER);
		tipText = (TextView) findViewById(resources.ViewIds.TIP_TEXT);
		bottomBar = (BottomBar) findViewById(resources.ViewIds.BOTTOM_BAR);
		bottomBar.setOnBottomBarListener(this);
		topBar = (TopBar) findViewById(resources.ViewIds.TOP_BAR);
		topBar.setOnTopBarListener(this);
		topBar.updateSaveButton();
		exitButton = findViewById(resources.ViewIds.EXIT_BUTTON);
		exitButton.setOnClickListener(new BackClickListener());

		sizeView = (SizeView) findViewById(resources.ViewIds.SIZE_VIEW);
		int sizeInPx = ScreenUtil.dpToPx(this, (ScreenUtil.getScreenWidth(this) - 200));

		// When the square would be taller than the screen height minus 6, it is clamped to that
		// height. If it is clamped by 70px or more, a 35px top margin is added: for example, a
		// 1200px side on a 1106px screen clamps to 1100 with an excess of 100, so the margin is
		// 35.
		if (sizeInPx > (ScreenUtil.getScreenHeight(this)) - 6) {
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
			param.width = (ScreenUtil.getScreenHeight(this) - 6);
			param.height = (ScreenUtil.getScreenHeight(this) - 6);
			if (sizeInPx - (ScreenUtil.getScreenHeight(this) - 6) >= 70) {
				param.topMargin = 35;
			} else {
				param.topMargin = 0;
			}

		} else {
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
			param.width = sizeInPx;
			param.height = sizeInPx;
			param.topMargin = 0;
		}

		String sizeRotationEnable = PreferenceStore.get(CollageArtApplication.getAppContext(), "Setting",
				"SizeRotation");
		// Rotation is off by default and turns on only when the preference exists and is anything
		// other than "OFF".
		sizeView.setSizeRotationEnable(false);
		if (sizeRotationEnable != null) {
			if (!"OFF".equals(sizeRotationEnable)) {
				sizeView.setSizeRotationEnable(true);
			}
		}

		String sizeScaleEnable = PreferenceStore.get(CollageArtApplication.getAppContext(), "Setting", "SizeScale");
		// Scale is on by default and turns off only when the preference is exactly "OFF".
		sizeView.setSizeScaleEnable(true);
		if (sizeScaleEnable != null) {
			if ("OFF".equals(sizeScaleEnable)) {
				sizeView.setSizeScaleEnable(false);
			}
		}
	}

	/**
	 * The exit button shows the same confirm dialog that Back shows when no tool is open.
	 */
	protected class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			showExitDialog();
		}
	}

	boolean exitConfirmed = false;

	/**
	 * Asks before leaving. Confirming logs the back pair event and finishes, and cancelling just
	 * dismisses. If building or showing the dialog throws, the activity finishes directly unless
	 * it is already finishing.
	 */
	private void showExitDialog() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(resources.StringIds.EXIT_TITLE));
			builder.setMessage(getResources().getString(resources.StringIds.EXIT_MESSAGE));
			builder.setPositiveButton(getResources().getString(resources.StringIds.EXIT_POSITIVE),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							exitConfirmed = false;
							dialog.dismiss();
							AdEventLogger.logPairEvent("square", "back");
							finish();
						}
					});
			builder.setNegativeButton(getResources().getString(resources.StringIds.EXIT_NEGATIVE),
					new DialogInterface.OnClickListener() {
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

	Handler handler = new Handler();

	/**
	 * Dispatches bottom-bar codes: 19 toggles the square fit, 4 opens filters, 21 text, 5 closes
	 * panels, 18 blur, 20 stickers, 2 edit, 22 scene presets, 8 toggles colour picking and 7 opens
	 * backgrounds. Every code except 8 turns colour picking off first. toolOpen is set true after
	 * the switch for every code, including 5 and unknown ones.
	 */
	@Override
	public void onBottomBarItemClick(int code) {
		bottomBarClicked = true;
		Log.e("SizeActivity", "---->>bottom be clicked--");
		// Only the square-fit and text actions make the next Back finish the activity directly;
		// any other code clears this again.
		if (code == 19 || code == 21) {
			finishOnBack = true;
		} else {
			finishOnBack = false;
		}
		switch (code) {

		case 19:
			sizeView.setStrawable(false);
			adjustSquareSize();
			logBottomBar("square");
			break;

		case 4:
			sizeView.setStrawable(false);
			openEffectPanel();
			logBottomBar("effect");
			break;
		case 21:
			sizeView.setStrawable(false);
			openTextPanel();
			logBottomBar("text");
			break;
		case 5: {
			sizeView.setStrawable(false);
			hideBars();
			break;
		}
		case 18:
			sizeView.setStrawable(false);
			openBlurMenu();
			logBottomBar("blur");
			break;
		case 20:
			sizeView.setStrawable(false);
			openStickerPanel();
			logBottomBar("sticker");
			break;
		case 2:
			sizeView.setStrawable(false);
			openEditPanel();
			logBottomBar("edit");
			break;
		case 22:
			sizeView.setStrawable(false);
			openSceneFilterPanel();
			logBottomBar("scane");
			break;
		case 8:
			toggleStrawable();
			break;
		case 7:
			sizeView.setStrawable(false);
			openBackgroundPanel();
			logBottomBar("bg");
			break;
		default:
			break;
		}
		toolOpen = true;

	}

	/**
	 * Toggles the background panel. With no panel open it creates one, attaches it 212dp tall at
	 * the bottom and slides it in; with a panel open it closes it and slides the top views down.
	 * Selections apply straight to the canvas background, and confirming closes the panel.
	 */
	private void openBackgroundPanel() {
		if (backgroundBar == null) {
			animateBars(0, -this.slideDistance);

			hideAllPanels();
			backgroundBar = new BackgroundPickerView(this, null);
			RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) backgroundBar
					.getLayoutParams();
			int barH = ScreenUtil.dpToPx(this, 212);
			// A newly built view has no layout params yet, so full-width params with the 212dp
			// height are created.
			if (param2 == null)
				param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barH);

			param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			backgroundBar.setLayoutParams(param2);

			bottomContainer.addView(backgroundBar);
			backgroundBar.setBgOnClickListener(new BackgroundPickerView.PickerListener() {

				@Override
				public void onDownloadEnd() {
					hideLoading();
				}

				@Override
				public void onDownloadStart() {
					showLoading();
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onConfirm() {
					hideAllPanels();
					animateBars(-slideDistance, 0);
					if (bottomBar != null)
						bottomBar.refreshState();
				}

				@Override
				public void onBackgroundSelected(final WBRes res, String name) {
					// The selection is applied through runOnUiThread so the view changes run on
					// the UI thread whichever thread delivers the callback. Each selection first
					// resets the hue to 0.
					SizeActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							sizeView.setHueValue(0);
							if (res instanceof ColorResource) {
								ColorResource colorRes = (ColorResource) res;
								ColorDrawable d = new ColorDrawable(colorRes.getColorValue());
								// Only a plain colour is also stored in the view's backgroundColor
								// field; gradients and images leave it unchanged.
								sizeView.backgroundColor = (((ColorResource) res)).getColorValue();
								sizeView.setSquareBackground(d);
							} else if (res instanceof GradientRes) {
								GradientRes gradientRes = (GradientRes) res;
								sizeView.setSquareBackground(gradientRes.getGradientDrawable());
							} else if (res instanceof BackgroundImageRes) {
								BackgroundImageRes bgImageRes = (BackgroundImageRes) res;
								bgImageRes.setContext(SizeActivity.this);
								// An online image is loaded from its local download path and
								// stretched, and its fit type is forced to SCALE first.
								if (bgImageRes.getImageType() == WBRes.LocationType.ONLINE) {
									bgImageRes.setFitType(WBImageRes.FitType.SCALE);
									Bitmap map = TemplateView.loadBackgroundBitmap(SizeActivity.this, bgImageRes.getLocalPath());
									BitmapDrawable d = new BitmapDrawable(getResources(), map);
									sizeView.setSquareBackground(d);
								} else if (bgImageRes.getFitType() == WBImageRes.FitType.TITLE) {
									bgImageRes.setFitType(WBImageRes.FitType.TITLE);
									Bitmap map = bgImageRes.getImageBitmap();
									BitmapDrawable d = new BitmapDrawable(getResources(), map);
									d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
									d.setDither(true);
									sizeView.setSquareBackground(d);
								} else if (bgImageRes.getFitType() == WBImageRes.FitType.SCALE) {
									bgImageRes.setFitType(WBImageRes.FitType.SCALE);
									Bitmap map = bgImageRes.getImageBitmap();
									BitmapDrawable d = new BitmapDrawable(getResources(), map);

									sizeView.setSquareBackground(d);
								}
							}
						}
					});

				}
			});
		} else {
			hideAllPanels();
			animateBars(-this.slideDistance, 0);
			return;
		}
		int height = ScreenUtil.dpToPx(this, 212);
		slideInView(backgroundBar, height);

	}

	/**
	 * Blocks a second save while one is in progress. It is cleared again when the export fails or
	 * when this activity resumes, for example after returning from the share screen.
	 */
	protected boolean shareGuard = false;

	/**
	 * Exports the canvas and opens the share screen. It logs the selection tags and the page
	 * event, recycles the previous export, renders the canvas at the app's maximum image size,
	 * then draws the text layer over it.
	 */
	private void saveSquareImage() {
		try {
			if (shareGuard)
				return;
			shareGuard = true;
			if (frameTag != null && frameTag != "") {
				Map<String, String> map = new HashMap<String, String>();
				map.put("FrameUse", frameTag);
				Analytics.logEvent("FrameUse", map);

			}
			if (filterTag != null && filterTag != "") {
				Map<String, String> map = new HashMap<String, String>();
				map.put("FilterUse", filterTag);
				Analytics.logEvent("FilterUse", map);

			}
			if (backTag != null && backTag != "") {
				Map<String, String> map = new HashMap<String, String>();
				map.put("BackUse", backTag);
				Analytics.logEvent("BackUse", map);

			}
			if (shotTag != null && shotTag != "") {
				Map<String, String> map = new HashMap<String, String>();
				map.put("ShotUse", shotTag);
				Analytics.logEvent("ShotUse", map);

			}

		} catch (Exception e) {
		}
		if (AppFlags.pageOne) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("page1", "save");
			Analytics.logEvent("square", map);
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("page2", "save");
			Analytics.logEvent("square", map);
		}
		// The same maximum size is used to crop the photo in onResume, so the export matches the
		// loaded photo's resolution limit.
		int saveSize = AppFlags.getMaxImageSize();
		if (previewBitmap != null) {
			if (!previewBitmap.isRecycled())
				previewBitmap.recycle();
			previewBitmap = null;
		}
		try {
			previewBitmap = sizeView.exportBitmap(saveSize);
			Canvas cv = new Canvas(previewBitmap);
			// Turns on anti-aliasing and bitmap filtering so the text layer stays smooth when it
			// is scaled.
			cv.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			Bitmap t = textEditor.getBitmap();
			// The text layer is stretched from its own bounds to the whole export, so a layer of a
			// different size still covers the full image; it is recycled once drawn.
			if (t != null) {
				cv.drawBitmap(t, new Rect(0, 0, t.getWidth(), t.getHeight()), new RectF(0, 0, previewBitmap.getWidth(),
						previewBitmap.getHeight()), null);
				if (!t.isRecycled())
					t.recycle();
			}
		} catch (Exception e) {
			Log.e("SizeActivity", "export failed", e);
			shareGuard = false;
			return;
		}
		// The share screen receives the export through the application cache and the temp store.
		// If export throws, nothing is passed on and the share screen is not opened. The cache is
		// replaced, not cleared: clearing recycles what it holds, which after a crop is the photo
		// on screen (the previous export was recycled above).
		CollageArtApplication.setCachedBitmap(previewBitmap);
		TempImageStore.saveTempBitmap("square_share_img", previewBitmap);
		Intent intent = new Intent(this, ShareActivity.class);
		this.startActivity(intent);
		// Counts a share for the rating prompt only after the share screen has been started.
		RatePrefs.incrementShareCount(this);
	}

	/**
	 * Flips colour picking on the canvas. The other actions call setStrawable(false) directly and
	 * leave strawFlag as it is.
	 */
	private void toggleStrawable() {
		strawFlag = !strawFlag;
		sizeView.setStrawable(strawFlag);
		sizeView.invalidate();
	}

	/**
	 * Toggles the edit panel, which handles rotation, flipping, fit, stepwise zoom, the scale
	 * slider and cropping. Each tool id is also logged as "Edit_<id>". The panel is 170dp tall and
	 * its slider starts at the last scale value.
	 */
	private void openEditPanel() {

		if (sizeEditBar == null) {
			animateBars(0, -this.slideDistance);
			hideAllPanels();
			sizeEditBar = new SizeEditBarView(this);
			sizeEditBar.setOnSizeEditBarViewListener(new SizeEditBarView.SizeEditBarListener() {

				@Override
				public void onDone() {
					hideAllPanels();
					animateBars(-slideDistance, 0);
				}

				@Override
				public void onToolSelected(int id) {
					try {
						String MapStr = "Edit_" + String.valueOf(id);

						Map<String, String> map = new HashMap<String, String>();
						map.put(MapStr, MapStr);
						Analytics.logEvent("EditUse", map);
					} catch (Exception e) {

					}
					switch (id) {
					case 3:
						sizeView.setSizeRotation(90);
						break;
					case 4:
						sizeView.setSizeRotation(-90);
						break;
					case 5:
						sizeView.setSizeReversal(180);
						break;
					case 6:
						sizeView.setSizeReversal(0);
						break;
					case 7: {
						sizeView.toggleDisplayType();
						// The panel's scale-type indicator is set false when the view is now
						// fit-to-screen and true otherwise.
						if (sizeView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
							sizeEditBar.setScaleType(false);
						} else {
							sizeEditBar.setScaleType(true);
						}
						break;
					}
					case 1: {
						// Zooming in multiplies by 1.1 when at or above 1. Below 0.95 it undoes a
						// 0.9 step with 10/9 instead, so 1.0 zoomed out to 0.9 and back returns to
						// exactly 1.0 before any 1.1 steps. Values from 0.95 up to 1 do nothing.
						if (scaleFactor >= 1.0f) {
							sizeView.zoom(1.1f);
							scaleFactor = scaleFactor * 1.1f;
						} else if (scaleFactor < 0.95f) {

							sizeView.zoom(10f / 9f);
							scaleFactor = 1.0f * scaleFactor / (0.9f);
						}
						break;
					}
					case 2: {
						// Zooming out mirrors zooming in: at or below 1 it multiplies by 0.9, and
						// above 1.05 it divides out a 1.1 step (0.9090909 is 1/1.1), so 1.1
						// returns to 1.0. Values between 1 and 1.05 do nothing.
						if (scaleFactor <= 1.0f) {
							sizeView.zoom(0.9f);
							scaleFactor *= 0.9f;
						} else if (scaleFactor > 1.05f) {
							sizeView.zoom(0.9090909f);
							scaleFactor = 1.0f * scaleFactor / (1.1f);
						}
						break;
					}
					case 8:
						// The crop screen receives the photo through the application cache and
						// returns its result the same way under request 16.
						Intent intent = new Intent(SizeActivity.this, CropActivity.class);
						intent.putExtra("type", "swap");
						CollageArtApplication.setCachedBitmap(sourceBitmap);
						SizeActivity.this.startActivityForResult(intent, 16);
						break;
					}
				}

				@Override
				public void onScaleChanged(float percent) {
					// Zooms by the ratio of the new percentage to the previous one, so repeated
					// slider events do not compound.
					float size = percent / scaleSeekValue;
					sizeView.zoom(size);
					scaleSeekValue = percent;
				}

				@Override
				public void onSeekStop(int percent) {
				}
			});
		} else {
			hideAllPanels();
			// Clicking Edit while the panel is open closes it instead of reopening it.
			sizeEditBar = null;
			animateBars(-this.slideDistance, 0);
			return;
		}
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) sizeEditBar.getLayoutParams();
		int barH = ScreenUtil.dpToPx(this, 170);
		if (param2 == null)
			param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barH);

		param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		sizeEditBar.setLayoutParams(param2);
		// Restores the slider to the last value so the ratio zoom in onScaleChanged continues from
		// the current zoom.
		sizeEditBar.setScaleSeekBar(scaleSeekValue);
		bottomContainer.addView(sizeEditBar);
		int height = ScreenUtil.dpToPx(this, 170);
		slideInView(sizeEditBar, height);
	}

	/**
	 * Toggles the filter panel, built on the current photo. Choosing a filter records its tag and
	 * applies it to the photo through applyLeftWbRes. The panel is released before the field is
	 * cleared so its resources are freed on close.
	 */
	private void openEffectPanel() {
		if (filterBar == null) {
			animateBars(0, -this.slideDistance);
			hideAllPanels();
			filterBar = new FilterBarView(this, sourceBitmap);
			filterBar.setOnFilterBarViewListener(new FilterBarView.FilterBarListener() {
				@Override
				public void onResourceChanged(WBRes res, String name, int previewResId, int selectedId) {
					filterTag = "Filter_" + res.getName();
					sizeView.applyLeftWbRes(res, new OnCompleteListener() {

						@Override
						public void onComplete() {

						}
					});
				}

				@Override
				public void onApply() {
					hideAllPanels();
					animateBars(-slideDistance, 0);
				}
			});
		} else {
			filterBar.release();
			hideAllPanels();
			filterBar = null;
			animateBars(-this.slideDistance, 0);
			return;
		}
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) filterBar.getLayoutParams();
		int barH = ScreenUtil.dpToPx(this, 150);
		if (param2 == null)
			param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barH);

		param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		filterBar.setLayoutParams(param2);
		bottomContainer.addView(filterBar);
		int height = ScreenUtil.dpToPx(this, 150);
		slideInView(filterBar, height);
	}

	/**
	 * Always rebuilds the blur panel: hideAllPanels has just cleared blurBar, so the null check
	 * always passes here.
	 */
	private void openBlurMenu() {
		hideAllPanels();
		onToolOpened();
		if (blurBar == null) {
			this.openBlurPanel();
		}
		if (bottomBar != null)
			bottomBar.refreshState();
	}

	/** A panel or the text editor opened: Back now closes it instead of asking to exit. */
	private void onToolOpened() {
		toolOpen = true;
	}

	/**
	 * With no tool open, Back shows the exit dialog unless finishOnBack is set.
	 */
	private void onToolClosed() {
		toolOpen = false;
	}

	/**
	 * Starts a new text entry. The top views are not animated here, so Back's slide-down runs only
	 * if the bottom bar has been used.
	 */
	private void openTextPanel() {
		hideAllPanels();
		onToolOpened();
		if (textEditor != null)
			textEditor.openNewText();
	}

	/**
	 * Receives the cropped photo from onResume's loader. It turns rotation and scale gestures on
	 * whatever the preferences say, and takes ownership of the bitmap as sourceBitmap.
	 */
	private void setPhotoBitmap(Bitmap bitmap) {
		sizeView.setPictureImageBitmap(bitmap);
		sizeView.setSizeRotationEnable(true);
		sizeView.setSizeScaleEnable(true);
		sourceBitmap = bitmap;
		imageLoaded = true;
	}

	/**
	 * Reads a picked photo's Uri. When there is none, the "data" extra bitmap is only checked for
	 * presence and then recycled, and the photo is reloaded from photoPath as a file Uri. Clearing
	 * imageLoaded makes onResume load the new Uri.
	 */
	private void handlePickedData(Intent data) {
		if (data == null) {
			Toast.makeText(this, "Fail to get Data,Very Sorry", Toast.LENGTH_LONG).show();
			return;
		}
		photoUri = data.getData();
		if (photoUri == null) {
			if (data.getExtras() != null) {
				Bitmap mbp = (Bitmap) data.getExtras().get("data");
				// Without a photoPath there is no file to reload the image from.
				if (mbp == null || photoPath == null) {
					Toast.makeText(this, "Fail to get Data,Very Sorry", Toast.LENGTH_LONG).show();
					return;
				}
				photoUri = Uri.fromFile(new File(photoPath));
				if (!mbp.isRecycled())
					mbp.recycle();
			}
		}
		imageLoaded = false;
	}

	/**
	 * Handles results only when they return RESULT_OK. Request 1 is a picked photo, 18 and 19 come
	 * from the sticker download and materials screens, 16 from cropping, 569 replaces the photo
	 * through the cache, and BLUR_GALLERY sets a new blur source.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			sizeView.setStrawable(false);
			switch (requestCode) {
			case 1: {
				handlePickedData(data);
				break;
			}
			case 18: {
				if (stickerBar == null)
					return;
				stickerBar.onReset();
				break;
			}
			case 19: {

				if (stickerBar == null)
					return;
				String tag = data.getStringExtra("group_name");
				stickerBar.onSearchChanged(tag);
				break;
			}
			case 16: {

				// The crop result arrives through the application cache. The identity check keeps
				// an unchanged bitmap from being recycled while it is still shown.
				Bitmap cropedImg = CollageArtApplication.getCachedBitmap();

				if (cropedImg != null && cropedImg != sourceBitmap) {
					sourceBitmap.recycle();
					sourceBitmap = cropedImg;
					sizeView.setPictureImageBitmap(cropedImg);
				}

				break;
			}
			case 569:
				// The replacement photo also comes through the cache. The old photo is recycled,
				// open panels are closed and the photo is shown with its effects applied.
				Bitmap master = CollageArtApplication.getCachedBitmap();

				if (master != null && master != sourceBitmap) {
					sourceBitmap.recycle();
					sourceBitmap = master;
					hideAllPanels();
					sizeView.setPictureImageBitmapWithEffect(sourceBitmap);
					// Clearing the blur source makes the next blur use the new photo. The
					// isRecycled check skips the recycle when this field held the old photo, which
					// was already recycled just above.
					if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
						blurSourceBitmap.recycle();
						blurSourceBitmap = null;
					}

					// 重新更新模糊与磨砂的效果
					if (blurMode == 1) {
						applyBlur(blurValue / 100.0f);
					}
					// A mosaic background is rebuilt from the new photo at the stored level,
					// keeping the stored mosaicEnabled flag.
					if (blurMode == 2) {
						applyMosaic(mosaicLevel, sourceBitmap, mosaicEnabled, true);
					}
					if (shadowed) {
						sizeView.setShadowed(false);
						sizeView.setShadow(15);
					}
				}
				break;

			// The new blur image comes either as a "uri" extra, which is decoded at a 400px sample
			// size, or as a bitmap in the "data" extra.
			case BLUR_GALLERY: {
				Uri uri = data.getParcelableExtra("uri");
				if (uri == null && data.getExtras() != null) {
					uri = data.getParcelableExtra("uri");
					if (uri == null) {
						Bundle bdl = data.getExtras();
						// The old blur source is recycled only when it is a separate bitmap from
						// the photo, because the photo is still shown.
						if (blurSourceBitmap != null && blurSourceBitmap != sourceBitmap
								&& !blurSourceBitmap.isRecycled()) {
							blurSourceBitmap.recycle();
							blurSourceBitmap = null;
						}
						blurSourceBitmap = (Bitmap) bdl.get("data");

						refreshBlur();
						return;
					}
				}

				if (uri != null) {

					if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
						if (sourceBitmap != null && blurSourceBitmap != sourceBitmap) {
							blurSourceBitmap.recycle();
							blurSourceBitmap = null;
						}
						// With no photo loaded, nothing else can share the blur source, so it is
						// recycled either way.
						if (sourceBitmap == null) {
							blurSourceBitmap.recycle();
							blurSourceBitmap = null;
						}
					}
					blurSourceBitmap = BitmapUtils.loadSampled(this, uri, 400);
					refreshBlur();
				} else {
					Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
					break;
				}
			}
			}
		}
	}

	/**
	 * Order matters: slideDistance must be set before any panel animates, and initViews must run
	 * before initStickerView, which uses sizeView. Without a "uri" extra a toast is shown and
	 * finish is called, but finish only schedules the close, so the rest of setup still runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.slideDistance = ScreenUtil.dpToPx(this, 50);
		setContentView(resources.LayoutIds.ACTIVITY_SIZE);
		if (AppFlags.debugEnabled)
			try {
				Class.forName("android.os.AsyncTask");
			} catch (Exception e) {
			}
		initViews();
		initStickerView();
		photoUri = getIntent().getParcelableExtra("uri");
		if (photoUri == null) {
			Toast.makeText(this, "load image failed", Toast.LENGTH_LONG).show();
			this.finish();
		}
		if (AppFlags.pageOne) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("page1", "show");
			Analytics.logEvent("square", map);
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("page2", "show");
			Analytics.logEvent("square", map);
		}
		initBanner();
	}

	/**
	 * Releases the view's bitmaps before recycling the bitmaps this activity owns. It then empties
	 * the shared cache and destroys the banner ads.
	 */
	@Override
	protected void onDestroy() {
		sizeView.releaseBitmaps();
		if (null != sourceBitmap && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
		}
		sourceBitmap = null;
		if (null != backupBitmap) {
			if (!backupBitmap.isRecycled())
				backupBitmap.recycle();
			backupBitmap = null;
		}
		if (null != previewBitmap) {
			if (!previewBitmap.isRecycled())
				previewBitmap.recycle();
			previewBitmap = null;
		}
		if (null != blurSourceBitmap && !blurSourceBitmap.isRecycled()) {
			blurSourceBitmap.recycle();
			blurSourceBitmap = null;
		}
		CollageArtApplication.setCachedBitmap(null);
		if (bannerWaterfall != null)
			bannerWaterfall.destroyAll();
		super.onDestroy();
	}

	/**
	 * Looks up the banner container again, empties it and starts loading the "editor_banner"
	 * waterfall.
	 */
	void initBanner() {
		bannerContainer = (FrameLayout) findViewById(resources.ViewIds.BANNER_CONTAINER);
		bannerContainer.removeAllViews();
		bannerWaterfall = new BannerWaterfall("editor_banner", this, bannerContainer);
		bannerWaterfall.loadNext();
		if (sessionCode != 3842) {
			AdEventLogger.logPairEvent("square", "enter");
		}
	}

	/**
	 * Back works in three stages: finish directly when finishOnBack is set; otherwise close any
	 * open tool, reset the bottom bar and remove the text edit view; with nothing open, ask for
	 * confirmation. Colour picking is turned off in the last two cases.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (finishOnBack) {
				finish();
			} else {
				sizeView.setStrawable(false);
				if (toolOpen) {
					hideAllPanels();
					if (bottomBarClicked)
						animateBars(-this.slideDistance, 0);

					this.textEditor.removeEditView();
					if (bottomBar != null) {
						bottomBar.state = BottomBar.BottomBarState.NONE;
						bottomBar.refreshState();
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

	/**
	 * Slides the view up from height pixels below its final position to rest, over animDuration.
	 */
	protected void slideInView(View view, int height) {
		Animation slideView = new TranslateAnimation(0, 0, height, 0);
		slideView.setDuration(this.animDuration);
		view.startAnimation(slideView);
	}

	/**
	 * Clears shareGuard so the user can save again after returning from the share screen. When
	 * imageLoaded is false, it shows the loading indicator and crops photoUri to the maximum image
	 * size in the background; the callback installs the bitmap and hides the indicator.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		shareGuard = false;
		sizeView.refreshBounds();
		if (!imageLoaded) {
			imageLoaded = true;
			showLoading();
			int squareSize = AppFlags.getMaxImageSize();
			BitmapCropper.crop(this, photoUri, squareSize, new BitmapCropListener() {
				@Override
				public void onBitmapCropFinish(Bitmap bitmap) {
					setPhotoBitmap(bitmap);
					hideLoading();
				}
			});

		}
		if (textEditor != null) {
			textEditor.resume();
		}
	}

	/**
	 * Builds the blur panel, 150dp tall. The slider starts at blurValue, and the background is
	 * blurred at once so the user sees the current strength. blurReady becomes true only after
	 * that first render, which changes what an image tap does.
	 */
	public void openBlurPanel() {
		animateBars(0, -this.slideDistance);
		hideAllPanels();
		onToolOpened();
		toolOpen = true;
		blurBar = new BlurBarView(this, null);
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) blurBar.getLayoutParams();
		int barH = ScreenUtil.dpToPx(this, 150);
		if (param2 == null)
			param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barH);

		param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		blurBar.setLayoutParams(param2);
		blurBar.setBlurValue(blurValue);
		if (blurBar != null)
			blurBar.setImgAddVisible(false);
		blurBar.setBlurOnClickListener(new BlurBarView.BlurBarListener() {

			@Override
			public void onCancel() {
				hideAllPanels();
				animateBars(-slideDistance, 0);
			}

			@Override
			public void onSeekEnd(int value) {
				// Releasing the slider stores the value and re-renders, so a drag costs one blur
				// instead of one per step.
				blurValue = value;
				applyBlur(blurValue / 100.0f);
				blurMode = 1;
			}

			// Back to the unblurred background: the slider's 0 reaches onSeekChanged, which
			// re-renders at 0.
			@Override
			public void onReset() {
				blurBar.setBlurValue(0);
			}

			@Override
			public void onImageClick() {
				sizeView.setStrawable(false);
				// The applyBlur call at the end of setup fills blurSourceBitmap from the photo
				// when it is empty. Once a photo is loaded, a tap with the panel open therefore
				// goes to the photo selector; the else branch covers a missing source.
				if (blurSourceBitmap != null && blurReady) {
					Intent intent = new Intent(SizeActivity.this, SinglePhotoSelector.class);
					intent.putExtra("mode", 4);
					startActivityForResult(intent, BLUR_GALLERY);
				} else {
					if (blurSourceBitmap != null && blurBar != null)
						blurBar.setBlurImage(blurSourceBitmap);
					if (blurBar != null)
						blurBar.setImgAddVisible(true);
					applyBlur(blurValue / (float) 100);
					blurMode = 1;
				}
			}

			@Override
			public void onSeekChanged(int value) {
				blurValue = value;
				// While dragging, the background is re-rendered only when the value reaches 0.
				// Other values are applied through onSeekEnd.
				if (blurValue / 100.0f == 0.0f) {
					applyBlur(blurValue / 100.0f);
				}
				blurMode = 1;
			}
		});
		// Initial render at the stored strength; this also sets the blur source to the photo when
		// none was chosen.
		applyBlur(blurValue / 100.0f);
		blurMode = 1;
		if (blurSourceBitmap != null && blurBar != null) {
			blurBar.setBlurImage(blurSourceBitmap);
			blurBar.setImgAddVisible(true);
		}
		blurReady = true;
		bottomContainer.addView(blurBar);
		int height = ScreenUtil.dpToPx(this, 150);
		slideInView(blurBar, height);

	}

	/**
	 * Removes and releases each open panel and clears its field, so the next open* call builds a
	 * fresh one. It also clears toolOpen and blurReady and hides the tip text. It does not move
	 * the top views; each caller pairs it with animateBars where needed.
	 */
	private void hideAllPanels() {
		onToolClosed();
		tipText.setVisibility(View.INVISIBLE);
		if (null != sizeEditBar) {
			bottomContainer.removeView(sizeEditBar);
			sizeEditBar = null;
		}
		if (null != filterBar) {
			filterBar.release();
			bottomContainer.removeView(filterBar);
			filterBar = null;
		}
		if (null != seekBar) {
			seekBar.destroyDrawingCache();
			seekBar = null;
		}

		if (null != stickerBar) {
			bottomContainer.removeView(stickerBar);
			stickerBar.release();
			stickerBar = null;
		}
		if (null != backgroundBar) {
			bottomContainer.removeView(backgroundBar);
			backgroundBar.release();
			backgroundBar = null;
		}

		if (null != blurBar) {
			bottomContainer.removeView(blurBar);
			blurBar.release();
			blurBar = null;
		}
		if (bottomBar != null)
			bottomBar.refreshState();
		if (sceneFilterView != null) {
			bottomContainer.removeView(sceneFilterView);
			sceneFilterView = null;
		}
		toolOpen = false;
		blurReady = false;

	}

	/**
	 * Request code for choosing a blur image; onActivityResult matches it in a case label, so it
	 * must stay a compile-time constant.
	 */
	private static final int BLUR_GALLERY = 3;

	/**
	 * Applying a frame is asynchronous: the loading indicator stays up until the view reports
	 * completion, and the frame tag is recorded for the save log.
	 */
	@Override
	public void onItemSelected(WBRes mres) {
		showLoading();
		frameTag = "Frame_" + mres.getName();
		sizeView.applyWbRes(mres, new OnCompleteListener() {

			@Override
			public void onComplete() {
				hideLoading();
			}
		});
	}

	/**
	 * Sets a plain colour background; unlike the background panel, it does not reset the hue or
	 * store the colour in the view's backgroundColor field.
	 */
	@Override
	public void onColorSelected(int selectColor) {
		ColorDrawable d = new ColorDrawable(selectColor);
		sizeView.setSquareBackground(d);
	}

	/**
	 * Always builds a new sticker panel, 200dp tall. Tapping a group opens its download screen
	 * (request 18) with the group's index, and "more" opens the materials library (request 19).
	 * Tapping a sticker loads its bitmap and adds it to the sticker view.
	 */
	public void openStickerPanel() {
		animateBars(0, -this.slideDistance);
		final int height = ScreenUtil.dpToPx(this, (float) 200);
		hideAllPanels();
		toolOpen = true;
		stickerBar = new StickerPanel(this);
		stickerBar.setOnStickerItemClickListener(new StickerPanel.StickerItemListener() {
			@Override
			public void onGroupClick(GroupRes rec, int pos) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("view", rec.getName());
                    Analytics.logEvent("Sticker_Points", map);
                } catch (Exception e) {
                }
                Intent intent = new Intent(SizeActivity.this, OnlineDownloadView.class);
				intent.putExtra("group_order", StickerManager.getInstance(SizeActivity.this).indexOfGroup(rec));
				intent.putExtra("download_into", 1);
				startActivityForResult(intent, 18);
			}

			@Override
			public void onMoreClick() {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("view", "more");
                    Analytics.logEvent("Sticker_Points", map);
                } catch (Exception e) {
                }
                Intent intent = new Intent(SizeActivity.this, LibMaterialsActivity.class);
				intent.putExtra("mode", 1);
				intent.putExtra("index", 0);
				startActivityForResult(intent, 19);
			}

			@Override
			public void onClose() {
				hideAllPanels();
				animateBars(-slideDistance, 0);
			}

			@Override
			public void onStickerClick(WBRes rec, int pos, String tag) {
				((WBImageRes) rec).loadImageBitmap(SizeActivity.this, new WBImageRes.OnImageLoadedListener() {
					@Override
					public void onImageLoaded(Bitmap bitmap) {
						// Limits stickers to 10: once the view holds 10, a toast is shown and the
						// new bitmap is not added.
						if (textStickerView.getStickerCount() >= 10) {
							String tip = getResources().getString(resources.StringIds.STICKER_LIMIT);
							Toast.makeText(SizeActivity.this, tip, Toast.LENGTH_LONG).show();
							return;
						}

						textStickerView.addBitmapSticker(bitmap);
					}

					@Override
					public void onImageLoadFailed() {
						Toast.makeText(SizeActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
					}
				});

			}

		});
		stickerBar.setCleanLayoutState(new StickerPanel.CleanLayoutListener() {
			@Override
			public void onCleanLayout(View view) {
				// The cleanup hook only runs when the bottom container is a ConstRelativeLayout;
				// any other container ignores it.
				if (bottomContainer instanceof ConstRelativeLayout) {
					((ConstRelativeLayout) bottomContainer).cleanupViewTree(view);
				}
			}
		});
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) stickerBar.getLayoutParams();
		int stickerBarH = ScreenUtil.dpToPx(this, 200);
		if (param2 == null)
			param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, stickerBarH);

		param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		stickerBar.setLayoutParams(param2);
		bottomContainer.addView(stickerBar);
		slideInView(stickerBar, height);
	}

	/**
	 * Bottom-bar code 5 only closes panels and does not move the top views back.
	 */
	protected void hideBars() {
		hideAllPanels();
	}

	@Override
	public void onTopBarItemClick(int code) {
		sizeView.setStrawable(false);
		// Only top-bar code 3 acts, and it starts the export and share.
		if (code == 3) {
			saveSquareImage();
		}
	}

	protected void logBottomBar(String tag) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("bottom_bar", tag);
		Analytics.logEvent("square", map);

	}

	/**
	 * Builds a scene Filter resource that carries only its GPU filter type, with no name, icon or
	 * image file, for use with applyLeftWbRes.
	 */
	protected Filter createFilter(GPUFilterType type) {
		Filter filter = new Filter();
		filter.setContext(getApplicationContext());
		filter.setName(null);
		filter.setFilterType(type);
		filter.setIconFileName(null);
		filter.setIconType(WBRes.LocationType.FILTERED);
		filter.setImageType(WBRes.LocationType.ASSERT);
		filter.setImageFileName(null);
		filter.setShowText(true);
		filter.setIconBitmap(null);
		filter.setNewFlag(false);
		return filter;
	}

	/**
	 * Renders a pixelated background. pixelSize is raised to at least 2, and size = 400 +
	 * (pixelSize - 400 % pixelSize) is the first multiple of pixelSize above 400, so the blocks
	 * tile evenly. For example, a size of 3 gives 402 and a size of 7 gives 406. If that resize
	 * fails it falls back to 200x200 without that alignment.
	 */
	public void applyMosaic(int level, final Bitmap source, final boolean forceUpdate, final boolean pixelate) {
		mosaicEnabled = forceUpdate;
		final int pixelSize = (level < 2) ? 2 : level;
		final int size = 400 + (pixelSize - 400 % pixelSize);
		Bitmap image = BitmapUtils.resize(source, size, size);
		if (image == null || image.isRecycled()) {
			try {
				int align = 200 % pixelSize;
				image = BitmapUtils.resize(source, 200, 200);
				if (image == null || image.isRecycled()) {
					Log.i("SquareMaker", "blurBitmap is null or isRecycled");
					return;
				}
			} catch (Exception e) {
			}
		}
		MosaicProcessor.applyMosaic(image, pixelSize, new MosaicProcessor.MosaicListener() {
			@Override
			public void onSuccess(Bitmap result) {
				if (result == null || result.isRecycled()) {
					return;
				}
				BitmapDrawable d = new BitmapDrawable(getResources(), result);
				d.setDither(true);
				// Intensity is the photo's longer side divided by 9, so 1800x1200 gives 200.
				int intensity = (source.getWidth() > source.getHeight()) ? (source.getWidth() / 9)
						: (source.getHeight() / 9);

				sizeView.setSquareBackground(d);
				// mosaicEnabled is read when the callback runs, so a later call can change it
				// first. pixelate chooses between applying the mosaic to the photo and only
				// setting its intensity.
				if (mosaicEnabled) {
					if (pixelate) {
						sizeView.applyMosaic(intensity, true);
					} else {
						sizeView.setMosaicIntensity(intensity);
					}
				}
			}

			@Override
			public void onError(String error) {
			}
		}, true);
	}

	/**
	 * Inflates the 150dp scene preset panel and finds its 11 buttons. Each selection applies a
	 * scene filter to the photo, then restyles the buttons, and the close button hides the panel
	 * and slides the top views back.
	 */
	private void openSceneFilterPanel() {
		hideAllPanels();
		this.sceneFilterView = LayoutInflater.from(this).inflate(resources.LayoutIds.SCENE_FILTER_PANEL, null, false);
		normalSceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_NORMAL);
		darkenSceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_DARKEN);
		cloudySceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_CLOUDY);
		backlitSceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_BACKLIT);
		flashSceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_FLASH);
		landscapeSceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_LANDSCAPE);
		nightSceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_NIGHT);
		sunsetSceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_SUNSET);
		foodSceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_FOOD);
		sandSnowSceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_SANDSNOW);
		fluorescentSceneButton = (RadioButton) sceneFilterView.findViewById(resources.ViewIds.SCENE_FLUORESCENT);

		animateBars(0, -this.slideDistance);
		RadioGroup radioGroup = (RadioGroup) sceneFilterView.findViewById(resources.ViewIds.SCENE_RADIO_GROUP);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == resources.ViewIds.SCENE_NORMAL) {
					// The filter is applied even when the same scene is chosen again; only the
					// button restyling is skipped in that case.
					sizeView.applyLeftWbRes(createFilter(GPUFilterType.NOFILTER), null);
					if (selectedSceneId == resources.ViewIds.SCENE_NORMAL) {
						return;
					}
					// The previously chosen button returns to its plain style before the new one
					// gets the selected text colour and a tinted icon.
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_NORMAL;
					normalSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_NORMAL);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					normalSceneButton.setCompoundDrawables(null, drawable, null, null);

				} else if (checkedId == resources.ViewIds.SCENE_DARKEN) {
					sizeView.applyLeftWbRes(createFilter(GPUFilterType.SCENE_F_DARKEN), null);
					if (selectedSceneId == resources.ViewIds.SCENE_DARKEN) {
						return;
					}
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_DARKEN;
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_DARKEN);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					darkenSceneButton.setCompoundDrawables(null, drawable, null, null);
					darkenSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));

				} else if (checkedId == resources.ViewIds.SCENE_CLOUDY) {

					sizeView.applyLeftWbRes(createFilter(GPUFilterType.SCENE_F_CLOUDY), null);
					if (selectedSceneId == resources.ViewIds.SCENE_CLOUDY) {
						return;
					}
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_CLOUDY;
					cloudySceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_CLOUDY);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					cloudySceneButton.setCompoundDrawables(null, drawable, null, null);

				} else if (checkedId == resources.ViewIds.SCENE_BACKLIT) {
					sizeView.applyLeftWbRes(createFilter(GPUFilterType.SCENE_F_BACKLIT), null);
					if (selectedSceneId == resources.ViewIds.SCENE_BACKLIT) {
						return;
					}
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_BACKLIT;
					backlitSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_BACKLIT);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					backlitSceneButton.setCompoundDrawables(null, drawable, null, null);

				} else if (checkedId == resources.ViewIds.SCENE_FLASH) {
					sizeView.applyLeftWbRes(createFilter(GPUFilterType.SCENE_F_FLASH), null);
					if (selectedSceneId == resources.ViewIds.SCENE_FLASH) {
						return;
					}
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_FLASH;
					flashSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_FLASH);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					flashSceneButton.setCompoundDrawables(null, drawable, null, null);

				} else if (checkedId == resources.ViewIds.SCENE_LANDSCAPE) {
					sizeView.applyLeftWbRes(createFilter(GPUFilterType.SCENE_F_LANDSCAPE), null);
					if (selectedSceneId == resources.ViewIds.SCENE_LANDSCAPE) {
						return;
					}
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_LANDSCAPE;
					landscapeSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_LANDSCAPE);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					landscapeSceneButton.setCompoundDrawables(null, drawable, null, null);

				} else if (checkedId == resources.ViewIds.SCENE_NIGHT) {
					sizeView.applyLeftWbRes(createFilter(GPUFilterType.SCENE_F_NIGHT), null);
					if (selectedSceneId == resources.ViewIds.SCENE_NIGHT) {
						return;
					}
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_NIGHT;
					nightSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_NIGHT);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					nightSceneButton.setCompoundDrawables(null, drawable, null, null);
				} else if (checkedId == resources.ViewIds.SCENE_SUNSET) {
					sizeView.applyLeftWbRes(createFilter(GPUFilterType.SCENE_F_SUNSET), null);
					if (selectedSceneId == resources.ViewIds.SCENE_SUNSET) {
						return;
					}
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_SUNSET;
					sunsetSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_SUNSET);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					sunsetSceneButton.setCompoundDrawables(null, drawable, null, null);
				} else if (checkedId == resources.ViewIds.SCENE_FOOD) {
					sizeView.applyLeftWbRes(createFilter(GPUFilterType.SCENE_F_FOOD), null);
					if (selectedSceneId == resources.ViewIds.SCENE_FOOD) {
						return;
					}
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_FOOD;
					foodSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_FOOD);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					foodSceneButton.setCompoundDrawables(null, drawable, null, null);
				} else if (checkedId == resources.ViewIds.SCENE_SANDSNOW) {
					sizeView.applyLeftWbRes(createFilter(GPUFilterType.SCENE_F_SANDSNOW), null);
					if (selectedSceneId == resources.ViewIds.SCENE_SANDSNOW) {
						return;
					}
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_SANDSNOW;
					sandSnowSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_SANDSNOW);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					sandSnowSceneButton.setCompoundDrawables(null, drawable, null, null);
				} else if (checkedId == resources.ViewIds.SCENE_FLUORESCENT) {
					sizeView.applyLeftWbRes(createFilter(GPUFilterType.SCENE_F_FLUORESCENT), null);
					if (selectedSceneId == resources.ViewIds.SCENE_FLUORESCENT) {
						return;
					}
					resetSceneButton(selectedSceneId);
					selectedSceneId = resources.ViewIds.SCENE_FLUORESCENT;
					fluorescentSceneButton.setTextColor(getResources().getColor(resources.ResIds.TEXT_SELECTED));
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resources.DrawableIds.DRAWABLE_FLUORESCENT);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), CollageArtApplication.tintBitmap(bitmap));
					Rect rect = new Rect(0, 0, (int) (drawable.getMinimumWidth() / 1.2f),
							(int) (drawable.getMinimumHeight() / 1.2f));
					drawable.setBounds(rect);
					fluorescentSceneButton.setCompoundDrawables(null, drawable, null, null);
				}
			}
		});

		List<RadioButton> radioButtons = new ArrayList<RadioButton>();
		radioButtons.add(normalSceneButton);
		radioButtons.add(darkenSceneButton);
		radioButtons.add(cloudySceneButton);
		radioButtons.add(backlitSceneButton);
		radioButtons.add(flashSceneButton);
		radioButtons.add(landscapeSceneButton);
		radioButtons.add(nightSceneButton);
		radioButtons.add(sunsetSceneButton);
		radioButtons.add(foodSceneButton);
		radioButtons.add(sandSnowSceneButton);
		radioButtons.add(fluorescentSceneButton);

		// Each button's top compound drawable is shrunk by 1.2, the same scale resetSceneButton
		// uses, so selected and plain icons keep one size. The layout must give every button a top
		// drawable.
		for (RadioButton b : radioButtons) {
			Drawable drawables[] = b.getCompoundDrawables();
			Rect rect = new Rect(0, 0, (int) (drawables[1].getMinimumWidth() / 1.2f),
					(int) (drawables[1].getMinimumHeight() / 1.2f));
			drawables[1].setBounds(rect);
			b.setCompoundDrawables(null, drawables[1], null, null);
		}
		radioButtons.clear();

		sceneFilterView.findViewById(resources.ViewIds.SCENE_CLOSE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideAllPanels();
				animateBars(-slideDistance, 0);
			}
		});

		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) sceneFilterView.getLayoutParams();
		int barH = ScreenUtil.dpToPx(this, 150);
		if (param2 == null)
			param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barH);
		param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		sceneFilterView.setLayoutParams(param2);
		bottomContainer.addView(sceneFilterView);
		slideInView(sceneFilterView, ScreenUtil.dpToPx(this, 150));
	}
}
