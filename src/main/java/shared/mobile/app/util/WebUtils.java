package shared.mobile.app.util;

/**
 * Helpers for the web views that show HTML text held by the app.
 */
public final class WebUtils {

    private static final String BASE_URL = "file:///android_asset/";

    private WebUtils() {
    }

    /**
     * The base URL that relative links and images of app-held HTML resolve against.
     */
    public static String getBaseUrl() {
        return BASE_URL;
    }
}
