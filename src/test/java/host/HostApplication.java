package host;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import app.config.MaterialServer;
import com.beltabex.collageart.Application.CollageArtApplication;
import java.io.IOException;
import materialserver.LoopbackMaterialServer;
import org.robolectric.Robolectric;

/**
 * The Application from the manifest, started the way the host sets up the device first: the
 * materials stand-in runs on loopback and the app's materials setting points at it, and the
 * manifest's content providers are installed, before the app's own onCreate runs.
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
        try { // as Android does before the Application's onCreate: the manifest's content providers
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
