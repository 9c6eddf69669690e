package sharing;

/** The apps a picture can be shared to directly, by package name. */
public enum ShareType {
    INSTAGRAM("com.instagram.android"),
    FACEBOOK("com.facebook.katana"),
    TWITTER("com.twitter.android"),
    WHATSAPP("com.whatsapp");

    public final String packageName;

    ShareType(String packageName) {
        this.packageName = packageName;
    }
}
