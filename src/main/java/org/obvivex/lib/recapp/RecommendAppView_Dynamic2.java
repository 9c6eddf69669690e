/*
 * Inflates a second recommended-app layout and sizes its root and main image from the screen
 * width. The image is the screen width minus dip2px of 60 wide, with its height kept at the 668 by
 * 334 design ratio, and the root adds dip2px of 110 of height below it. A loading bitmap decoded
 * from resources is shown in the main image until other content replaces it.
 */
package org.obvivex.lib.recapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ScreenUtil;
import lib.base.recapp.RecappDrawables;
import lib.base.recapp.RecappIds;
import lib.base.recapp.RecappLayouts;

import org.obvivex.lib.net.onlineImag.view.NetImageView;

public class RecommendAppView_Dynamic2 extends RelativeLayout {
	private NetImageView mainImage;
	private NetImageView iconImage;

	private TextView descText;
	private TextView appNameText;
	private Bitmap loadingBitmap;
	private int designWidth = 668;
	private int designHeight = 334;
	private int imageWidth, imageHeight, rootWidth, rootHeight;

	public RecommendAppView_Dynamic2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(RecappLayouts.view_recommend_app_dynamic2, this, true);
		this.setBackgroundColor(android.graphics.Color.TRANSPARENT); // 背景透明

		// ---- Main Image ----------------
		// 计算相关参数
		imageWidth = ScreenUtil.screenWidth(context) - ScreenUtil.dip2px(context, 60.0f);
		// The 668:334 ratio makes the height half the width; with a 1080 px screen and dip2px(60)
		// returning 180, imageWidth is 900 and imageHeight about 450.
		imageHeight = (int) (designHeight / ((float) designWidth / (float) imageWidth));
		rootWidth = ScreenUtil.screenWidth(context) - ScreenUtil.dip2px(context, 20.0f);
		// With the same numbers the root is 1080 - 60 = 1020 wide and 450 + 330 = 780 high.
		rootHeight = imageHeight + ScreenUtil.dip2px(context, 110.0f);

		// 设置根布局大小
		RelativeLayout rootLayout = (RelativeLayout) findViewById(RecappIds.recView_root);
		// The params are cast to RelativeLayout.LayoutParams, so the root view is expected to sit
		// inside this RelativeLayout.
		LayoutParams params = (LayoutParams) rootLayout.getLayoutParams();
		params.width = rootWidth;
		params.height = rootHeight;
		rootLayout.setLayoutParams(params);

		// 设置图片控件显示大小
		mainImage = (NetImageView) findViewById(RecappIds.image_main);
		iconImage = (NetImageView) findViewById(RecappIds.img_icon);
		// 设置图片控件显示大小
		params = (LayoutParams) mainImage.getLayoutParams();
		params.width = imageWidth;
		params.height = imageHeight;
		mainImage.setLayoutParams(params);

		appNameText = (TextView) findViewById(RecappIds.appName);
		descText = (TextView) findViewById(RecappIds.txt_Desc);

		// 加载loading图片
		mainImage.clearImage();
		if (loadingBitmap != null && !loadingBitmap.isRecycled()) {
			loadingBitmap.recycle();
		}
		loadingBitmap = null;
		// The decoded loading image is kept in loadingBitmap and shown right after the main image
		// is cleared.
		loadingBitmap = BitmapFactory.decodeResource(getResources(), RecappDrawables.loading);
		mainImage.setImageBitmap(loadingBitmap);
	}
}
