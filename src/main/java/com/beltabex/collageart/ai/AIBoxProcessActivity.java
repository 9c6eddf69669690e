/*
 * Connects the AI effect processing screen to this app. It supplies the "ai_native" and
 * "ai_reward" ad managers and routes the three exits the base screen asks for. Reselecting goes
 * back to the photo selector, returning opens the effect list, and sharing passes the result
 * bitmap through the application's static cache to the share screen.
 */
package com.beltabex.collageart.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.beltabex.collageart.Application.CollageArtApplication;
import com.beltabex.collageart.activity.ShareActivity;
import com.effect.ai.activity.MainProcessBeforeAdActivity;
import com.effect.ai.beans.AIEffectBeanMaterial;

import nativead.NativeAdManager;
import rate.dialog.RatePrefs;
import reward.RewardAdManager;

public class AIBoxProcessActivity extends MainProcessBeforeAdActivity {

    @Override
    protected NativeAdManager getNativeManger() {
        return NativeAdManager.getInstance(CollageArtApplication.getAppContext(), "ai_native");
    }
    @Override
    protected RewardAdManager getReWardAdManager() {
        return RewardAdManager.getInstance("ai_reward");
    }
    @Override
    protected void jumpPhotoSelectorActivity(AIEffectBeanMaterial material) {
        // Reselection reuses an existing selector through CLEAR_TOP. It sets reselect so the
        // selector logs its page events, suppresses the intro popup, and finishes this screen.
        Intent intent = new Intent(this, AIPhotoSelector.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ai_material", material);
        intent.putExtra("AIBoxFirstOpenGallery", false);
        intent.putExtra("reselect", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void jumpAIListActivity() {
        Intent intent = new Intent(this, AIBoxEffectListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    @Override
    public void topToShare(Bitmap bitmap) {
        super.topToShare(bitmap);
        // The bitmap travels through the static cache, not the intent; the share screen receives
        // only the flag and the material.
        CollageArtApplication.setCachedBitmap(null);
        CollageArtApplication.setCachedBitmap(bitmap);

        Intent intent = new Intent(AIBoxProcessActivity.this, ShareActivity.class);
        intent.putExtra("isFromAIBox",true);
        intent.putExtra("ai_material",proceedingMaterial);
        startActivity(intent);
        // Each share counts toward the rating prompt before this screen closes.
        RatePrefs.incrementShareCount(this);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
