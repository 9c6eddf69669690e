/*
 * A bottom toolbar of ten tool items inflated from a layout. A click on an item reports its
 * TemplateBottomItem to one listener and is dropped while that listener is null. Highlighting is
 * driven from outside: resetSelection clears every icon and item background, and setItemSelected
 * then marks one icon. Widths are set twice: initViews sizes the items to a fraction of the screen
 * and gives the container a minimum width, and adjustContainerWidth, called by setUnShowItems,
 * replaces that minimum using a per-item dp width. setUnShowItems lowers the counted items but
 * removes only the blur item from the layout.
 */
package com.miribex.libcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import app.attrs2.DrawableIds;
import app.attrs2.LayoutIds;
import app.attrs2.ViewIds;
import app.config.ScreenUtil;

public class ViewTemplateBottomBar extends LinearLayout{
	private View templateItem;
	private View adjustItem;
	private View backgroundItem;
	private View stickerItem;
	private View labelItem;
	private View blurItem;
	private View commonItem;
	private View filterItem;
	private View frameItem;
	private View textItem;

	private ImageView templateIcon;
	private ImageView adjustIcon;
	private ImageView backgroundIcon;
	private ImageView stickerIcon;
	private ImageView labelIcon;
	private ImageView blurIcon;
	private ImageView commonIcon;
	private ImageView filterIcon;
	private ImageView frameIcon;
	private ImageView textIcon;

	
	/**
	 * Shared by all ten click handlers and replaced by setOnTemplateBottomBarItemClickListener.
	 */
	TemplateBottomItemListener listener;
	
	public interface TemplateBottomItemListener{
		public abstract void onItemSelected(TemplateBottomItem item);
	}
	
	/**
	 * Ten values. setUnShowItems counts them with values().length, so adding a value changes the
	 * width it computes.
	 */
	public enum TemplateBottomItem{
		Template,Adjust,Filter,Background,label,Frame,Text,Blur,Sticker , Common
	}

