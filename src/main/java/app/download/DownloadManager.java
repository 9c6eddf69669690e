/*
 * Keeps a singleton registry of download tasks keyed by the MD5 hex of their URL, and starts them.
 * enqueue creates a TaskInfo, wraps the caller's callback in a CallbackProxy tagged with the same
 * key, stores the entry and runs a DownloadTask on the calling thread. attach later swaps a new
 * callback onto an existing entry, and isDownloading reads its state. The state moves through the
 * int constants as DownloadTask runs, and CallbackProxy removes the entry on a final success or
 * failure.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * DownloadManager: Download and verify file.
 */

public class DownloadManager {
    public static final int ERROR =17;
    public static final int SUCCESS =18;
    public static final int DOWN_LOADING=19;
    public static final int DOWNLOAD_TYPE_INTERNET=20;
    public static final int DOWNLOAD_TYPE_ASSET=21;
    private static DownloadManager instance;
    /**
     * Raw map from the String key to TaskInfo, so reads need a cast. enqueue adds entries and
     * CallbackProxy removes them.
     */
    private Map tasks=new HashMap();
    private static String toHex(byte[] hash)
    {
        StringBuilder sb = new StringBuilder();

        for (int i=0; i< hash.length; i++) {
            // Masking with 0xFF turns a negative byte into 0..255, so -5 becomes 251 and gives
            // "fb". A value below 16, such as 10, gives "a" and is padded to "0a", so each byte
            // yields exactly two characters.
            String hex = Integer.toHexString(0xFF & hash[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }


    public static DownloadManager getInstance(){
            if (instance==null){
                synchronized (DownloadManager.class){
                    if (instance==null){
                        instance=new DownloadManager();
                    }
                }
            }
            return instance;

    }

    public static String md5(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(password.getBytes());
            return toHex(digest.digest());
        }catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the key falls back to the decimal String hashCode, which is
            // still the same for the same URL.
            return String.valueOf(password.hashCode());
        }

    }


    public  void attach(TaskCallback taskCallback, String url) {
            if(taskCallback==null||TextUtils.isEmpty(url))return;
            taskCallback.setTag(md5(url));
            TaskInfo taskInfo = (TaskInfo) tasks.get(md5(url));
            // Without a matching entry nothing is attached. An existing entry gets a fresh proxy,
            // replacing whichever callback it had.
            if(taskInfo!=null){
                taskInfo.setCallback(new CallbackProxy(taskCallback));
            }
    }


    public Map getTasks() {
        return tasks;
    }


    public boolean isDownloading(String url) {
        if(url==null)return false;
        if (tasks.get(md5(url))!=null)
        if(((TaskInfo)tasks.get(md5(url))).getState()==DOWN_LOADING){
            return true;
        }
        return false;
    }


    public void enqueue(boolean isRemote,Context context,String url,String temp,String path,String expectedMd5,TaskCallback taskCallback){

        if(TextUtils.isEmpty(url))return;
        String id =md5(url);
        if(taskCallback!=null)taskCallback.setTag(id);
        TaskInfo taskInfo=new TaskInfo(id);
        taskInfo.setCallback(new CallbackProxy(taskCallback));
        if (isRemote)
            taskInfo.setType(DOWNLOAD_TYPE_INTERNET);
        else  taskInfo.setType(DOWNLOAD_TYPE_ASSET);
        tasks.put(id,taskInfo);
        // run is called directly, so the state change and start event happen before enqueue
        // returns. For a remote download the transfer itself continues on OkHttp's threads.
        new DownloadTask(context.getApplicationContext(),taskInfo,url,temp,path,true,expectedMd5).run();

    }

    public static class TaskInfo{
        private CallbackProxy callback;
        /**
         * A new task reads as ERROR until DownloadTask.run switches it to DOWN_LOADING.
         */
        private int state=ERROR;
        private int type=DOWNLOAD_TYPE_INTERNET;
        private String key;

        public TaskInfo(String key){
            this.key =key;
        }

        public CallbackProxy getCallback() {
            return callback;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public String getKey() {
            return key;
        }

        public void setCallback(CallbackProxy callback) {
            this.callback = callback;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
