package background;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A background image. An online one also has its image URL, the URL of its zip pack and the local
 * path that the unpacked pack fills.
 */
public class BackgroundImageRes extends WBImageRes {

    private String url;
    private String downloadUrl;
    private String localPath;
    private boolean online;
    private String uniqId;

    public void setOnlineUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setOnlineZipUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setLocalStorePath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setUniqId(String uniqId) {
        this.uniqId = uniqId;
    }
}
