package config;

/** App-wide switches. */
public class AppFlags {
    /** TopBar.updateSaveButton shows the save text when set, the save icon otherwise. */
    public static boolean saveTextEnabled = true;
}
