/*
 * Shows the finished picture, saves it to the gallery once, and hands it to the share targets
 * picked in ShareOp, which calls back into onShareItemClick. onCreate reads whether the screen was
 * opened from the AI effect list, and with which material. initViews then loads the bitmap, first
 * from the application cache and otherwise from the temp store. That single shareBitmap field
 * feeds both image views and every share action, and onDestroy releases it. Tapping the picture or
 * the enhance panel toggles an enlarged preview, and the back button closes that panel before
 * leaving.
 */
package com.beltabex.collageart.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beltabex.collageart.Application.CollageArtApplication;
import com.beltabex.collageart.ai.AIBoxEffectListActivity;
import com.beltabex.collageart.levelpart.AdEventLogger;
import com.beltabex.collageart.widget.ShareOp;
import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.utis.FlurryEventUtils;

import app.image.ShareHelper;
import app.image.TempImageStore;
import image.SocialShare;
import main.ViewIds;
import main.LayoutIds;
import main.StringIds;
import app.config.ScreenUtil;
import app.main.BaseActivity;
import app.share.FacebookShare;
import app.share.InstagramShare;
import sharing.ShareType;
import imagesave.MediaStoreHelper;
import session.SessionHelper;
import nativead.NativeAdLoader;
import rate.dialog.RateDialogManager;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

public class ShareActivity extends BaseActivity implements ShareOp.OnShareOpListener {

	IgnoreRecycleImageView collageImageView;
	IgnoreRecycleImageView previewImageView;

	View backButton;
	View homeButton;
	ShareOp shareOp;
	View enhancePanel;

	/**
	 * Shared by both image views and every share action; it stays null if neither the cache nor
	 * the temp file yields a picture.
	 */
	Bitmap shareBitmap;

	/**
	 * Set from the isFromAIBox extra in onCreate; decides whether leaving returns to the AI effect
	 * list and, together with aiMaterial, whether AI share events are logged.
	 */
	boolean fromAIBox = false;
	private AIEffectBeanMaterial aiMaterial = null;


