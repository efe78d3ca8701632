package com.norbevia.android.g.u.b;

import com.norbevia.android.presentation.update.router.UpdateAppRouter;

/**
 * The update screen's view model: its button opens the app's page in the store app, as the launch
 * screen's forced update dialog does ("market://details?id=" and the app's package), and its
 * second button the same page on the store's web site.
 */
public class UpdateViewModel {

    static final String MARKET_URI = "market://details?id=";
    static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    private final UpdateAppRouter router;
    private final String packageName;

    public UpdateViewModel(UpdateAppRouter router, String packageName) {
        this.router = router;
        this.packageName = packageName;
    }

    public void onUpdateClicked() {
        router.openUrlIfAvailable(MARKET_URI + packageName);
    }

    public void onOpenStoreWebsiteClicked() {
        router.openExternalUrl(STORE_WEB_URL + packageName);
    }
}
