package com.norbevia.android.ui.homepage.modules.shared.url;

import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.util.UrlProvider;

/**
 * The addresses of the home page modules' pages (a campaign's, the app downloader's terms): a
 * path of the site goes on the mobile site of the device's POS (a full address stays as it is);
 * the address that is shared also names the sharer's locale, so that the page opens in it.
 */
public class UrlCreator {

    private final AbTestSettings posService;

    public UrlCreator(AbTestSettings posService) {
        this.posService = posService;
    }

    public String createUrl(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = UrlProvider.getBaseUrl();
        if (base == null) {
            return path;
        }
        String relative = path.startsWith("/") ? path.substring(1) : path;
        return base.endsWith("/") ? base + relative : base + "/" + relative;
    }

    public String createShareUrl(String path) {
        String url = createUrl(path);
        if (url.isEmpty()) {
            return url;
        }
        return UrlProvider.appendUrlParameter(url, "locale", posService.getLocalePOS().getAndroidLocale().toString());
    }
}