	public ViewTemplateBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	/**
	 * Runs from the constructor, so an override runs before a subclass's own field initializers.
	 * Every findViewById here must find its view, because each result is used at once.
	 */
	protected void initViews(){
		 LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 inflater.inflate(LayoutIds.view_template_bottom_bar, this, true);
			 
		templateItem = findViewById(ViewIds.item_template);
		templateItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click only reports the item; icon selection and backgrounds are not changed
				// here.
				if(listener!=null){
					listener.onItemSelected(TemplateBottomItem.Template);
				}
			}
		});
		
		adjustItem = findViewById(ViewIds.item_adjust);
		adjustItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemSelected(TemplateBottomItem.Adjust);
				}
			}
		});
		
		backgroundItem = findViewById(ViewIds.item_background);
		backgroundItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemSelected(TemplateBottomItem.Background);
				}
			}
		});
		
		labelItem = findViewById(ViewIds.item_label);
		labelItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemSelected(TemplateBottomItem.label);
				}
			}
		});

		commonItem = findViewById(ViewIds.item_common);
		commonItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemSelected(TemplateBottomItem.Common);
				}
			}
		});
		
		blurItem = findViewById(ViewIds.item_blur);
		blurItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemSelected(TemplateBottomItem.Blur);
				}
			}
		});
		
		stickerItem = findViewById(ViewIds.item_sticker);
		stickerItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemSelected(TemplateBottomItem.Sticker);
				}
			}
		});
		
		filterItem = findViewById(ViewIds.item_filter);
		filterItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemSelected(TemplateBottomItem.Filter);
				}
			}
		});
		
		frameItem = findViewById(ViewIds.item_frame);
		frameItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemSelected(TemplateBottomItem.Frame);
				}
			}
		});
		
		textItem = findViewById(ViewIds.item_text);
		textItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemSelected(TemplateBottomItem.Text);
				}
				
			}
		});
		
		templateIcon = (ImageView)findViewById(ViewIds.icon_template);
		backgroundIcon = (ImageView)findViewById(ViewIds.icon_background);
		adjustIcon = (ImageView)findViewById(ViewIds.icon_adjust);
		blurIcon = (ImageView)findViewById(ViewIds.icon_blur);
		stickerIcon = (ImageView)findViewById(ViewIds.icon_sticker);
		commonIcon = (ImageView)findViewById(ViewIds.icon_common);
		labelIcon = (ImageView)findViewById(ViewIds.icon_label);
		filterIcon = (ImageView)findViewById(ViewIds.icon_filter);
		frameIcon = (ImageView)findViewById(ViewIds.icon_frame);
		textIcon = (ImageView)findViewById(ViewIds.icon_text);
		
		
		// bottom_container holds the items, and the width methods set its minimum width, not the
		// bar's.
		LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.bottom_container);
		// Item width is screen width divided by 5.5, truncated. A 1080-pixel screen gives 196, and
		// the container minimum becomes 6 * 196 = 1176, which is wider than the screen.
		int width = (int)(ScreenUtil.getScreenWidth(getContext())/5.5f);
		linearLayout.setMinimumWidth(width*6);
		// labelItem is not in this list and keeps the width from its layout.
		templateItem.getLayoutParams().width = width;
		adjustItem.getLayoutParams().width = width;
		backgroundItem.getLayoutParams().width = width;
		blurItem.getLayoutParams().width = width;
		stickerItem.getLayoutParams().width = width;
		commonItem.getLayoutParams().width = width;
		filterItem.getLayoutParams().width = width;
		frameItem.getLayoutParams().width = width;
		textItem.getLayoutParams().width = width;
		
	}
	
	/**
	 * Resets icon selection and item background for all ten items. Call this before
	 * setItemSelected to get a single highlight, because that method leaves the other icons as
	 * they are.
	 */
	public void resetSelection(){
		commonIcon.setSelected(false);
		templateIcon.setSelected(false);
		adjustIcon.setSelected(false);
		backgroundIcon.setSelected(false);
		labelIcon.setSelected(false);
		stickerIcon.setSelected(false);
		blurIcon.setSelected(false);
		filterIcon.setSelected(false);
		frameIcon.setSelected(false);
		textIcon.setSelected(false);

	    templateItem.setBackgroundResource(DrawableIds.bottom_item_bg);
	    adjustItem.setBackgroundResource(DrawableIds.bottom_item_bg);
	    backgroundItem.setBackgroundResource(DrawableIds.bottom_item_bg);
	    labelItem.setBackgroundResource(DrawableIds.bottom_item_bg);
		blurItem.setBackgroundResource(DrawableIds.bottom_item_bg);
		stickerItem.setBackgroundResource(DrawableIds.bottom_item_bg);
		commonItem.setBackgroundResource(DrawableIds.bottom_item_bg);
		filterItem.setBackgroundResource(DrawableIds.bottom_item_bg);
		frameItem.setBackgroundResource(DrawableIds.bottom_item_bg);
		textItem.setBackgroundResource(DrawableIds.bottom_item_bg);
	}
	
	
	
	public void adjustContainerWidth(int itemCount){
		LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.bottom_container);
		int screenW = ScreenUtil.getScreenWidthDp(getContext());
		// Each item counts as 56 dp. Eight items need 448 dp, so a 411 dp screen sets the minimum
		// to 448 dp in pixels, while a 480 dp screen just fills the screen width. Equal widths
		// take the dp branch. Either way this replaces the minimum set in initViews.
		int itemW = itemCount * 56;//每项的base宽度
		if(screenW > itemW)//fill screen
             linearLayout.setMinimumWidth(ScreenUtil.getScreenWidth(getContext()));
		else//max-content.
            linearLayout.setMinimumWidth(ScreenUtil.dpToPx(getContext(), itemW));
	}
	
	
	/**
	 * Only the icon's selected state changes; item backgrounds and other icons are left as they
	 * are. A null item matches no branch and does nothing.
	 */
	public void setItemSelected(TemplateBottomItem tempItem,boolean isSelected){
		if(tempItem==TemplateBottomItem.Template){
			if(isSelected){
				templateIcon.setSelected(true);
			}else{
				templateIcon.setSelected(false);
			}
		}else if(tempItem==TemplateBottomItem.Adjust){
			if(isSelected){
				adjustIcon.setSelected(true);
			}else{
				adjustIcon.setSelected(false);
			}
		}else if(tempItem==TemplateBottomItem.Background){
			if(isSelected){
				backgroundIcon.setSelected(true);
			}else{
				backgroundIcon.setSelected(false);
			}
		}else if(tempItem==TemplateBottomItem.label){
			if(isSelected){
				labelIcon.setSelected(true);
			}else{
				labelIcon.setSelected(false);
			}
		}else if(tempItem==TemplateBottomItem.Blur){
			if(isSelected){
				blurIcon.setSelected(true);
			}else{
				blurIcon.setSelected(false);
			}
		}else if(tempItem==TemplateBottomItem.Sticker){
			if(isSelected){
				stickerIcon.setSelected(true);
			}else{
				stickerIcon.setSelected(false);
			}
		}else if (tempItem == TemplateBottomItem.Common) {
			if (isSelected) {
				commonIcon.setSelected(true);
			} else {
				commonIcon.setSelected(false);
			}
		}else if(tempItem==TemplateBottomItem.Filter){
			if(isSelected){
				filterIcon.setSelected(true);
			}else{
				filterIcon.setSelected(false);
			}
		}else if(tempItem==TemplateBottomItem.Frame){
			if(isSelected){
				frameIcon.setSelected(true);
			}else{
				frameIcon.setSelected(false);
			}
		}else if(tempItem==TemplateBottomItem.Text){
			if(isSelected){
				textIcon.setSelected(true);
			}else{
				textIcon.setSelected(false);
			}
		}

	}

	public void setOnTemplateBottomBarItemClickListener(TemplateBottomItemListener listener) {
		this.listener = listener;
	}

	
	public void setUnShowItems(List<TemplateBottomItem> items) {
		// The count is all values minus the hidden items minus one, so hiding only Blur gives 10 -
		// 1 - 1 = 8. An item listed twice is subtracted twice.
		adjustContainerWidth(TemplateBottomItem.values().length - items.size() - 1);
		for (int i = 0; i < items.size(); i++) {
			// Only Blur is taken out of the layout. Other listed items stay visible and only
			// shrink the computed width.
			if (items.get(i) == TemplateBottomItem.Blur) {
				LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.bottom_container);
				// After removal, blurItem and blurIcon still point at the detached views, so
				// resetSelection and setItemSelected go on working on them with no effect on
				// screen.
				linearLayout.removeView(findViewById(ViewIds.item_blur));
			}
		}
	}
}
