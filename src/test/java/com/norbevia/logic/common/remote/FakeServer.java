package com.norbevia.logic.common.remote;

import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.io.IOException;

/**
 * For the services' tests: a configuration whose endpoint keys read as their own names under
 * http(s)://www.test/, and a remote service that records the last call and answers with a given
 * body (null: fails as unreachable). Install with install(), undo with uninstall(),
 * which puts back the configuration and the remote service that were there before.
 */
public class FakeServer extends RemoteService {

    /**
     * Static initialisation runs before install's body first executes, so this holds the default
     * service from before any FakeServer was set.
     */
    private static final RemoteService ORIGINAL = RemoteService.getDefaultRemoteService();

    public String answer;
    public String url;
    public String parameters;
    public RequestMethod method;

    private static Configuration previousConfig;

    public static FakeServer install(String answer) {
        // A second install while a FakeServer is the default must not overwrite the saved
        // configuration, or uninstall would put back the fake one.
        if (!(RemoteService.getDefaultRemoteService() instanceof FakeServer)) {
            previousConfig = currentConfig();
        }
        ConfigurationProvider.setConfig(new Configuration() {
            @Override
            public String getValue(ConfigurationKey key) {
                switch (key) {
                    case SERVER_BASE_URL: return "http://%s/";
                    case SERVER_BASE_SECURE_URL: return "https://%s/";
                    case CRASH_REPORT_FULL_URL: return "https://%s/crash";
                    case SERVER_BASE_URL_ENVIRONMENT_FRAGMENT: return "www%s.test";
                    case SERVER_BASE_URL_POS_SPECIFIC_FRAGMENT:
                    case CRASH_REPORT_FULL_URL_POS_SPECIFIC_FRAGMENT: return "";
                    default: return key.name().toLowerCase();
                }
            }
            @Override public void reload() { }
            @Override public boolean isReady() { return true; }
        });
        FakeServer server = new FakeServer();
        server.answer = answer;
        RemoteService.setDefaultRemoteService(server);
        return server;
    }

    public static void uninstall() {
        RemoteService.setDefaultRemoteService(ORIGINAL);
        ConfigurationProvider.setConfig(previousConfig);
    }

    private static Configuration currentConfig() {
        try {
            // The provider's field is read directly as a static field (get with null); a missing
            // field surfaces as IllegalStateException.
            java.lang.reflect.Field field = ConfigurationProvider.class.getDeclaredField("config");
            field.setAccessible(true);
            return (Configuration) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String call(String url, String parameters, RequestMethod requestMethod, boolean retry) throws IOException {
        this.url = url;
        this.parameters = parameters;
        this.method = requestMethod;
        // URL, parameters and method are stored before this check, so tests that install null
        // still see what was sent.
        if (answer == null) {
            throw new IOException("unreachable");
        }
        return answer;
    }

    @Override
    public String callDefaultPos(String url, String parameters, RequestMethod requestMethod, boolean retry) throws IOException {
        return call(url, parameters, requestMethod, retry);
    }
}
