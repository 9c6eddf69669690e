/*
 * Reads the photo URI and the effect from the intent and finishes at once if either is missing.
 * The buttons and the ad are set up before the work starts. A background thread downsamples the
 * photo and applies the effect, then posts the outcome to the UI thread. There the progress view
 * is hidden and the screen shows either a failure toast or the bitmap, which is kept in result and
 * enables save. The back button and the back key both go through goBack.
 */
package com.effect.ai.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.beltabex.collageart.R;
import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.process.AIEffectProcessor;
import com.effect.ai.utis.FlurryEventUtils;

import bitmaputil.BitmapUtils;
import nativead.NativeAdManager;
import reward.RewardAdManager;

/**
 * Applies the chosen AI effect ("ai_material") to the photo ("uri") off the main thread and shows
 * the result, with the native ad of getNativeManger() below it. Save hands it to topToShare,
 * reselect goes back to the photo selector, back to the effect list. Subclasses name the ad
 * placements.
 */
public abstract class MainProcessBeforeAdActivity extends Activity {
    /**
     * Set from the intent in onCreate; topToShare and reselect read it, so they depend on onCreate
     * having passed the null check.
     */
    protected AIEffectBeanMaterial proceedingMaterial;
    /**
     * Written only on the UI thread after processing succeeds, and null until then.
     */
    private Bitmap result;

    protected abstract NativeAdManager getNativeManger();

    protected abstract RewardAdManager getReWardAdManager();

    protected abstract void jumpPhotoSelectorActivity(AIEffectBeanMaterial material);

    protected abstract void jumpAIListActivity();

    /** Subclasses show the result after calling this. */
    public void topToShare(Bitmap bitmap) {
        FlurryEventUtils.sendFlurryEvent("ai_effect_process_" + proceedingMaterial.getGroup_name(),
                proceedingMaterial.getName(), "save");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_process);
        final Uri uri = getIntent().getParcelableExtra("uri");
        proceedingMaterial = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");
        if (uri == null || proceedingMaterial == null) {
            finish();
            return;
        }
        final ImageView resultView = findViewById(R.id.ai_result);
        final View progress = findViewById(R.id.ai_progress);
        final View save = findViewById(R.id.ai_save);
        // Save stays disabled until a result exists, so this button never calls topToShare with a
        // null bitmap.
        save.setEnabled(false);
        findViewById(R.id.ai_back).setOnClickListener(v -> goBack());
        findViewById(R.id.ai_reselect).setOnClickListener(v -> jumpPhotoSelectorActivity(proceedingMaterial));
        save.setOnClickListener(v -> topToShare(result));
        getNativeManger().show((ViewGroup) findViewById(R.id.ai_ad_container));
        new Thread(() -> {
            // 1080 is the sampling bound passed to the loader; if loading gives null, processing
            // is skipped and the failure toast follows.
            Bitmap photo = BitmapUtils.loadSampled(this, uri, 1080);
            final Bitmap processed = photo == null ? null : AIEffectProcessor.process(photo, proceedingMaterial.getAi_type());
            runOnUiThread(() -> {
                // The activity may have finished while the thread ran; returning here leaves the
                // closing screen's views untouched.
                if (isFinishing()) return;
                progress.setVisibility(View.GONE);
                if (processed == null) {
                    Toast.makeText(this, R.string.ai_load_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                result = processed;
                resultView.setImageBitmap(processed);
                save.setEnabled(true);
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the show call in onCreate so the native ad is released with the screen.
        getNativeManger().destroy();
        super.onDestroy();
    }

    private void goBack() {
        jumpAIListActivity();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key replaces the default finish with goBack, which also reopens the effect
        // list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
