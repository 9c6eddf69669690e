/*
 * Reads a JSON array from the assets into effect records and a matching list of row labels, so one
 * list position indexes both. Tapping a row looks up the record at that position and either opens
 * it at once or hands the opening to the rewarded-ad manager as a callback. openGallery here only
 * sends an analytics event; subclasses add the navigation. isAIBoxFirstOpenGallery checks a
 * per-effect preference flag.
 */
package com.effect.ai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltabex.collageart.R;
import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.utis.FlurryEventUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.config.PreferenceStore;
import reward.RewardAdManager;

/**
 * The list of AI effects (from assets/ai_effects.json). Tapping an effect opens the gallery for
 * it; a locked effect first plays the rewarded ad of getRewardAdManager().
 */
public abstract class AIEffectListActivity extends Activity {
    /**
     * Filled in the same loop as the labels, so adapter position i matches materials index i; the
     * click handler relies on this.
     */
    private final List<AIEffectBeanMaterial> materials = new ArrayList<>();

    protected abstract RewardAdManager getRewardAdManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_effect_list);
        findViewById(R.id.ai_back).setOnClickListener(v -> finish());
        List<String> labels = new ArrayList<>();
        // Any failure (missing asset, bad JSON, a missing required key) is caught and printed;
        // rows parsed before it stay listed and later ones are dropped, so the list may be partial
        // or empty.
        try (InputStream in = getAssets().open("ai_effects.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, and the loop stops on any count that is not
            // positive.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // name, group_name and ai_type are required, since getString throws when a key is
                // absent; ai_face_num and lock fall back to 0 and false.
                AIEffectBeanMaterial m = new AIEffectBeanMaterial(o.getString("name"), o.getString("group_name"),
                        o.getString("ai_type"), o.optInt("ai_face_num"), o.optBoolean("lock"));
                materials.add(m);
                labels.add(m.isLock() ? getString(R.string.ai_effect_locked, m.getName()) : m.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListView list = findViewById(R.id.ai_effect_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            final AIEffectBeanMaterial m = materials.get(position);
            if (m.isLock()) {
                // The gallery opens only through this callback, so whether and when it runs
                // depends on the ad manager.
                getRewardAdManager().show(this, () -> openGallery(m));
            } else {
                openGallery(m);
            }
        });
    }

    /** Subclasses start the photo selector after calling this. */
    public void openGallery(AIEffectBeanMaterial material) {
        FlurryEventUtils.sendFlurryEvent("ai_effect_list_" + material.getGroup_name(), material.getName(), "click");
    }

    /** True until the gallery tips of this effect were recorded as shown. */
    public boolean isAIBoxFirstOpenGallery(AIEffectBeanMaterial material) {
        // Only the stored text "true" counts as shown; a missing or different value means first
        // open.
        return !"true".equals(PreferenceStore.get(this, "AIBoxGalleryTips", material.getName()));
    }
}
