// Stands in for rxhttp's RxHttp entry class (obfuscated as j.f.i.r): makes requests and holds the
// setting that points them at a server: a base URL for relative paths, and hosts mapped elsewhere.
package j.f.i;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class r {
    private static volatile String baseUrl;
    private static final Map<String, String> hosts = new ConcurrentHashMap<>();

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** Requests to a full URL on {@code host} go to {@code replacementBaseUrl} with the same path and query. */
    public static void mapHost(String host, String replacementBaseUrl) {
        hosts.put(host, replacementBaseUrl);
    }

    /** POST form request. */
    public static t q(String path) {
        return new t(true, path);
    }

    /** GET request. */
    public static t l(String url) {
        return new t(false, url);
    }

    static String resolve(String url) throws MalformedURLException {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return new URL(new URL(baseUrl), url).toString();
        }
        URL u = new URL(url);
        String replacement = hosts.get(u.getHost());
        return replacement == null ? url : new URL(new URL(replacement), u.getFile().replaceFirst("^/", "")).toString();
    }
}
