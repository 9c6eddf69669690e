/*
 * Loads one picture, lets the user choose a crop region, and passes the cropped bitmap on through
 * the application's cached bitmap. The picture comes from a shared image, a "uri" extra, or the
 * bitmap already in the cache. A uri is decoded asynchronously at a size limited by the device
 * memory class. Confirming either returns RESULT_OK or opens SizeActivity, depending on
 * returnResult. Bitmaps owned by this screen are recycled in releaseBitmaps, which runs on confirm
 * and again in onDestroy.
 */
package com.beltabex.collageart.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.beltabex.collageart.Application.CollageArtApplication;
import com.beltabex.collageart.activity.crop.view.CropImageView;

import app.main.BaseActivity;

import bitmaputil.BitmapUtils;
import bitmaputil.BitmapCropListener;
import bitmaputil.BitmapCropper;

import java.io.InputStream;
import java.util.HashMap;


import appres.LayoutIds;
import appres.StringIds;
import appres.ViewIds;

public class CropActivity extends BaseActivity {
    private Bitmap m_Bitmap;
    private Matrix m_Matrix = new Matrix();
    private int m_nMaxTextureSize = 0;
    private Uri m_uri = null;
    private CropImageView cropImageView = null;
    private Bitmap imageBitmap = null;
    private View confirmBtn = null;
    private View cancelBtn = null;
    /**
     * True sends the crop back as a result and false forwards to SizeActivity; nothing in this
     * class changes it.
     */
    boolean returnResult = true;
    /**
     * Ignores a second confirm tap while the first is handled; it is never reset because the
     * activity then finishes.
     */
    boolean isCropping = false;
    boolean isReady = false;

