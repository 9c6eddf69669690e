/*
 * Shows one page of background thumbnails in a four-column grid and reports the user's choice
 * through BackgroundCallback. setParams and setListener must be called before the view is created,
 * because onCreateView reads groupIndex and loadType when it loads the adapter. A tapped image
 * whose local file is missing is first downloaded with DownloadUtil and unzipped into the
 * Background folder under the app's external files directory; only then is it reported as
 * selected. Colors, gradients and images already on disk are reported at once. clear, which
 * onDestroy calls, releases the adapter's items and bitmaps.
 */
package background;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.beltabex.collageart.Application.CollageArtApplication;

import app.config.MaterialServer;

import java.io.File;

import zip.ZipUtils;

import appres.LayoutIds;
import appres.ViewIds;
import org.obvivex.sysresource.resource.WBRes;

public class BackgroundFragment extends Fragment {

    private BackgroundGridAdapter adapter; // background adapter
    private GridView gridView;

    private int groupIndex;
    private int loadType;

    /**
     * The host implements this interface. onDownloadStart and onDownloadEnd bracket each download
     * so the host can show and hide progress. onBackgroundSelected carries the chosen resource
     * with this page's group index.
     */
    public interface BackgroundCallback{
        void onBackgroundSelected(WBRes res, int groupIndex);

        void onDownloadEnd();

        void onDownloadStart();
    }

    private BackgroundCallback listener;

    /**
     * Also called by the pager adapter on release. It does nothing before onCreateView, because
     * adapter is still null then.
     */
    public void clear() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    /**
     * Stores the page position and source type that onCreateView passes to loadBackgrounds.
     * Calling it after the view exists does not change the loaded items.
     */
    public void setParams(int index, int loadType){
        this.groupIndex = index;
        this.loadType = loadType;
    }

    public void setListener(BackgroundCallback listener){
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.bg_fragment,
                container, false);
        gridView = (GridView) v.findViewById(ViewIds.bg_grid);

        adapter = new BackgroundGridAdapter();
        // init must come before loadBackgrounds. It sets the context that the data source is built
        // from and the thumbnail size that getView uses.
        adapter.init(getActivity());
        adapter.loadBackgrounds(groupIndex, loadType);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id)
            {
                WBRes res = (WBRes) adapter.getItem(position);
                // The tapped cell is marked before the null check, so the selection mark moves
                // even when getItem returns null for that position.
                adapter.setSelectedPosition(position);
                if (res != null)
                {
                    if(res instanceof BackgroundImageRes) {
                        BackgroundImageRes backRes = (BackgroundImageRes)res;
                        // A null local path means there is no file to fetch, so the image is
                        // reported directly. A path to a missing file starts a download instead,
                        // and the selection is reported later from the download's success
                        // callback.
                        if(backRes.getLocalPath() != null) {
                            File file = new File(backRes.getLocalPath());
                            if(!file.exists()) {
                                downloadBackground(backRes);
                                return;
                            }
                            else {
                                if(listener != null) {
                                    listener.onBackgroundSelected(res, groupIndex);
                                }
                            }
                        }
                        else {
                            if(listener != null) {
                                listener.onBackgroundSelected(res, groupIndex);
                            }
                        }
                    }
                    else {
                        if(listener != null) {
                            listener.onBackgroundSelected(res, groupIndex);
                        }
                    }
                }
            }
        });

        gridView.setAdapter(adapter);

        // Four columns matches the quarter-of-screen cell width that BackgroundGridAdapter.getView
        // computes.
        gridView.setNumColumns(4);

        return v;
    }

    private void downloadBackground(final BackgroundImageRes backRes){
        if(listener != null) {
            listener.onDownloadStart();
        }

        String rootPath = CollageArtApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath();
        final String filePath = rootPath + "/Background/";
        // The file name is the last URL path segment, so a download URL ending in /bg/spring.zip
        // saves as Background/spring.zip.
        final String fileName = backRes.getDownloadUrl().substring(backRes.getDownloadUrl().lastIndexOf("/") + 1);

        File temp = new File(filePath);
        if(!temp.exists()) temp.mkdirs();

        // MaterialServer.url turns the resource's download path into the URL that is actually
        // requested.
        String zipUrl = MaterialServer.url(CollageArtApplication.getAppContext(), backRes.getDownloadUrl());
        DownloadUtil.getInstance().download(zipUrl, filePath, fileName, new DownloadUtil.DownloadListener() {
            @Override
            public void onProgress(int progress) {
            }

            // A failure only ends the download and reports no selection. DownloadUtil calls these
            // methods from OkHttp's worker thread, so the listener runs off the main thread.
            @Override
            public void onError(Exception e) {
                if(listener != null) {
                    listener.onDownloadEnd();
                }
            }

            @Override
            public void onSuccess(File file) {
                String zipPath = filePath + fileName;
                // Drops the last four characters, the extension, so spring.zip unzips into
                // Background/spring.
                String unzipPath = filePath + fileName.substring(0, fileName.length() - 4);

                extractAndDelete(zipPath, unzipPath); // 解压后删除压缩包

                if(listener != null) {
                    listener.onDownloadEnd();
                    // The selection is reported only if unzipping produced the file at the
                    // resource's local path. Otherwise the host only sees the download end.
                    if(new File(backRes.getLocalPath()).exists()) {
                        listener.onBackgroundSelected(backRes, groupIndex);
                    }
                }
            }
        });
    }

    /**
     * An unzip that returns false is turned into an IOException. Any failure is logged and
     * swallowed, and the zip is kept because deleteFile is skipped.
     */
    private void extractAndDelete(String zipPath, String unzipPath){

        try {
            if (!ZipUtils.unzip(zipPath, unzipPath)) throw new java.io.IOException("unzip failed: " + zipPath);
            deleteFile(zipPath);
        } catch (Exception e) {
            Log.e("",""+"解压失败" + " Exception e: " +  e.toString());
        }
    }

    /**
     * Returns true only when fileName names an existing regular file that was deleted.
     * Directories, missing paths and failed deletes log a message and return false.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + fileName + "成功！");
                return true;
            } else {
                Log.e("", "删除单个文件" + fileName + "失败！");
                return false;
            }
        } else {
            Log.e("", "删除单个文件失败：" + fileName + "不存在！");
            return false;
        }
    }

    @Override
    public void onDestroy() {
        clear();
        super.onDestroy();
    }

}
