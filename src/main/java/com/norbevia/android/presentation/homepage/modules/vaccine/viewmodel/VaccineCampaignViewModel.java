/*
 * Backs the vaccine campaign home page module: it supplies the formatted title, reports when the
 * module is shown and clicked, and opens the campaign page. The title is resolved once in the
 * constructor from resources. The page URL is rebuilt on each click from the base URL and the
 * current point of sale in AbTestSettings. On resume the view model shows itself and reports the
 * module as loaded under its ModuleType name.
 */
package com.norbevia.android.presentation.homepage.modules.vaccine.viewmodel;

import android.content.res.Resources;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;
import com.norbevia.android.tracking.vaccine.VaccineCampaignTracker;
import com.norbevia.android.ui.common.web.router.VaccineCampaignRouter;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.util.UrlProvider;

import kotlin.jvm.internal.Intrinsics;

public final class VaccineCampaignViewModel extends HomePageModuleViewModel implements DefaultLifecycleObserver {
    private final VaccineCampaignRouter router;
    private final AbTestSettings posService;
    private final VaccineCampaignTracker tracker;
    /**
     * Holds the whole formatted campaign title, which is the brand name inserted into
     * vaccine_campaign_title, not just the brand name; getTitle returns it.
     */
    private final String brandName;

    public VaccineCampaignViewModel(VaccineCampaignRouter router, AbTestSettings posService,
            VaccineCampaignTracker tracker, Resources resources, HomePageRouter homePageRouter) {
        super(homePageRouter);
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(posService, "posService");
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        this.router = router;
        this.posService = posService;
        this.tracker = tracker;
        String string = resources.getString(R.string.vaccine_campaign_title, resources.getString(R.string.brand_name));
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…ing(R.string.brand_name))");
        brandName = string;
    }

    private final String buildPageUrl() {
        // Appends pos (the POS name) and then locale (the string form of the POS's Android locale)
        // to the base URL plus page/returntotravel-app, each through
        // UrlProvider.appendUrlParameter; the POS is read once for each parameter.
        return appendParameter(
                appendParameter(Intrinsics.stringPlus(UrlProvider.getBaseUrl(), "page/returntotravel-app"), "pos",
                        posService.getLocalePOS().getPosName()), "locale",
                posService.getLocalePOS().getAndroidLocale().toString());
    }

    private final String appendParameter(String url, String key, String value) {
        String appendUrlParameter = UrlProvider.appendUrlParameter(url, key, value);
        Intrinsics.checkNotNullExpressionValue(appendUrlParameter, "appendUrlParameter(this, key, value)");
        return appendUrlParameter;
    }

    @Override
    public void onShown() {
        tracker.trackShown();
    }

    @Override
    public void onResumed() {
        show();
        notifyModuleLoaded(ModuleType.VACCINE_CAMPAIGN.toString());
    }

    public final String getTitle() {
        return brandName;
    }

    public final void openTravelPage() {
        // The click is tracked before the router opens a freshly built URL, so a POS change
        // between clicks shows up in the next URL.
        tracker.trackClick();
        router.openUrl(buildPageUrl());
    }
}
