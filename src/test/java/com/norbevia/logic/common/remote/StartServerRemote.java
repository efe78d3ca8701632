package com.norbevia.logic.common.remote;

import android.content.Context;

import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * For the tests of the services on the company's API (the reviews service): points them at the
 * start server. The base URL is the server's; the endpoint keys are those of the server's
 * configuration answer (GUEST_REVIEWS_URL), the other keys those of the program's configuration;
 * the remote service sends each call to that address as a
 * plain HTTP request. Install with install(), undo with uninstall().
 */
public class StartServerRemote extends RemoteService {

    private static RemoteService previousRemote;
    private static Configuration previousConfig;

    public static void install(Context context, String serverUrl) throws Exception {
        final JSONObject config = new com.norbevia.android.logic.remote.RemoteService(context).get("/config?locale=en_US");
        previousRemote = RemoteService.getDefaultRemoteService();
        previousConfig = currentConfig();
        ConfigurationProvider.setConfig(new Configuration() {
            @Override
            public String getValue(ConfigurationKey key) {
                switch (key) {
                    case SERVER_BASE_URL: return serverUrl + "%s";
                    case SERVER_BASE_SECURE_URL: return serverUrl + "%s";
                    case SERVER_BASE_URL_ENVIRONMENT_FRAGMENT: return "%s";
                    case SERVER_BASE_URL_POS_SPECIFIC_FRAGMENT: return "";
                    default:
                        if (config.has(key.name())) {
                            return config.optString(key.name());
                        }
                        return previousConfig == null ? null : previousConfig.getValue(key);
                }
            }
            @Override public void reload() { }
            @Override public boolean isReady() { return true; }
        });
        RemoteService.setDefaultRemoteService(new StartServerRemote());
    }

    public static void uninstall() {
        RemoteService.setDefaultRemoteService(previousRemote);
        ConfigurationProvider.setConfig(previousConfig);
    }

    private static Configuration currentConfig() throws ReflectiveOperationException {
        java.lang.reflect.Field field = ConfigurationProvider.class.getDeclaredField("config");
        field.setAccessible(true);
        return (Configuration) field.get(null);
    }

    @Override
    public String call(String url, String parameters, RequestMethod requestMethod, boolean retry) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + parameters).openConnection();
        connection.setRequestMethod(requestMethod.name());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public String callDefaultPos(String url, String parameters, RequestMethod requestMethod, boolean retry) throws IOException {
        return call(url, parameters, requestMethod, retry);
    }
}
