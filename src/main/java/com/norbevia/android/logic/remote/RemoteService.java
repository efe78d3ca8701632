/*
 * Makes blocking HTTP calls with HttpURLConnection to the base URL plus a path. get and post read
 * the answer as JSON, while openPost only sends the form and returns the open connection. Each
 * successful JSON answer is handed, with its path, to every registered SessionListener before the
 * caller gets it. A non-200 answer and an unparseable body both surface as IOException.
 */
package com.norbevia.android.logic.remote;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.session.SessionListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls the company's servers at the address that the server_base_url setting names (the
 * norbevia.server.url system property overrides it) and hands each JSON answer to the registered
 * listeners. Cookies go along through the default CookieHandler.
 */
public class RemoteService {

    private final String defaultBaseUrl;
    /**
     * Copy-on-write lets a listener register while an answer is being handed out on another
     * thread.
     */
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();

    public RemoteService(Context context) {
        defaultBaseUrl = context.getString(R.string.server_base_url);
    }

    public void register(SessionListener listener) {
        listeners.add(listener);
    }

    /**
     * Read at each request, so a server started later (as the tests do) is found.
     */
    public String getBaseUrl() {
        return System.getProperty("norbevia.server.url", defaultBaseUrl);
    }

    public JSONObject get(String pathAndQuery) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + pathAndQuery).openConnection();
        // The five-second connect and read limits make an unresponsive server fail the call with
        // an IOException instead of hanging.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        return answer(connection, pathAndQuery);
    }

    /**
     * Posts the form (URL-encoded) and reads the JSON answer as get does.
     */
    public JSONObject post(String path, Map<String, String> form) throws IOException {
        return answer(openPost(path, form), path);
    }

    /**
     * Sends the form (URL-encoded) by POST; the caller reads the answer and disconnects.
     */
    public HttpURLConnection openPost(String path, Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // An '&' goes before every pair except the first. For example, a map iterating a=1
            // then b="x y" gives a=1&b=x+y, and a null value gives an empty one.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in chunks of up to 4096 bytes until read returns -1 at the end of the stream. The
        // bytes are decoded as UTF-8 only at the end, so a character split across chunks stays
        // whole.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private JSONObject answer(HttpURLConnection connection, String pathAndQuery) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            // getInputStream itself throws for statuses of 400 and up, so this check catches the
            // other non-200 codes, such as 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + pathAndQuery);
            }
            JSONObject body = new JSONObject(read(in));
            for (SessionListener listener : listeners) {
                listener.onResponse(pathAndQuery, body);
            }
            return body;
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            // Runs on success and on every failure, so get and post always disconnect.
            connection.disconnect();
        }
    }
}
