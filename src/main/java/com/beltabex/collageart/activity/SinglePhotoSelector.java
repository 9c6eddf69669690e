/*
 * Takes one image, either from the gallery picker it extends or from the camera, and routes its
 * URI by the mode extra. Modes 1 and 2, and any unknown value, open SizeActivity or SnapActivity
 * and log an enter event. Modes 3, 4 and 5 return the URI to the caller under "uri" and finish.
 * The camera path checks the permission, has the camera write to a fixed capture.jpg under the
 * app's external files directory, and reads that file back in onActivityResult.
 */
package com.beltabex.collageart.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.beltabex.stylephotocollage.activity.CollageActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import intent.IntentUriResolver;
import main.StringIds;
import permission.PermissionUtil;
import app.photo.PhotoPickerActivity2;

public class SinglePhotoSelector extends PhotoPickerActivity2 {

	private int mode;// 1 square 2 snap
	/**
	 * Lets only the first URI through handleSelectedUri; it is cleared on each onResume.
	 */
	boolean resultHandled = false;
	private final static int CAMERA_PERMISSION_REQUEST_CODE = 10002;

	@Override
	public void openCamera() {
		if (PermissionUtil.hasPermissions(this, cameraPermissions)) {
			launchCamera();
		} else {
			PermissionUtil.requestPermissions(this, cameraPermissions, CAMERA_PERMISSION_REQUEST_CODE);
		}
	}

	@Override
	public void showErrorMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Finishes after routing unless a result mode has already finished. Only the gallery path
	 * filters out a null uri.
	 */
	@Override
	public void onImageCaptured(Uri uri) {
		handleSelectedUri(uri);
		if (!isFinishing())
			finish();
	}

	@Override
	public void onImagePicked(Uri uri) {
		if (uri != null) {
			handleSelectedUri(uri);
			if (!isFinishing())
				finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Defaults to mode 1; a show event is logged for modes 1 and 2 only.
		mode = getIntent().getIntExtra("mode", 1);
		if (mode == 1) {
			Map<String, String> parameters = new HashMap<>();
			parameters.put("gallery", "show");
			Analytics.logEvent("square", parameters);
		}
		if (mode == 2) {
			Map<String, String> parameters = new HashMap<>();
			parameters.put("gallery", "show");
			Analytics.logEvent("snap", parameters);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resultHandled = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 matches launchCamera. The fixed file is preferred, and without it the URI
		// is resolved from the returned intent. A null intent throws into the catch, which shows
		// the pick-failed message.
		if (resultCode == RESULT_OK && requestCode == 2) {
			try {
				File captured = new File(this.getExternalFilesDir(null).getAbsolutePath()
						+ "/.tmpb/capture.jpg");
				if (captured.exists()) {
					onImageCaptured(Uri.fromFile(captured));
				} else {
					Bundle extras = data.getExtras();
					if (extras != null) {
						onImageCaptured(IntentUriResolver.resolve(this, data));
					} else {
						showMessage(getResources().getString(StringIds.pickFailed));
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				showMessage(getResources().getString(StringIds.pickFailed));
			}
		}
	}

	@Override
	public void showMessage(String s) {
		Toast.makeText(this, s, Toast.LENGTH_LONG).show();
	}

	String[] cameraPermissions = new String[] {
			Manifest.permission.CAMERA
	};

	private void launchCamera() {
		String externalStorage = Environment.getExternalStorageState();
		// Nothing is launched when external storage is not mounted.
		if (Environment.MEDIA_MOUNTED.equals(externalStorage)) {
			File cachePath = new File(this.getExternalFilesDir(null).getAbsolutePath() + "/.tmpb/");
			if (!cachePath.exists()) {
				cachePath.mkdirs();
			}

			final File file;
			file = new File(cachePath, "capture.jpg");
			// The old capture is deleted so that, once the camera returns, the file exists only if
			// this shot wrote it.
			if (file.exists()) {
				try {
					file.delete();
				} catch (Exception e) {
				}
			}

			canOpenCamera = false;
			// The authority must match a FileProvider declared in the manifest, or getUriForFile
			// throws.
			Uri uriFromFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFromFile);
				startActivityForResult(intent, 2);
			} catch (Exception e) {
				showMessage(e.toString());
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Launches only for this screen's request code and verified grants; a denial does nothing
		// further here.
		if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && PermissionUtil.verifyPermissions(permissions, grantResults)) {
			launchCamera();
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void handleSelectedUri(Uri uri) {
		if (resultHandled)
			return;

		resultHandled = true;

		if (mode == 1) {
			Intent i = new Intent(this, SizeActivity.class);
			i.putExtra("uri", uri);
			startActivity(i);
			Map<String, String> parameters = new HashMap<>();
			parameters.put("gallery", "enter");
			Analytics.logEvent("square", parameters);
		} else if (mode == 2) {
			Intent i = new Intent(this, SnapActivity.class);
			i.putExtra("uri", uri);
			startActivity(i);
			Map<String, String> parameters = new HashMap<>();
			parameters.put("gallery", "enter");
			Analytics.logEvent("snap", parameters);
		} else if (mode == 3) {
			Intent i = new Intent(this, SnapActivity.class);
			
			Bundle b = new Bundle();
			b.putParcelable("uri", uri);
			i.putExtras(b);
			
			
			setResult(RESULT_OK, i);

			finish();			
		} else if (mode == 4) {
			Intent i = new Intent(this, SizeActivity.class);
			
			Bundle b = new Bundle();
			b.putParcelable("uri", uri);
			i.putExtras(b);	
			
			setResult(RESULT_OK, i);
			finish();
		} else if (mode==5){
			Intent i = new Intent(this, CollageActivity.class);
			Bundle b = new Bundle();
			b.putParcelable("uri", uri);
			i.putExtras(b);	
			
			setResult(RESULT_OK, i);
			finish();			

		} else {
			Intent i = new Intent(this, SnapActivity.class);
			i.putExtra("uri", uri);
			startActivity(i);
			Map<String, String> parameters = new HashMap<>();
			parameters.put("gallery", "enter");
			Analytics.logEvent("snap", parameters);
		}
	}
}
