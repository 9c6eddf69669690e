/*
 * Sticker library screen with three tabs and one StickerLibFragment page. onCreate reads "mode"
 * and "index" from the starting intent, and bindViews selects the starting tab before the pager
 * exists. initData then passes mode and the caller's raw index to the fragment. The settings
 * button opens LibMaterialSetting with the current index. The back key returns RESULT_OK with an
 * empty intent, while a result for request 272 is passed up with its group_name before this screen
 * closes.
 */
package com.beltabex.collageart.material;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import adapter.FragmentListAdapter;
import res.LayoutIds;
import res.ViewIds;
import app.sticker2.StickerLibFragment;

import java.util.ArrayList;
import java.util.List;

public class LibMaterialsActivity extends FragmentActivity implements View.OnClickListener {

	private Context context = null;
	private ViewPager viewPager = null;
	private int currentIndex = 0;

	private List fragmentList = new ArrayList<>();
	private StickerLibFragment fragment = null;
	
	private View backButton = null; // 返回

    private View settingsButton = null;	// 参数设置
	private TextView firstLabel = null;
	private TextView secondLabel = null;
	private TextView thirdLabel = null;

	private View firstTab = null;
	private View secondTab = null;
	private View thirdTab = null;

	private View firstPanel = null;
	private View secondPanel = null;
	private View thirdPanel = null;
	
	private int mode = 1;
	/**
	 * Keeps the index exactly as the caller sent it, even after currentIndex is reset in initData.
	 */
	private int initialIndex = 0;

	void bindViews() {
		backButton = findViewById(ViewIds.back_button);
		backButton.setOnClickListener(this);

        settingsButton = findViewById(ViewIds.settings_button);
        settingsButton.setOnClickListener(this);

		firstLabel = (TextView)findViewById(ViewIds.first_label);
		secondLabel = (TextView)findViewById(ViewIds.second_label);
		thirdLabel = (TextView)findViewById(ViewIds.third_label);

		// ColorStateList checks the state rows in order and uses the first row that matches. A
		// label that is pressed and enabled gets the first color, and one that is enabled and
		// selected gets the second. The empty row matches any state, so every other label gets the
		// last color.
		int colors[] = {Color.parseColor("#da4254"), Color.parseColor("#da4254"), Color.parseColor("#333333")};
		int states[][] = {{android.R.attr.state_pressed, android.R.attr.state_enabled},
						  {android.R.attr.state_enabled, android.R.attr.state_selected},
						  {}
						};
		ColorStateList myList = new ColorStateList(states, colors);

		thirdLabel.setTextColor(myList);
		firstLabel.setTextColor(myList);
		secondLabel.setTextColor(myList);
		
		firstTab = findViewById(ViewIds.first_tab);
		firstTab.setOnClickListener(this);
		
		secondTab = findViewById(ViewIds.second_tab);
		secondTab.setOnClickListener(this);
		
		thirdTab = findViewById(ViewIds.third_tab);
		thirdTab.setOnClickListener(this);
		
		firstPanel = findViewById(ViewIds.first_panel);
		secondPanel = findViewById(ViewIds.second_panel);
		thirdPanel = findViewById(ViewIds.third_panel);

		// This runs before viewPager is assigned two lines below, so selectTab's null checks stop
		// it from moving the pager here. Only the panels and labels change.
		selectTab(currentIndex);

		viewPager = (ViewPager) findViewById(ViewIds.view_pager);
	}

	@Override
	public void onBackPressed() {
        // The result is set before finishing so that the caller receives RESULT_OK with no
        // group_name when the user simply backs out.
        setResult(Activity.RESULT_OK, new Intent());
		if(!isFinishing()){
            finish();
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.back_button) {
			onBackPressed();
		} else if (id == ViewIds.settings_button) {
            Intent intent = new Intent(this,
                    com.beltabex.collageart.material.LibMaterialSetting.class);
            // Starts the settings screen without asking for a result, passing the tab currently
            // shown.
            intent.putExtra("index", currentIndex);
            startActivity(intent);
		} else if (id == ViewIds.first_tab) {
			currentIndex = 0;
			selectTab(currentIndex);
		} else if (id == ViewIds.second_tab) {
			currentIndex = 1;
			selectTab(currentIndex);
		} else if (id == ViewIds.third_tab) {
			currentIndex = 2;
			selectTab(currentIndex);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		getWindow().requestFeature(1);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		context = this;
		setContentView(LayoutIds.activity_lib_materials);
		
		Intent starter = getIntent();
		mode = starter.getIntExtra("mode", 1);
		currentIndex = starter.getIntExtra("index", 0);
		// Recorded before initData resets currentIndex. For example, index 2 gives initialIndex 2,
		// and then currentIndex becomes 0 because there is only one page, yet the fragment still
		// receives init_index 2.
		initialIndex = currentIndex;
		
		bindViews();

		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	        onBackPressed();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	void initData() {
		Bundle bundle = new Bundle();
		bundle.putInt("mode", mode);
        bundle.putInt("init_index", initialIndex);
		fragment = new StickerLibFragment();
		fragment.setArguments(bundle);
		fragmentList.add(fragment);
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragmentList));
		// With a single page, any index of 1 or more becomes 0. selectTab is not called again
		// here, so the panels keep the choice that bindViews made from the unreset index.
		if (currentIndex >= fragmentList.size()) {
			currentIndex = 0;
		}
		viewPager.setCurrentItem(currentIndex);
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				selectTab(currentIndex);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Clears all panels and label selections first, so exactly one panel ends up visible. The
	 * default case shows the first panel and leaves the pager alone.
	 */
	void selectTab(int position) {
		firstPanel.setVisibility(View.GONE);
		secondPanel.setVisibility(View.GONE);
		thirdPanel.setVisibility(View.GONE);

		thirdLabel.setSelected(false);
		firstLabel.setSelected(false);
		secondLabel.setSelected(false);

		switch (position) {
			case 0:
				thirdLabel.setSelected(true);
				firstPanel.setVisibility(View.VISIBLE);

				if (this.viewPager != null) {
					this.viewPager.setCurrentItem(position);
				}
				break;
			case 1:
				secondLabel.setSelected(true);
				secondPanel.setVisibility(View.VISIBLE);

				if (this.viewPager != null) {
					this.viewPager.setCurrentItem(position);
				}
				break;
			case 2:
				firstLabel.setSelected(true);
				thirdPanel.setVisibility(View.VISIBLE);

				if (this.viewPager != null) {
					this.viewPager.setCurrentItem(position);
				}
				break;
			default:
				firstPanel.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on request code 272 with RESULT_OK. It copies group_name into a new result
		// intent and closes this screen, so the value reaches whoever started it. If the extra is
		// absent, a null group_name is copied.
		if (resultCode == RESULT_OK && requestCode == 272) {
			String group_name = data.getStringExtra("group_name");
			Intent intent = new Intent();
			intent.putExtra("group_name", group_name);
			setResult(Activity.RESULT_OK, intent);
			if(!isFinishing()){
				finish();
			}
		}
	}
}
