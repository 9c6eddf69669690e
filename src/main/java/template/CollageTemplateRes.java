package template;

import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.io.FileLocation;

/**
 * A collage template: its cells (CollageLayout list in 3060 x 3060 template units) and the
 * spacing values they were built with. A preset template keeps no cells until its TemplateInfo.xml
 * (infoPath, under folderPath) is parsed. The thumbnail is the icon of WBRes, the image path the
 * image of WBImageRes.
 */
public class CollageTemplateRes extends WBImageRes {
    private List layouts;
    private int border;
    private int spacing;
    private int padding;
    private int margin;
    private String folderPath;
    private String infoPath;
    private int pieceCount;
    private FileLocation fileLocation = FileLocation.ASSERT;

    public void setImagePath(String path) {
        setImageFileName(path);
    }

    public void setLocationType(WBRes.LocationType type) {
        setImageType(type);
    }

    public void setThumbnailPath(String path) {
        setIconFileName(path);
    }

    public void setSourceLocation(WBRes.LocationType type) {
        setIconType(type);
    }

    public void setLayouts(List layouts) {
        this.layouts = layouts;
    }

    public List getLayouts() {
        return layouts;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public int getBorder() {
        return border;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getMargin() {
        return margin;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setInfoPath(String infoPath) {
        this.infoPath = infoPath;
    }

    public String getInfoPath() {
        return infoPath;
    }

    public void setPieceCount(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    /** Cells of the template: the parsed or built cell count, else the preset's piece count. */
    public int getImageCount() {
        return layouts != null ? layouts.size() : pieceCount;
    }

    public void setFileLocation(FileLocation fileLocation) {
        this.fileLocation = fileLocation;
    }

    public FileLocation getFileLocation() {
        return fileLocation;
    }
}
