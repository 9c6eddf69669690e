/*
 * Photo picker for one AI effect. It reads the effect material and two flags from the launching
 * intent, may overlay a first-use intro popup, and forwards each non-null picked or captured
 * image, with the material, to the processing screen. Camera use needs the camera permission,
 * which is requested with code 20002 and resumed from the permission result. The reselect flag
 * turns on extra show and back events. The back key first dismisses a visible popup before normal
 * handling.
 */
package com.beltabex.collageart.ai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.utis.FlurryEventUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import permission.PermissionUtil;
import app.photo.PhotoPickerActivity2;
import resources.LayoutIds;
import resources.ViewIds;

public class AIPhotoSelector extends PhotoPickerActivity2 {

    /**
     * Must be set for the screen to run: onCreate finishes when it is absent, and the reselect
     * events and forwarding read it.
     */
    AIEffectBeanMaterial material;
    private boolean firstOpenGallery = false;
    private boolean reselect = false;

    String[] permissions = new String[]{Manifest.permission.CAMERA};

    private void showIntroPopup() {
        if (firstOpenGallery) {
            FlurryEventUtils.sendFlurryEvent("ai_popup","gallery_chooseimage_instroduce","show");
            introPopup = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(LayoutIds.galleryIntroPopup, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity=Gravity.CENTER;
            // The popup is added over the first child of the window's content frame and fills it,
            // so it covers the picker's own layout.
            ViewGroup parent = (ViewGroup) ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
            parent.addView(introPopup, layoutParams);
            // The buttons are looked up after the popup is attached, so they are reachable through
            // the activity. Both only hide the popup and leave it in the hierarchy.
            findViewById(ViewIds.gotButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlurryEventUtils.sendFlurryEvent("ai_popup","gallery_chooseimage_instroduce","got");
                    introPopup.setVisibility(View.GONE);
                }
            });
            findViewById(ViewIds.closeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlurryEventUtils.sendFlurryEvent("ai_popup","gallery_chooseimage_instroduce","close");
                    introPopup.setVisibility(View.GONE);
                }
            });
        }
    }
	
	/**
	 * Null until the popup is shown; onKeyDown uses it to tell whether there is a popup to
	 * dismiss.
	 */
	private View introPopup;

    @Override
    public void openCamera() {
        // Without the permission, the camera waits for onRequestPermissionsResult, which opens it
        // on grant under the same request code.
        if (PermissionUtil.hasPermissions(this, permissions)) {
            super.openCamera();
        } else {
            PermissionUtil.requestPermissions(this, permissions, 20002);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImageCaptured(Uri uri) {
        processUri(uri);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImagePicked(Uri uri) {
        processUri(uri);
    }

    /**
     * Null uris are dropped. This screen does not finish, so it stays beneath the processing
     * screen.
     */
    void processUri(Uri uri) {
        if (uri == null)
            return;
        if(material!=null && "".equals(material.getAi_type())){
            FirebaseAnalytics.getInstance(this).logEvent("aieffect_gallery_photoclick",null);
        }
        Intent intent = new Intent(AIPhotoSelector.this,AIBoxProcessActivity.class);
        intent.putExtra("uri",uri);
        intent.putExtra("ai_material", material);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags stay false when their extras are missing, so a plain launch shows no popup
        // and logs no reselect events.
        if(getIntent()!=null){
            material = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");

            if(material == null){
                // Without a material nothing downstream can run, so the screen closes before any
                // popup or logging.
                finish();
                return;
            }

            if(getIntent().hasExtra("AIBoxFirstOpenGallery")){
                firstOpenGallery = getIntent().getBooleanExtra("AIBoxFirstOpenGallery", false);
            }

            if(getIntent().hasExtra("reselect")){
                reselect = getIntent().getBooleanExtra("reselect", false);
            }
        }

        if(reselect){
            FlurryEventUtils.sendFlurryEvent("ai_effect_gallery_"+material.getGroup_name(),material.getName(),"ai_gallerypage_show");
        }

        FirebaseAnalytics.getInstance(this).logEvent("aieffect_gallery_show",null);
        showIntroPopup();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A visible popup consumes the back press; only the next press reaches the reselect event
        // and the default handling.
        if (introPopup != null && introPopup.getVisibility() == View.VISIBLE) {
            introPopup.setVisibility(View.GONE);
            return true;
        }
        if(reselect){
            FlurryEventUtils.sendFlurryEvent("ai_effect_gallery_"+material.getGroup_name(),material.getName(),"ai_gallerypage_back");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        switch (requestCode) {
            case 20002: {
                // On denial nothing happens here, and the result is still passed to the base class
                // afterwards.
                if (PermissionUtil.verifyPermissions(permissions, paramArrayOfInt)) {
                    super.openCamera();
                }
            }
            break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
    }
}
