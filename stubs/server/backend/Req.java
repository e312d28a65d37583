package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the backend: its path with "//" collapsed and in lower case, and its query and
 * form parameters, looked up ignoring the case of their names.
 */
public final class Req {

    public final String method;
    public final String path;
    public final String rawQuery;
    public final String body;
    private final HttpExchange exchange;
    private final Map<String, String> params = new LinkedHashMap<>();

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod().toUpperCase();
        URI uri = exchange.getRequestURI();
        String rawPath = uri.getRawPath() == null ? "" : uri.getRawPath();
        // A path that starts with "//" reaches here parsed as an authority.
        if (uri.getScheme() == null && uri.getRawAuthority() != null) {
            rawPath = "/" + uri.getRawAuthority() + rawPath;
        }
        path = ("/" + rawPath).replaceAll("/+", "/").toLowerCase();
        rawQuery = uri.getRawQuery();
        body = read(exchange.getRequestBody());
        parse(rawQuery);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void parse(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key.toLowerCase(), value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    /** A plain parameter, "" when absent. */
    public String param(String name) {
        String value = params.get(name.toLowerCase());
        return value == null ? "" : value;
    }

    public boolean has(String name) {
        return params.containsKey(name.toLowerCase());
    }

    /** A parameter that the app RSA-encrypted. */
    public String rsa(String name) {
        return Crypto.decrypt(param(name));
    }

    public String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The address the app used for this backend, ending in "/". */
    public String base() {
        return "http://" + header("Host") + "/";
    }

    /** The session token: a sessionid parameter, else the Authorization header. */
    public String token() {
        String token = param("sessionid");
        return token.isEmpty() ? header("Authorization") : token;
    }
}
