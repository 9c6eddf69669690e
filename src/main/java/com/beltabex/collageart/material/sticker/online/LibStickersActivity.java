/*
 * Single-page sticker library screen with a title bar and a settings button. onCreate reads "mode"
 * and "index" from the starting intent, and initData passes them to a StickerLibFragment shown in
 * a ViewPager. A page listener keeps currentIndex current, and the settings button sends that
 * index to LibMaterialSetting. The back key returns RESULT_OK with an empty intent, and a result
 * for request 272 is passed up with its group_name before this screen closes.
 */
package com.beltabex.collageart.material.sticker.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import adapter.FragmentListAdapter;
import com.beltabex.collageart.material.LibMaterialSetting;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;
import app.sticker2.StickerLibFragment;

import java.util.ArrayList;
import java.util.List;

public class LibStickersActivity extends FragmentActivity implements View.OnClickListener {

	private Context context = null;
	private ViewPager viewPager = null;
	private int currentIndex = 0;

	private List fragmentList = new ArrayList<>();
	private StickerLibFragment fragment = null;
	
	private int mode = 1;
	/**
	 * Holds the caller's index unchanged, so the fragment receives it even if currentIndex is
	 * reset to 0 for the single page.
	 */
	private int initialIndex = 0;

	private View backButton = null; // 返回
    private View settingsButton = null; // 参数设置
	private TextView titleView = null; // 标签

	void bindViews() {
		backButton = findViewById(ViewIds.back_button);
		backButton.setOnClickListener(this);
		settingsButton = findViewById(ViewIds.settings_button);
		settingsButton.setOnClickListener(this);
		titleView = (TextView)findViewById(ViewIds.title_text);
		titleView.setText(StringIds.stickers_title);
        
		// Assigned last, but before initData, which needs it to attach the adapter.
		viewPager = (ViewPager) findViewById(ViewIds.view_pager);
	}

	@Override
	public void onBackPressed() {
        // Setting the result before finish lets the caller see RESULT_OK with no group_name on a
        // plain back.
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
			Intent intent = new Intent(this, LibMaterialSetting.class);
			// Passes the page shown now, which after the reset in initData is 0 unless a swipe has
			// changed it.
			intent.putExtra("index", currentIndex);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView.
		getWindow().requestFeature(1);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		context = this;
		setContentView(LayoutIds.activity_lib_stickers);
		
        Intent starter = getIntent();
        mode = starter.getIntExtra("mode", 1);
        currentIndex = starter.getIntExtra("index", 0);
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
		// Only one page exists, so an index of 1 or more is reset to 0. For example, index 3 gives
		// currentIndex 0 while init_index stays 3.
		if (currentIndex >= fragmentList.size()) {
			currentIndex = 0;
		}
		viewPager.setCurrentItem(currentIndex);
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Only the index is tracked, because this screen has no tab panels to switch.
				currentIndex = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs only for request 272 with RESULT_OK. It forwards group_name, which may be null if
		// absent, to this screen's caller and then closes.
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
