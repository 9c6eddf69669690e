/*
 * Integer view ids for the privacy dialogs. PrivacyPolicyHelper uses the agree and disagree ids
 * for the first dialog (suffix 1) and the confirmation dialog (suffix 2).
 */
package app.privacy;

public abstract class ViewIds {

    public static int bottomBar = 2131361907;
    public static int dividerView = 2131361908;
    public static int agreeButton1 = 2131362679;
    public static int agreeButton2 = 2131362680;
    public static int contentText = 2131363159;
    public static int contentText2 = 2131363160;
    public static int disagreeButton2 = 2131363452;
    public static int disagreeButton1 = 2131363454;
    public static int messageView = 2131363541;
    public static int scrollView = 2131363542;

}
