package org.obvivex.photoselector.service;

import android.net.Uri;

import org.obvivex.sysutillib.media.MediaItemRes;

/**
 * A photo of the device's media store (or one just taken by the camera): its file path and the
 * Uri it is read through.
 */
public class ImageMediaItem extends MediaItemRes {
    private String path;
    private Uri uri;
    private boolean captured = false;

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    /** Identifies the photo; null for the camera entry. */
    public String getKey() {
        return uri == null ? null : uri.toString();
    }
}
