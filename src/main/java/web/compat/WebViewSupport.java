/*
 * Static helpers for WebView features reached through the support library boundary. Each feature
 * method first checks its WebViewFeature flag and, if that flag is unsupported, throws the
 * exception from unsupportedFeatureException. Otherwise it asks the shared factory from
 * WebViewFactoryHolder for a boundary provider for the given WebView, wraps it in a
 * WebViewProviderAdapter and calls it. getCurrentWebViewPackage asks WebViewPackages on API 26 and
 * above and reflects into the platform WebViewFactory below that.
 */
package web.compat;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.json.JSONException;

import webinternal.WebViewFactoryHolder;
import webinternal.WebViewFeature;
import webinternal.WebViewPackages;
import webinternal.WebViewProviderAdapter;
import webinternal.WebViewProviderFactory;

public abstract
class WebViewSupport {

    private static final Uri emptyOrigin = Uri.parse("");
    private static final Uri anyOrigin = Uri.parse("*");

    public interface
    WebMessageListener {
        void onPostMessage(WebView view, WebMessagePayload message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy)
                throws JSONException;
    }

    public static void
    addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
                          WebMessageListener listener) {
        if (!WebViewFeature.WEB_MESSAGE_LISTENER.isSupported())
            throw WebViewFeature.unsupportedFeatureException();
        // The set is copied into a String array in the set's own iteration order.
        getProvider(webView).addWebMessageListener(jsObjectName, allowedOriginRules.toArray(new String[0]), listener);
    }

    private static WebViewProviderBoundaryInterface
    createProvider(WebView webView) {
        return getFactory().createWebView(webView);
    }

    public interface
    RenderProcessClient {
    }

    public static PackageInfo
    getCurrentWebViewPackage() {
        return Build.VERSION.SDK_INT >= 26 ? WebViewPackages.getCurrentPackage() : getLoadedPackageInfoReflective();
    }

    private static WebViewProviderFactory
    getFactory() {
        return WebViewFactoryHolder.getFactory();
    }

    private static PackageInfo
    getLoadedPackageInfoReflective() {
        try {
            Class<?> webviewFactory = Class.forName("android.webkit.WebViewFactory");
            Method method = webviewFactory.getMethod("getLoadedPackageInfo");
            // The method is static, so it is invoked with a null receiver. Any reflection failure
            // returns null rather than throwing.
            return (PackageInfo) method.invoke(null);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException
                 | InvocationTargetException e) {
            return null;
        }
    }

    private static WebViewProviderAdapter
    getProvider(WebView arg) {
        // Builds a new boundary provider and adapter on every call; nothing is cached here.
        return new WebViewProviderAdapter(createProvider(arg));
    }

    public static boolean
    isMultiProcessEnabled2() {
        if (!WebViewFeature.MULTI_PROCESS.isSupported())
            throw WebViewFeature.unsupportedFeatureException();
        // Answered by the factory's statics rather than by a provider for a particular WebView.
        return getFactory().getStatics().isMultiProcessEnabled();
    }

    public static void
    removeWebMessageListener(WebView webView, String jsObjectName) {
        if (!WebViewFeature.WEB_MESSAGE_LISTENER.isSupported())
            throw WebViewFeature.unsupportedFeatureException();
        getProvider(webView).removeWebMessageListener(jsObjectName);
    }

    public static void
    setOffscreenPreRaster(WebView arg, boolean enabled) {
        if (!WebViewFeature.OFFSCREEN_PRE_RASTER.isSupported())
            throw WebViewFeature.unsupportedFeatureException();
        getProvider(arg).setOffscreenPreRaster(enabled);
    }

}