	/**
	 * CLEAR_TOP drops the activities stacked above an existing HomeActivity in the task. Any
	 * exception while starting it is swallowed, so a failed launch leaves the user on this screen.
	 */
	private void goHome() {
		try {
			sendShareEvent("home");
			Intent i = new Intent(this, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("backhome", true);
			startActivity(i);
		} catch (Exception e) {
		}

	}

	private void shareToFacebook() {
		FacebookShare.shareToFacebook(ShareActivity.this, "Collage Art", shareBitmap);
		sendShareEvent("facebook");
	}

	private void shareToInstagram() {
		InstagramShare.shareImage(ShareActivity.this, "Collage Art", shareBitmap, false);
		sendShareEvent("instagram");
	}

	private void shareToMore() {
		ShareHelper.shareBitmap(this, shareBitmap);
		sendShareEvent("more");
	}

	private void saveShareBitmap(Bitmap shareBitmap) {
		MediaStoreHelper.saveImage(this, shareBitmap, SaveDIR.PICTURES, "CollageArt",
								 Bitmap.CompressFormat.PNG, null);
	}

	private void loadNativeAd() {
		FrameLayout container = (FrameLayout) this.findViewById(ViewIds.nativeAdContainer);
		if (container != null)
			new NativeAdLoader("share_native", this, container).show();
	}

	public void initViews() {
		backButton = findViewById(ViewIds.backButton);
		backButton.setOnClickListener(new BackClickListener());

		homeButton = findViewById(ViewIds.homeButton);
		homeButton.setOnClickListener(new ExitDialogListener());

		shareOp = (ShareOp) findViewById(ViewIds.shareOp);

		shareOp.setOnShareOpListener(this);

		collageImageView = (IgnoreRecycleImageView) findViewById(ViewIds.collageImageView);
		previewImageView = (IgnoreRecycleImageView) findViewById(ViewIds.previewImageView);


		// A null or recycled cached bitmap falls back to the temp file under the same key that
		// onDestroy deletes; load errors are swallowed.
		shareBitmap = CollageArtApplication.getCachedBitmap();
		if (shareBitmap == null || shareBitmap.isRecycled()) {
			try {
				shareBitmap = TempImageStore.loadTempBitmap("square_share_img");
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
			}
		}

		// Saved once per picture: the intent keeps the mark when the screen is recreated.
		if (!getIntent().getBooleanExtra("saved", false)) {
			saveShareBitmap(shareBitmap);
			getIntent().putExtra("saved", true);
		}
		collageImageView.setImageBitmap(shareBitmap);
		previewImageView.setImageBitmap(shareBitmap);
		
		// The picture and the enhance panel both toggle the preview, but only the picture tap logs
		// the zoom event, and only for AI results.
		collageImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				animatePreview(previewImageView);
				if (fromAIBox) {
					FlurryEventUtils.sendFlurryEvent("ai_success_sharepage_enhance", "sr", "zoom");
				}
			}
		});
		
		enhancePanel = findViewById(ViewIds.enhancePanel);
		enhancePanel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				animatePreview(previewImageView);
			}
		});
	}

	/**
	 * Uses the panel's visibility as the toggle state. The scale maps the 180dp thumbnail to
	 * screen width: on a 1080px screen at density 3, 180dp is 540px, so scale is 2.0. With the
	 * panel visible, the image shrinks back to 1 while sliding up from 500px, and the panel is
	 * made invisible when the slide ends; otherwise the panel is shown first and the image grows
	 * and slides 500px down.
	 */
	public void animatePreview(final ImageView imageView) {
		float scale = ScreenUtil.getScreenWidth(this)*1.0f / ScreenUtil.dpToPx(this, 180.0f) * 1.0f;

		Animation scaleAnimation;
		Animation translateAnimation;
		if (enhancePanel.getVisibility() == View.VISIBLE) {
			scaleAnimation = new ScaleAnimation(scale, 1, scale, 1, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			translateAnimation = new TranslateAnimation(0, 0, 500, 0);
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					enhancePanel.setVisibility(View.INVISIBLE);
				}
			});
		} else {
			enhancePanel.setVisibility(View.VISIBLE);
			scaleAnimation = new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			translateAnimation = new TranslateAnimation(0, 0, 0, 500);
		}
		scaleAnimation.setDuration(500);
		translateAnimation.setDuration(500);
		// Both animations run together on one shared interpolator, and fillAfter keeps the image
		// at its end size and offset after the 500ms instead of snapping back.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillAfter(true);
		imageView.startAnimation(animationSet);
	}

	/**
	 * The dialog is only created and shown while the activity is not finishing; choosing No just
	 * dismisses it.
	 */
	class ExitDialogListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {

			AlertDialog.Builder builder = new AlertDialog.Builder(ShareActivity.this);

			builder.setMessage(ShareActivity.this.getString(StringIds.exitMessage))
					.setTitle(ShareActivity.this.getString(StringIds.exitTitle));
			builder.setPositiveButton(ShareActivity.this.getString(StringIds.yes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							goHome();
						}
					});

			builder.setNegativeButton(ShareActivity.this.getString(StringIds.no),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});

			if (ShareActivity.this != null && !ShareActivity.this.isFinishing()) {
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	}

	/**
	 * The first press closes an open enhance panel; only when the panel is not visible does the
	 * button leave, going back to the AI list first if the screen came from there.
	 */
	protected class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			if (enhancePanel.getVisibility() == View.VISIBLE) {
				enhancePanel.setVisibility(View.GONE);
			} else {
				goBackToAIBox();
				finish();
			}
		}

	}

	/**
	 * Maps ShareOp item ids to targets: 1 Instagram, 2 Facebook, 3 Twitter, 5 WhatsApp, and 4 and
	 * 6 ShareHelper. Only 1, 2, 3 and 6 log a share event, and unknown ids do nothing.
	 */
	@Override
	public void onShareItemClick(int id) {
		switch (id) {
		case 5:
			SocialShare.share(this, ShareType.WHATSAPP, "shareWhatsapp", "Collage Art", shareBitmap);
			break;
		case 1:
			shareToInstagram();
			break;
		case 3:

			SocialShare.share(this, ShareType.TWITTER, "shareTwitter", "Collage Art", shareBitmap);
			sendShareEvent("twitter");
			break;
		case 2:
			shareToFacebook();
			break;
		case 6:
			shareToMore();
			break;
		case 4:
			ShareHelper.shareBitmap(this, shareBitmap);
			break;

		default:
			break;
		}
	}

	/**
	 * Acts only for AI results, reopening the effect list with CLEAR_TOP; both callers finish this
	 * screen afterwards either way.
	 */
	protected void goBackToAIBox() {
		if (fromAIBox) {
			sendShareEvent("back");
			Intent i = new Intent(this, AIBoxEffectListActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
	}

	/**
	 * The event name carries the material's group, so group "art" gives ai_success_sharepage_art,
	 * with the material name and the medium as the other two arguments.
	 */
	protected void sendShareEvent(String medium) {
		if (fromAIBox && aiMaterial != null) {
			FlurryEventUtils.sendFlurryEvent("ai_success_sharepage_" + aiMaterial.getGroup_name(), aiMaterial.getName(),
					 medium);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.shareLayout);
		// These fields must be set before the show event at the end of onCreate and before any
		// click reaches the listeners wired in initViews.
		if (getIntent() != null) {
			fromAIBox = getIntent().getBooleanExtra("isFromAIBox", false);
			aiMaterial = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");
		}

		
		initViews();

		// The rate dialog is posted 200ms later on the main thread instead of being shown during
		// onCreate.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				RateDialogManager.showRateDialog(ShareActivity.this);
			}
		}, 200);

		loadNativeAd();

		SessionHelper.reset();

		if (fromAIBox && aiMaterial != null) {
			AdEventLogger.logFirebaseEvent("aieffect_sharepage_show");
			FlurryEventUtils.sendFlurryEvent("ai_success_sharepage_" + aiMaterial.getGroup_name(), aiMaterial.getName(),
					 "show");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This activity owns the shared image, so the cache entry, temp file and bitmap are all
		// released here, unless the screen is being recreated and its new instance reads them.
		if (isChangingConfigurations())
			return;
		CollageArtApplication.setCachedBitmap(null);
		try {
			TempImageStore.deleteTempFile("square_share_img");
		} catch (Throwable e) {
		}
		if (shareBitmap != null && !shareBitmap.isRecycled()) {
			shareBitmap.recycle();
			shareBitmap = null;
		}

	}

	/**
	 * The hardware back key leaves at once, skipping the enhance-panel step of the on-screen
	 * button, and returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackToAIBox();
			finish();

		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshOnResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
