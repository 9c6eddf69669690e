package host;

import app.config.MaterialServer;
import com.beltabex.collageart.Application.CollageArtApplication;

/**
 * The Application from the manifest, started the way the host sets up the device first: the
 * materials setting points at the loopback materials stand-in before the app's own onCreate runs.
 */
public class HostApplication extends CollageArtApplication {
    @Override
    public void onCreate() {
        getSharedPreferences(MaterialServer.PREFS, MODE_PRIVATE).edit()
                .putString(MaterialServer.KEY, Materials.baseUrl()).commit();
        super.onCreate();
    }
}