    /**
     * Each reference is nulled after it is released, so a second call, such as onDestroy after
     * confirm, finds nothing left to recycle.
     */
    private void releaseBitmaps() {
        CropImageView cropImageView = this.cropImageView;
        if (cropImageView != null) {
            // The drawable is removed from the view first, so the view never draws a bitmap that
            // is about to be recycled.
            cropImageView.setDrawable(null, 0, 0);
        }
        this.cropImageView = null;
        Bitmap bitmap = this.m_Bitmap;
        // A bitmap shown from the application cache belongs to the editor that put it there.
        if (bitmap != null && !bitmap.isRecycled() && bitmap != CollageArtApplication.getCachedBitmap()) {
            this.m_Bitmap.recycle();
        }
        this.m_Bitmap = null;
        Bitmap bitmap2 = this.imageBitmap;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            this.imageBitmap.recycle();
        }
        this.imageBitmap = null;
    }

    private void loadBitmap(Uri uri) {
        showLoading();
        // The limit is multiplied by the image's long-to-short ratio so the shorter side stays
        // near it. With 1280 and a 4000 x 3000 image it becomes 1280 * 1.333 = 1706.
        int maxSize = getMaxSize();
        try {
            InputStream openInputStream = getContentResolver().openInputStream(uri);
            // Only the bounds are read here; the stream is closed, and the cropper is given the
            // uri itself for the full decode.
            BitmapFactory.Options decodeBounds = BitmapUtils.decodeBounds(openInputStream);
            openInputStream.close();
            int i = decodeBounds.outWidth;
            int i2 = decodeBounds.outHeight;
            maxSize = (int) (maxSize * (i > i2 ? (float) i / i2 : (float) i2 / i));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BitmapCropper.crop(this, uri, maxSize, new BitmapCropListener() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                if (bitmap != null) {
                    CropActivity.this.showCroppedBitmap(bitmap);
                } else {
                    new HashMap().put("action", "CropFinishIsNull");
                }
                // Loading is hidden whether or not a bitmap arrived; on null the confirm button
                // stays disabled.
                CropActivity.this.hideLoading();
            }
        });
    }

    /**
     * Low-memory devices get 612, mid-memory devices 960 and all others 1280, following the flags
     * set at application start.
     */
    public static int getMaxSize() {
        if (CollageArtApplication.lowMemoryDevice) {
            return 612;
        }
        if (CollageArtApplication.midMemoryDevice) {
            return 960;
        }
        return 1280;
    }

    private void initViews() {
        this.cropImageView = (CropImageView) findViewById(ViewIds.cropImageView);
        this.cancelBtn = findViewById(ViewIds.cancelButton);
        this.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropActivity.this.finish();
            }
        });
        this.confirmBtn = findViewById(ViewIds.confirmButton);
        this.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropActivity cropActivity = CropActivity.this;
                if (cropActivity.isCropping) {
                    return;
                }
                cropActivity.isCropping = true;
                cropActivity.showLoading();
                // The crop is taken before releaseBitmaps, which detaches the image from the view.
                Bitmap cropImage = CropActivity.this.cropImageView.getCropImage();
                CropActivity.this.releaseBitmaps();
                // With no crop, the screen closes without setting a result.
                if (cropImage == null) {
                    CropActivity.this.hideLoading();
                    CropActivity.this.finish();
                    return;
                }
                // Ownership of the crop passes to the application cache, which is where the next
                // screen or the caller reaches it.
                CollageArtApplication.setCachedBitmap(cropImage);
                if (!CropActivity.this.returnResult) {
                    Intent intent = new Intent(CropActivity.this, SizeActivity.class);
                    CropActivity.this.startActivity(intent);
                } else {
                    Intent intent2 = new Intent();
                    // The result intent carries no data; the bitmap is reached through the cache,
                    // not the intent.
                    CropActivity.this.setResult(RESULT_OK, intent2);
                }
                CropActivity.this.finish();
            }
        });
        // Confirm stays disabled until showCroppedBitmap has put an image into the view.
        this.confirmBtn.setEnabled(false);
    }

    public void showCroppedBitmap(Bitmap bitmap) {
        this.m_Bitmap = bitmap;
        bitmap.getWidth();
        this.m_Bitmap.getHeight();
        Bitmap bitmap2 = this.m_Bitmap;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap2);
        this.cropImageView.setDrawable(bitmapDrawable, 0, 0);
        this.cropImageView.setFloatRationWH(0.0f);
        this.confirmBtn.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(LayoutIds.cropActivity);
        Intent intent = getIntent();
        Uri uriExtra = intent.getParcelableExtra("uri");
        String action = intent.getAction();
        String type = intent.getType();
        // Views are set up before any source is handled, because showCroppedBitmap uses the crop
        // view and the confirm button.
        initViews();
        // A share intent whose type is not an image leaves both sources null and ends at the
        // load-failure check below.
        if ("android.intent.action.SEND".equals(action) && type != null) {
            if (type.startsWith("image/")) {
                this.m_uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
                HashMap hashMap = new HashMap();
                if (this.m_uri == null) {
                    hashMap.put("action_send", "image_uri_null");
                    Toast.makeText(this, StringIds.loadImageFailed, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    hashMap.put("action_send", "image_uri_normal");
                }
            }
        } else if (uriExtra != null) {
            this.m_uri = uriExtra;
        } else {
            HashMap hashMap2 = new HashMap();
            // The cached bitmap is shown directly, and releaseBitmaps skips it as long as it is
            // still the cached one.
            Bitmap cachedBitmap = CollageArtApplication.getCachedBitmap();
            this.m_Bitmap = cachedBitmap;
            if (cachedBitmap != null) {
                hashMap2.put("action", "swapBitmapNotNull");
                showCroppedBitmap(this.m_Bitmap);
            } else {
                hashMap2.put("action", "swapBitmapIsNull");
            }
        }
        if (this.m_uri == null && this.m_Bitmap == null) {
            Toast.makeText(this, "load image failed", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Only a uri source is decoded; a cached bitmap is already on screen.
        Uri uri = this.m_uri;
        if (uri != null) {
            loadBitmap(uri);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whatever confirm has not already released, for example when the user leaves
        // with the back or cancel button.
        releaseBitmaps();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
