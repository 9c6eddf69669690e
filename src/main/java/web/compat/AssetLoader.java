/*
 * Routes WebView resource requests to handlers chosen by scheme, host and path prefix. The Builder
 * collects path and handler pairs and turns each into a PathHandler with the shared domain and
 * http setting. shouldInterceptRequest tries them in insertion order, strips the matched prefix
 * from the path, and returns the first non-null response, or null when none matches.
 */
package web.compat;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class AssetLoader {

  private final List<PathHandler> pathHandlers;

  AssetLoader(List pathHandlers) {
    this.pathHandlers = pathHandlers;
  }

  public WebResourceResponse shouldInterceptRequest(Uri url) {
    WebResourceResponse response = null;

    for (PathHandler handler : pathHandlers) {
      ResourceHandler resourceHandler = handler.matchRequest(url);
      if (resourceHandler == null) continue;
      // A handler that returns null lets later matching handlers try the same request.
      response = resourceHandler.handle(handler.stripPrefix(url.getPath()));
      if (response == null) continue;
      break;
    }

    return response;
  }

  /** Matches {@code http[s]://{domain}{pathPrefix}*} and forwards to {@code handler}. */
  static class
  PathHandler {
    final String authority;
    final String pathPrefix;
    final boolean httpAllowed;
    final ResourceHandler handler;

    PathHandler(
        String authority,
        String pathPrefix,
        boolean httpAllowed,
        ResourceHandler handler) {
      // The prefix must begin and end with '/'. "/assets/" passes, while "assets/" or "/assets"
      // throw.
      if (pathPrefix.isEmpty() || pathPrefix.charAt(0) != '/') {
        throw new IllegalArgumentException("Path should start with a slash '/'.");
      }
      if (!pathPrefix.endsWith("/")) {
        throw new IllegalArgumentException("Path should end with a slash '/'");
      }

      this.authority = authority;
      this.pathPrefix = pathPrefix;
      this.httpAllowed = httpAllowed;
      this.handler = handler;
    }

    public String stripPrefix(String path) {
      // replaceFirst treats the prefix as a regular expression. For prefix "/assets/" and path
      // "/assets/img/a.png", the result is "img/a.png".
      return path.replaceFirst(pathPrefix, "");
    }

    public ResourceHandler matchRequest(Uri url) {
      // Plain http is refused unless httpAllowed is set, and any scheme other than http or https
      // is refused.
      if (url.getScheme().equals("http") && !httpAllowed) return null;
      if (!url.getScheme().equals("http") && !url.getScheme().equals("https")) return null;

      // The authority includes any port, so the host and port must equal the configured domain
      // exactly.
      if (!url.getAuthority().equals(authority)) return null;
      if (!url.getPath().startsWith(pathPrefix)) return null;

      return handler;
    }
  }

  public interface
  ResourceHandler {
    WebResourceResponse handle(String requestUrl);
  }

  public
  static final class Builder {
    private String domain = "appassets.androidplatform.net";
    /**
     * Defaults to false, and this Builder has no setter for it, so every PathHandler it builds
     * rejects http.
     */
    private boolean allowHttp;
    private final List<Pair<String, ResourceHandler>> handlers = new ArrayList<>();

    public Builder() {}

    public Builder addPathHandler(String path, ResourceHandler handler) {
      handlers.add(Pair.create(path, handler));
      return this;
    }

    public AssetLoader build() {
      List<PathHandler> list = new ArrayList<>();

      for (Pair<String, ResourceHandler> pair : handlers) {
        String path = pair.first;
        ResourceHandler handler = pair.second;
        list.add(new PathHandler(domain, path, allowHttp, handler));
      }

      return new AssetLoader(list);
    }

    /**
     * The domain is copied into each PathHandler at build time, so it affects only later build()
     * calls.
     */
    public Builder setDomain(String domain) {
      this.domain = domain;
      return this;
    }
  }

}
