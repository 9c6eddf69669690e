package medialoader;

import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * Photos grouped by folder (media-store bucket). Folder 0 holds every photo; the others follow in
 * the order their newest photo appears. The lists may be changed in place by the screens.
 */
public class MediaLoadResult {
    private final List<List<ImageMediaItem>> folders;
    private final List<String> folderNames;

    MediaLoadResult(List<List<ImageMediaItem>> folders, List<String> folderNames) {
        this.folders = folders;
        this.folderNames = folderNames;
    }

    public List<List<ImageMediaItem>> getFolders() {
        return folders;
    }

    public String getFolderName(int index) {
        return folderNames.get(index);
    }
}
