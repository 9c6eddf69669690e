/*
 * Settings screen that shows one sticker fragment in a ViewPager, with two tabs whose panels
 * switch between shown and hidden. onCreate reads the starting tab from the "index" extra, binds
 * the views and then builds the pager in initData. Tab clicks and page swipes both update
 * currentIndex and go through selectTab, which keeps the visible panel and the pager page in step.
 */
package com.beltabex.collageart.material;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import adapter.FragmentListAdapter;
import res.LayoutIds;
import res.ViewIds;
import app.sticker2.StickerFragment;

import java.util.ArrayList;
import java.util.List;

public class LibMaterialSetting extends FragmentActivity implements
		View.OnClickListener {

	private Context context = null;
	private ViewPager viewPager = null;
	private int currentIndex = 0;

	private List fragmentList = new ArrayList<>();
	private StickerFragment fragment = null;
	private FragmentListAdapter pagerAdapter = null;

	private View backButton = null; // 返回
	private View firstTab = null;
	private View secondTab = null;

	private View firstPanel = null;
	private View secondPanel = null;

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout. initData
	 * later relies on the viewPager assigned here.
	 */
	void bindViews() {
		backButton = findViewById(ViewIds.setting_back_button);
		backButton.setOnClickListener(this);

		firstTab = findViewById(ViewIds.first_tab);
		firstTab.setOnClickListener(this);

		secondTab = findViewById(ViewIds.second_tab);
		secondTab.setOnClickListener(this);

		firstPanel = findViewById(ViewIds.first_panel);
		secondPanel = findViewById(ViewIds.second_panel);

		viewPager = (ViewPager) findViewById(ViewIds.view_pager);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		LibMaterialSetting.this.finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The on-screen back button and the hardware back key share one exit path through
		// onBackPressed.
		if (id == ViewIds.setting_back_button) {
			onBackPressed();
		} else if (id == ViewIds.first_tab) {
			currentIndex = 0;
			selectTab(currentIndex);
		} else if (id == ViewIds.second_tab) {
			currentIndex = 1;
			selectTab(currentIndex);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestFeature has to be called before setContentView, or the window throws, so this
		// order must be kept.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		setContentView(LayoutIds.activity_lib_material_setting);

		context = this;

		Intent starter = getIntent();
		// A caller may choose the first tab here. The value is only checked against the page count
		// later, in initData.
		currentIndex = starter.getIntExtra("index", 0);

		// Views are bound first because initData uses viewPager and selectTab uses both panels.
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
		// Acting only when the repeat count is zero means that holding the key triggers back once,
		// not once per repeat.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	void initData() {
		fragment = new StickerFragment();
		fragmentList.add(fragment);

		pagerAdapter = new FragmentListAdapter(
				getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(pagerAdapter);

		// Only one fragment is added, so an index of 1 or more is reset to 0. For example, index 1
		// from the caller becomes 0 and the first panel is shown. A negative index is not reset
		// here.
		if (currentIndex >= fragmentList.size()) {
			currentIndex = 0;
		}
		selectTab(currentIndex);
		viewPager.setCurrentItem(currentIndex);

		// Keeps the panels and currentIndex in step when the user swipes instead of tapping a tab.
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
	 * Hides both panels and then shows one. A position other than 0 or 1 shows the first panel and
	 * leaves the pager where it is.
	 */
	void selectTab(int position) {
		
		firstPanel.setVisibility(View.GONE);
		secondPanel.setVisibility(View.GONE);

		switch (position) {
		case 0:
			firstPanel.setVisibility(View.VISIBLE);

			if (viewPager != null) {
				viewPager.setCurrentItem(position);
			}
			break;
		case 1:
			secondPanel.setVisibility(View.VISIBLE);

			if (viewPager != null) {
				viewPager.setCurrentItem(position);
			}
			break;
		default:
			firstPanel.setVisibility(View.VISIBLE);
			break;
		}
	}
}
