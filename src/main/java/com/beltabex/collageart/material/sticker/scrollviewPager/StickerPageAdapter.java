/*
 * Shows up to eight stickers from one page of an online group. Each sticker is loaded from a file
 * under the app's external files directory and is downloaded there first when the file is absent.
 * bind maps the cell to sticker page * 8 + position and hands its url and sample size to
 * loadSticker. loadSticker either decodes the file or starts a DownloadManager download and
 * decodes the result in the callback. Each holder remembers its shown bitmap, so the shared
 * bitmaps list swaps the old one for the new one. Taps report the cell position and the sticker to
 * OnStickerClickListener.
 */
package com.beltabex.collageart.material.sticker.scrollviewPager;

import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import app.sticker.StickerImageRes;

import app.config.ScreenUtil;

import android.graphics.BitmapFactory;

import download.DownloadManager;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * 在线分组单页的贴纸Adapter，贴纸下载后缓存在本地
 */
public class StickerPageAdapter extends RecyclerView.Adapter {

    private OnStickerClickListener listener;
    private Context context ;
    private GroupRes group;
    /**
     * Zero-based page of the group; cell positions are offset by page * 8.
     */
    private int page = 0;
    /**
     * Holds the bitmap currently shown in each cell.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    public StickerPageAdapter(Context context,GroupRes group,int page){
        this.context = context;
        this.group = group;
        this.page = page;
    }

    public void setOnStickerClickListener(OnStickerClickListener l){
        this.listener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof StickerItemViewHolder){
            ((StickerItemViewHolder)holder).bind(group,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.res_list_item_sticker,parent,false);
        return new StickerItemViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Fixed at eight. Cells past the group's last sticker load nothing and ignore taps.
        return 8;
    }

    class StickerItemViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView ;
        TextView titleView;
        /**
         * The bitmap this holder last put on screen, used to remove its entry from bitmaps before
         * a new one is added.
         */
        Bitmap shownBitmap;
        public StickerItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(ViewIds.image_view);
            titleView = (TextView)itemView.findViewById(ViewIds.sticker_title_view);
            // Each cell is a quarter of the screen width and 60dp high, with icon margins of w/16
            // on every side.
            int w = ScreenUtil.getScreenWidth(context);
            itemView.getLayoutParams().height = ScreenUtil.dip2px(context,60);
            itemView.getLayoutParams().width = w/4;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imageView.getLayoutParams();
            int d = w/16 ;
            layoutParams.setMargins(d,d,d,d);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        int pos = getAdapterPosition();
                        // NO_POSITION arrives while the item is being removed or the adapter is
                        // reloading, and that case is skipped.
                        if(pos != RecyclerView.NO_POSITION && pos + page * 8 < group.getResList().size()) {
                            listener.onStickerClick(pos, (WBRes) group.getResList().get(pos+page*8));
                        }
                    }
                }
            });

            // White cell background, set once at creation.
            itemView.setBackgroundColor(Color.WHITE);
        }

        /**
         * The file path is <sticker dir>/<groupName>/<index>, where index is the sticker's own
         * index (kept as its sample size), not the cell position. A null or empty url loads nothing, even if the file
         * is already on disk. A failed download leaves the cell empty.
         */
        public void loadSticker(Context context,final String groupName, final String url, final int index,final ImageView imageView){
            try {
                if(url != null && !url.isEmpty()){
                    // Creates the group folder before any download so the target path has a
                    // parent. Group "Cats" with index 3 maps to .../Material/Stickers/Cats/3.
                    File groupFolder = new File(getStickerDir()+ "/" + groupName);
                    if(!groupFolder.exists()){
                        groupFolder.mkdirs();
                    }
                    File itemFile = new File(getStickerDir() + "/" + groupName + "/" + index);
                    // An existing file is used as it is and no download starts. A file that fails
                    // to decode leaves the cell unchanged.
                    if(itemFile.exists()){
                        Bitmap bitmap = BitmapFactory.decodeFile(itemFile.getAbsolutePath());
                        if(bitmap != null){
                            bitmaps.remove(shownBitmap);
                            shownBitmap = bitmap;
                            bitmaps.add(bitmap);
                            imageView.setImageBitmap(bitmap);
                        }
                    }else{
                        // The callback keeps the imageView passed in, so the decoded bitmap goes
                        // to that view when the download finishes.
                        DownloadManager.getInstance().download(context, url, groupFolder.getAbsolutePath()+ "/" + index, new DownloadManager.DownloadListener() {
                            @Override
                            public void onDownloadSuccess(String filename) {
                                Log.d("SSS", "s="+filename);
                                Bitmap bitmap = BitmapFactory.decodeFile(filename);
                                if(bitmap != null){
                                    bitmaps.remove(shownBitmap);
                                    shownBitmap = bitmap;
                                    bitmaps.add(bitmap);
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                            @Override
                            public void onDownloadFailed(Exception ex) {
                            }
                        });
                    }
                }
            }catch (Exception ex){
                // Failures are printed and the cell stays as it was. This includes a null external
                // files dir.
                ex.printStackTrace();
            }


        }

        /**
         * getExternalFilesDir(null) can return null when shared storage is unavailable, and then
         * this line throws.
         */
        public String getStickerDir(){
            File dir = context.getExternalFilesDir(null);
            return dir.getAbsolutePath() + "/Material/Stickers";
        }

        public void bind(GroupRes group,int index){
            List<WBRes> stickers = group.getResList();
            if(page*8+index < stickers.size()) {
                WBRes sticker = stickers.get(index+page*8);
                if (sticker instanceof StickerImageRes) {
                    StickerImageRes stickerImageRes = (StickerImageRes) sticker;
                    // The image file name is passed on as the download url.
                    String url = stickerImageRes.getImageFileName() ;
                    loadSticker(context,group.getName(),url,stickerImageRes.getSampleSize(),imageView);
                }
            }
        }
    }

    public interface OnStickerClickListener{
        void onStickerClick(int index,WBRes res);
    }
}
