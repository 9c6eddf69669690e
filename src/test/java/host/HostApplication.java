package host;

import app.config.MaterialServer;
import com.beltabex.collageart.Application.CollageArtApplication;
import java.io.IOException;
import materialserver.LoopbackMaterialServer;

/**
 * The Application from the manifest, started the way the host sets up the device first: the
 * materials stand-in runs on loopback and the app's materials setting points at it before the app's
 * own onCreate runs.
 */
public class HostApplication extends CollageArtApplication {
    private static LoopbackMaterialServer server;

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                server = LoopbackMaterialServer.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences(MaterialServer.PREFS, MODE_PRIVATE).edit()
                .putString(MaterialServer.KEY, server.baseUrl()).commit();
        super.onCreate();
    }
}
