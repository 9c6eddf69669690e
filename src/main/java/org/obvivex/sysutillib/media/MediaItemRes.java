package org.obvivex.sysutillib.media;

/**
 * One entry of a media list. The camera entry is a placeholder that stands for "take a photo".
 */
public class MediaItemRes {
    private boolean cameraItem = false;

    public boolean isCameraItem() {
        return cameraItem;
    }

    public void setCameraItem(boolean cameraItem) {
        this.cameraItem = cameraItem;
    }
}
