/*
 * Inflates the top bar layout into itself, then wires the back and share buttons to report
 * TOP_BACK and TOP_SHARE to a single TemplateTopBarListener. setSyle chooses which of the two
 * labels is visible. Of the four TemplateTopBarType values, only those two are sent by this class.
 */
package com.miribex.libcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.attrs2.LayoutIds;
import app.attrs2.ViewIds;

/**
 * 模板中的topbar
 *
 */
public class TemplateTopBar extends LinearLayout{
	private View backButton;
	private FrameLayout shareButton;
	private TextView primaryLabel;
	private TextView secondaryLabel;

	public enum TemplateTopBarType {
		TOP_BACK, TOP_SAVE, TOP_INSTAGRAM, TOP_SHARE
	}

	public interface TemplateTopBarListener {
		public abstract void onTopBarClick(TemplateTopBarType type);
	}
	
	/**
	 * Null until setOnTemplateTopBarListener runs; clicks before then are ignored.
	 */
	private TemplateTopBarListener listener;
	

	public TemplateTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	
	
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(LayoutIds.template_top_bar, this, true);
		backButton = findViewById(ViewIds.top_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTopBarClick(TemplateTopBarType.TOP_BACK);
				}
			}
		});
		// The top_share view must be a FrameLayout in the layout, or this cast throws.
		shareButton = (FrameLayout) findViewById(ViewIds.top_share);

		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTopBarClick(TemplateTopBarType.TOP_SHARE);
				}
			}
		});
		
		primaryLabel = (TextView) findViewById(ViewIds.top_label_primary);
		secondaryLabel = (TextView) findViewById(ViewIds.top_label_secondary);
		
	}

	public void setTopBarEnabled(boolean enabled) {
	}
	
	public void setOnTemplateTopBarListener(TemplateTopBarListener listener) {
		this.listener = listener;
	}



	public void setSyle(String s) {
		// "0" shows only the primary label and "1" only the secondary one. Any other value,
		// including null, changes nothing.
		if ("0".equals(s)){
			primaryLabel.setVisibility(VISIBLE);
			secondaryLabel.setVisibility(GONE);
		}else if ("1".equals(s)){
			primaryLabel.setVisibility(GONE);
			secondaryLabel.setVisibility(VISIBLE);
		}
	}
}
