package com.beltabex.collageart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltabex.collageart.R;
import com.beltabex.collageart.ai.AIBoxEffectListActivity;
import com.beltabex.collageart.material.LibMaterialsActivity;
import com.beltabex.stylephotocollage.activity.CollagePhotoSelector;

import app.main.BaseActivity;
import app.privacy.PrivacyPolicyHelper;
import rate.dialog.RatePrefs;

/**
 * The launcher: opens each editor's picker, the AI effects and the material store. On a fresh start
 * (not a "backhome" return from the share screen or a download) it resets the daily rate count once a
 * day and asks for the privacy consent until it is given; disagreeing closes the app.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int id : new int[]{R.id.home_collage, R.id.home_square, R.id.home_snap, R.id.home_ai, R.id.home_materials}) {
            findViewById(id).setOnClickListener(this);
        }
        if (getIntent().getBooleanExtra("backhome", false)) {
            return;
        }
        if (RatePrefs.isDayElapsed(this)) {
            RatePrefs.resetDayShowCount(this);
        }
        PrivacyPolicyHelper privacy = new PrivacyPolicyHelper(this, getString(R.string.privacy_message));
        privacy.setCallback(new PrivacyPolicyHelper.Callback() {
            @Override
            public void onAgree() {
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        privacy.showPolicyDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_collage) {
            startActivity(new Intent(this, CollagePhotoSelector.class));
        } else if (id == R.id.home_square || id == R.id.home_snap) {
            // SinglePhotoSelector opens the square editor for mode 1 and the snap editor for mode 2.
            startActivity(new Intent(this, SinglePhotoSelector.class).putExtra("mode", id == R.id.home_square ? 1 : 2));
        } else if (id == R.id.home_ai) {
            startActivity(new Intent(this, AIBoxEffectListActivity.class));
        } else if (id == R.id.home_materials) {
            // Mode 2 is the store opened on its own; its downloads lead back here and on to the collage picker.
            startActivity(new Intent(this, LibMaterialsActivity.class).putExtra("mode", 2));
        }
    }
}
