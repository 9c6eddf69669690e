/*
 * Opens the photo selector for a chosen AI effect and takes its rewarded ads from the "ai_reward"
 * manager. It marks the first gallery visit of each effect that needs faces, so the selector knows
 * whether to show its intro popup.
 */
package com.beltabex.collageart.ai;

import android.content.Intent;

import com.effect.ai.activity.AIEffectListActivity;
import com.effect.ai.beans.AIEffectBeanMaterial;

import app.config.PreferenceStore;
import reward.RewardAdManager;

public class AIBoxEffectListActivity extends AIEffectListActivity {

    @Override
    protected RewardAdManager getRewardAdManager() {
        return RewardAdManager.getInstance("ai_reward");
    }

    @Override
    public void openGallery(AIEffectBeanMaterial material) {

        super.openGallery(material);
        Intent intent = new Intent(this, AIPhotoSelector.class);
        intent.putExtra("ai_material", material);
        // Only a material that needs at least one face and passes the first-open check gets the
        // flag. Its name is then stored under AIBoxGalleryTips; if that write fails, the error is
        // ignored and this launch is still flagged as first.
        if (isAIBoxFirstOpenGallery(material) && material.getAi_face_num() > 0) {
            try {
                PreferenceStore.put(this, "AIBoxGalleryTips", material.getName(), "true");
            } catch (Exception e) {
            }
            intent.putExtra("AIBoxFirstOpenGallery", true);
        } else {
            intent.putExtra("AIBoxFirstOpenGallery", false);
        }
        intent.putExtra("reselect", false);
        startActivity(intent);
    }

}
