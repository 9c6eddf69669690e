/*
 * Loads bitmaps for a sticker resource from one of several places: a cache file path, the app's
 * assets, the local online-sticker cache, or the base class for anything else. The location type
 * of the icon and of the image selects the decoder. Each decoder returns null instead of throwing
 * when reading fails. sampleSize is used only as part of the cached online sticker's file path,
 * not as a decode scale.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import bitmaputil.BitmapUtils;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class StickerImageRes extends WBImageRes {
   
    /**
     * Defaults to 1; for ONLINE stickers it names the cache file to read rather than setting a
     * decode scale.
     */
    private int sampleSize =1;

    /**
     * Decode bitmap from files
     */
    private Bitmap decodeFromFile(Context context, String path, int inSampleSize){
        // Decodes at full 32-bit colour, scaled down by inSampleSize, so a 1000x800 image with 2
        // comes out 500x400. An IOException, such as a missing path, is printed and yields null.
        Bitmap bitmap = null;       
        try {
            InputStream inputStream = new FileInputStream(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize; // width , height会缩小options.inSampleSize倍.
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decode bitmap from assets
     */
    public static Bitmap decodeFromAssets(Context context, String assetPath, int inSampleSize) {
        Bitmap bitmap = null;
        // A null asset path returns null before any stream is opened.
        if (assetPath == null)
            return null;
        try {
            InputStream is = context.getResources().getAssets().open(assetPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Assets decode to RGB_565, which uses 16 bits per pixel and has no alpha, half the
            // memory of the file decoder. Any Exception, not only an IOException, is caught and
            // yields null.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = inSampleSize; // width, height会缩小options.inSampleSize倍.
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Load cached sticker image
     */
    public Bitmap loadCachedSticker(Context context, String id, int size)
    {
        String cachePath = getStickerDirectory(context);
        // The layout is <stickers dir>/<id>/<size>, so id "cat" with size 1 reads
        // .../Material/Stickers/cat/1. The file is decoded at full size, and a missing file
        // returns null without being opened.
        File cachedFile = new File(cachePath + "/" + id +"/" + size);
        if(cachedFile.exists())
            return BitmapFactory.decodeFile(cachedFile.getAbsolutePath());
        return null;
    }

    /**
     * Get sticker cache directory
     */
    public String getStickerDirectory(Context context)
    {
        // Lives under the app's external files directory, requested with no subtype.
        return context.getExternalFilesDir(null).getAbsolutePath() + "/Material/Stickers";
    }   

    /**
     * Get sample size
     */
    public int getSampleSize() {
        return sampleSize;
    }

    /**
     * Set sample size
     */
    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    @Override
    public Bitmap getIconBitmap() {
        if (getIconFileName()==null)
            return null;
        // Cached icons decode at full size and asset icons at sample size 2, which halves the
        // width and height. A null icon file name returns null before the type is checked.
        if (getIconType()== WBRes.LocationType.CACHE)
            return decodeFromFile(context,getIconFileName(),1);
            else if (getIconType()== WBRes.LocationType.ASSERT)
            return decodeFromAssets(context, getIconFileName(),2);
        else
            return super.getIconBitmap();
    }

    @Override
    public void loadImageBitmap(final Context context,final OnImageLoadedListener imageLoaderListener){
        // With no location type, only onImageLoadFailed() is invoked, because none of the branches
        // below match null.
        if (imageType==null&&imageLoaderListener!=null)
            imageLoaderListener.onImageLoadFailed();
        Bitmap bmp=null;
        // RES and ASSERT are handled the same way, through BitmapUtils.loadAssetBitmap with the
        // raw imageFileName. The bitmap is only produced when a listener is present.
        if (imageType==WBRes.LocationType.RES){
            if (imageLoaderListener != null ) imageLoaderListener.onImageLoaded(BitmapUtils.loadAssetBitmap(context.getResources(), imageFileName));
        }
        else if (imageType==WBRes.LocationType.ASSERT){
            if (imageLoaderListener != null ) imageLoaderListener.onImageLoaded(BitmapUtils.loadAssetBitmap(context.getResources(), imageFileName));
        }
        else if(imageType==WBRes.LocationType.CACHE) {
        	// The file is decoded even when no listener is set, and the result is passed on as is,
        	// including null.
        	bmp=decodeFromFile(context,getImageFileName(),1);
        	if (imageLoaderListener != null ) imageLoaderListener.onImageLoaded(bmp);
        }
        else if(imageType==WBRes.LocationType.ONLINE){
            // ONLINE stickers are read only from the local cache keyed by getName() and sampleSize. The
            // listener gets null if nothing has been cached yet.
            bmp=loadCachedSticker(context,getName(),getSampleSize());
            if (imageLoaderListener != null ) imageLoaderListener.onImageLoaded(bmp);
        }     
    }   

    @Override
    public Bitmap getImageBitmap() {
        // Unlike loadImageBitmap, only CACHE is decoded here; every other non-null type is left to
        // the base class.
        if (imageType==null)
            return null;
        else if (imageType==WBRes.LocationType.CACHE)
            return decodeFromFile(context,getImageFileName(),1);
        else 
            return super.getImageBitmap();   
    }
}
