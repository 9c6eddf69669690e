/*
 * Inflates a recommended-app layout into this frame and sizes its image area and base area from
 * the screen width. The download and close views forward taps to an OnActionListener set through
 * setOnClickListener, and a tap does nothing while no listener is set.
 */
package org.obvivex.lib.recapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ScreenUtil;
import lib.base.recapp.RecappIds;
import lib.base.recapp.RecappLayouts;

import org.obvivex.lib.net.onlineImag.view.NetImageView;

public class RecommendAppView extends FrameLayout {

	TextView loadingText;

	public interface OnActionListener {
		public abstract void onClose();

		public abstract void onDownload();
	}

	/**
	 * Set through the setOnClickListener overload below, which takes an OnActionListener instead
	 * of a View.OnClickListener.
	 */
	OnActionListener listener;
	private RelativeLayout adLayout;// 网络加载的点击下载图片
	private View closeButton;// 关闭
	private NetImageView adImage;// 网络广告
	private View imgAdLayout;
	private View baseLayout;

	public RecommendAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(RecappLayouts.view_recommend_app, this, true);
		this.setBackgroundColor(android.graphics.Color.TRANSPARENT);

		adLayout = (RelativeLayout) findViewById(RecappIds.layout_ad);
		imgAdLayout = findViewById(RecappIds.layout_imgad);
		baseLayout = findViewById(RecappIds.layout_base);
		adImage = (NetImageView) findViewById(RecappIds.img_ad);
		// The size is changed on the existing params object, and requestLayout at the end of the
		// constructor applies it.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgAdLayout.getLayoutParams();
		if (params != null) {
			params.width = ScreenUtil.screenWidth(getContext());
			// The ratio is 1441 / 1441.0f = 1, so the area is square plus one pixel: 1080 px of
			// width gives a height of 1081.
			params.height = (int) (ScreenUtil.screenWidth(getContext()) * (1441 / 1441.0f)) + 1;
		}

		params = (RelativeLayout.LayoutParams) baseLayout.getLayoutParams();
		if (params != null) {
			params.width = ScreenUtil.screenWidth(getContext());
			// The base area is the image height plus dip2px of 80; if that returns 240, a 1080 px
			// screen gives 1081 + 240 = 1321.
			params.height = (int) (ScreenUtil.screenWidth(getContext()) * (1441 / 1441.0f)) + 1 + ScreenUtil.dip2px(getContext(), 80.0f);
		}

		ImageView downLoadButton = (ImageView) findViewById(RecappIds.imageDownload);
		downLoadButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps before a listener is set are ignored.
				if (listener != null)
					listener.onDownload();
			}
		});
		closeButton = findViewById(RecappIds.imageClose);
		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onClose();
			}
		});
		loadingText = (TextView) findViewById(RecappIds.tx_loading);

		this.requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

		super.onLayout(changed, left, top, right, bottom);

	}

	public void setOnClickListener(OnActionListener listener) {
		this.listener = listener;
	}

}
