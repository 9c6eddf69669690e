/*
 * Inflates a recommended-app dialog layout and sizes its main image from the screen width minus
 * dip2px of 32, keeping a 668 by 334 design ratio. The download area is shifted right by half the
 * image width and the cancel area is narrowed to fit beside it; both forward taps to an
 * OnActionListener. A loading bitmap decoded from resources is shown in the main image until other
 * content replaces it.
 */
package org.obvivex.lib.recapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ScreenUtil;
import lib.base.recapp.RecappDrawables;
import lib.base.recapp.RecappIds;
import lib.base.recapp.RecappLayouts;

import org.obvivex.lib.net.onlineImag.view.NetImageView;

public class RecommendAppView_Dynamic extends FrameLayout {

	public interface OnActionListener {
		public abstract void onDownload();

		public abstract void onCancel();
	}

	/**
	 * Null until setOnClickListener is called; the download and cancel handlers check it before
	 * each call.
	 */
	OnActionListener listener;
	private TextView cancelText, okText;
	private TextView descText;
	private TextView appNameText;

	private NetImageView mainImage;
	private NetImageView iconImage;

	private Bitmap loadingBitmap;

	/**
	 * The design size fixes the aspect ratio; 668:334 is 2:1, so the main image height is half its
	 * width.
	 */
	private int designWidth = 668;
	private int designHeight = 334;
	private int imageWidth, scaledHeight, mainHeight;

	public RecommendAppView_Dynamic(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(RecappLayouts.view_recommend_app_dynamic, this, true);
		this.setBackgroundColor(android.graphics.Color.TRANSPARENT); // 背景透明

		// ---- Main Image ----------------
		// 计算图片的屏幕尺寸
		imageWidth = ScreenUtil.screenWidth(context) - ScreenUtil.dip2px(context, 32.0f);
		// Height is designHeight scaled by imageWidth / designWidth; with a 1080 px screen and
		// dip2px(32) returning 96, imageWidth is 984 and the height comes to about 492.
		scaledHeight = (int) (designHeight / ((float) designWidth / (float) imageWidth));
		mainHeight = scaledHeight;
		// 设置图片控件显示大小
		mainImage = (NetImageView) findViewById(RecappIds.image_main);
		iconImage = (NetImageView) findViewById(RecappIds.img_icon);
		// 设置图片控件显示大小
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainImage.getLayoutParams();
		params.width = imageWidth;
		params.height = mainHeight;
		mainImage.setLayoutParams(params);

		// Adjust the location of Download button
		int xOffset = (int) ((float) imageWidth / 2.0f);

		// Location
		View downloadLayout = findViewById(RecappIds.ly_download);
		// A new params object is built from the current one, and only the left margin is changed
		// on it.
		params = new RelativeLayout.LayoutParams(downloadLayout.getLayoutParams());
		// The left margin is half the image width, e.g. 492 for a 984 px image.
		params.leftMargin = xOffset;
		downloadLayout.setLayoutParams(params);

		// Listener
		downloadLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onDownload();
			}
		});

		// Adjust the width of cancel button
		View cancelLayout = findViewById(RecappIds.ly_cancel);
		params = new RelativeLayout.LayoutParams(cancelLayout.getLayoutParams());
		// The cancel area is 10 pixels narrower than half the image width, e.g. 492 - 10 = 482.
		params.width = xOffset - 10;
		cancelLayout.setLayoutParams(params);
		cancelText = (TextView) findViewById(RecappIds.btnCancel);
		cancelLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onCancel();
			}
		});

		appNameText = (TextView) findViewById(RecappIds.appName);
		descText = (TextView) findViewById(RecappIds.txt_Desc);

		okText = (TextView) findViewById(RecappIds.btnOk);

		// 加载loading图片
		mainImage.clearImage();
		if (loadingBitmap != null && !loadingBitmap.isRecycled()) {
			loadingBitmap.recycle();
		}
		loadingBitmap = null;
		// The decoded loading image is kept in loadingBitmap and shown in the main image right
		// after the old image is cleared.
		loadingBitmap = BitmapFactory.decodeResource(getResources(), RecappDrawables.loading);
		mainImage.setImageBitmap(loadingBitmap);
	}

	/**
	 * This overload takes an OnActionListener, so it sets the download and cancel callbacks rather
	 * than a View.OnClickListener.
	 */
	public void setOnClickListener(OnActionListener listener) {
		this.listener = listener;
	}

}
