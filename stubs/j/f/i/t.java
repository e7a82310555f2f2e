// Stands in for rxhttp's request builders (RxHttpFormParam for r.q, RxHttpNoBodyParam for r.l,
// obfuscated as j.f.i.t): form fields or query parameters, sent with HttpURLConnection.
package j.f.i;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class t {
    private final boolean post;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    t(boolean post, String url) {
        this.post = post;
        this.url = url;
    }

    /** Adds a form field (POST) or query parameter (GET). */
    public t t(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** The response body parsed with Gson into {@code type}. */
    public <T> ObservableCall<T> b(Class<T> type) {
        return new ObservableCall<>(this, type);
    }

    String execute() throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        String target = r.resolve(url);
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
}
