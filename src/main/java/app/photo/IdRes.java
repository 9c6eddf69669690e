/*
 * View ids the photo picker looks up with findViewById to reach its grid, folder list, title,
 * buttons and each cell's check mark.
 */
package app.photo;

public abstract class IdRes {
    /**
     * Clicked to open or close the folder list; hidden while the list is open unless
     * showIconOnToggle is set.
     */
    public static int toggleButton = 2131363435;
    public static int headerLayout = 2131363459;
    public static int titleText = 2131363463;
    public static int itemCheck = 2131361957;
    public static int itemThumb = 2131361991;
    public static int backButton = 2131362069;
    public static int doneButton = 2131362073;
    public static int cameraButton = 2131362074;
    public static int folderButton = 2131362075;
    public static int selectButton = 2131362079;
    public static int previewButton = 2131362080;
    public static int itemBadge = 2131362151;
    /**
     * Container the grid fragment is added into by fragment transactions.
     */
    public static int fragmentContainer = 2131362179;
    public static int emptyView = 2131362181;
    public static int footerView = 2131362207;
    public static int gridView = 2131362390;
    public static int checkBox = 2131362512;
    /**
     * Shown or made invisible by the grid adapter according to whether the item's key is selected.
     */
    public static int checkMark = 2131362534;
    public static int overlay = 2131362537;
    public static int closeButton = 2131362564;
    public static int confirmButton = 2131362567;
    public static int progressBar = 2131362633;
    public static int titleArrow = 2131362658;
    public static int toggleIcon = 2131362690;
    public static int folderList = 2131362743;
    public static int selectedCount = 2131363148;
    public static int countLabel = 2131363149;
    public static int bottomBar = 2131363284;
    public static int topBar = 2131363418;
}
