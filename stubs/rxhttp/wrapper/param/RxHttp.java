// Stands in for rxhttp's RxHttp, which no registry serves: a request with form fields or query
// parameters, sent with HttpURLConnection on RxJava's io scheduler, its body parsed with Gson. It
// also holds the setting that points requests at a server: a base URL for relative paths, and
// hosts mapped elsewhere.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxHttp {
    private static final Gson GSON = new Gson();
    private static volatile String baseUrl;
    private static final Map<String, String> hosts = new ConcurrentHashMap<>();
    private final boolean post;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(boolean post, String url) {
        this.post = post;
        this.url = url;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** Requests to a full URL on {@code host} go to {@code replacementBaseUrl} with the same path and query. */
    public static void mapHost(String host, String replacementBaseUrl) {
        hosts.put(host, replacementBaseUrl);
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    public static RxHttp get(String url) {
        return new RxHttp(false, url);
    }

    /** Adds a form field (POST) or query parameter (GET). */
    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** The response body parsed with Gson into {@code type}, requested on subscribe. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            try {
                T value = GSON.fromJson(execute(), type);
                if (value == null) {
                    throw new IOException("empty response");
                }
                emitter.onNext(value);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        String target = resolve(url);
        if (!post && query.length() > 0) {
            target += (target.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " " + target);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String resolve(String url) throws MalformedURLException {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return new URL(new URL(baseUrl), url).toString();
        }
        URL u = new URL(url);
        String replacement = hosts.get(u.getHost());
        return replacement == null ? url : new URL(new URL(replacement), u.getFile().replaceFirst("^/", "")).toString();
    }
}
