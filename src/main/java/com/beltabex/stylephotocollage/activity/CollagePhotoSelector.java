/*
 * Photo picker screen that feeds the picked images into the collage editor. onCreate caps the
 * selection at 20, logs that the gallery was shown and reads an optional group name from the
 * launching intent. populatePhotos turns the picked Uris into strings and starts CollageActivity
 * with them and that group name. Request code 100 links a camera permission request in
 * launchCamera to its result in onRequestPermissionsResult.
 */
package com.beltabex.stylephotocollage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.Analytics;
import permission.PermissionUtil;
import app.photo.PhotoPickerActivity;

public class CollagePhotoSelector extends PhotoPickerActivity {
    String[] cameraPermissions = {"android.permission.CAMERA"};
    private String groupName = "";

    @Override
    public void launchCamera() {
        // Without the permission, the camera starts only later, from the grant result.
        if (PermissionUtil.hasPermissions(this, this.cameraPermissions)) {
            super.launchCamera();
        } else {
            PermissionUtil.requestPermissions(this, this.cameraPermissions, 100);
        }
    }

    @Override
    public void populatePhotos(List uriList) {
        ArrayList<String> mLocalPic = new ArrayList<>();
        Intent intent = new Intent(this, CollageActivity.class);
        for (int i = 0; i < uriList.size(); i++) {
            mLocalPic.add(((Uri) uriList.get(i)).toString());
        }
        intent.putStringArrayListExtra("uris", mLocalPic);
        String str = this.groupName;
        // getStringExtra returns null when the intent carries no group name, which replaces the
        // empty default, so both cases skip the extra.
        if (str != null && !str.isEmpty()) {
            intent.putExtra("group_name", this.groupName);
        }
        startActivity(intent);
        Map<String, String> analyMap = new HashMap<>();
        analyMap.put("gallery", "enter");
        Analytics.logEvent("collage", analyMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMaxCount(20);
        applyMode("1", false);
        Map<String, String> analyMap = new HashMap<>();
        analyMap.put("gallery", "show");
        Analytics.logEvent("collage", analyMap);
        if (getIntent() != null) {
            this.groupName = getIntent().getStringExtra("group_name");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100 && PermissionUtil.verifyPermissions(permissions, grantResults)) {
            super.launchCamera();
        }
        // Forwarded to the superclass for every request code, including 100.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
