/*
 * View model for the marketing campaign module. It starts with an empty CampaignData and replaces
 * it whenever the model's campaign stream emits. Each update shows or hides the module depending
 * on whether a campaign code exists, then asks bound views to refresh. The getters turn campaign
 * links into URLs through UrlCreator. The tap handlers copy the code, share a link or open sign-in
 * through the router.
 */
package com.norbevia.android.presentation.homepage.modules.marketingcampaign.viewmodel;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.norbevia.android.aspect.hp.MarketingCampaignOmnitureAspect;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;
import com.norbevia.android.ui.common.clipboard.ClipboardService;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.ui.homepage.modules.campaign.MarketingCampaignRouter;
import com.norbevia.android.ui.homepage.modules.campaign.model.CampaignData;
import com.norbevia.android.ui.homepage.modules.campaign.model.MarketingCampaignModel;
import com.norbevia.android.ui.homepage.modules.shared.url.UrlCreator;

public final class MarketingCampaignViewModel extends HomePageModuleViewModel implements DefaultLifecycleObserver {
    private final MarketingCampaignRouter router;
    private final ClipboardService clipboardService;
    private final UrlCreator urlCreator;
    /**
     * Never null: the constructor sets a placeholder, and onCampaignLoaded only replaces it with
     * whatever the model emits.
     */
    private CampaignData campaignData;

    /**
     * Both link getters read the current campaign on every call, so they change after each load.
     */
    public final String getPrimaryLink() {
        return this.urlCreator.createUrl(this.campaignData.getPrimaryLink());
    }

    public final String getSecondaryLink() {
        return this.urlCreator.createUrl(this.campaignData.getSecondaryLink());
    }

    public final CampaignData getCampaignData() {
        return this.campaignData;
    }

    @Override
    public void onResumed() {
        this.notifyModuleLoaded(ModuleType.MARKETING_CAMPAIGN.toString());
    }

    public final void onSignInTapped() {
        this.router.openSignIn();
        MarketingCampaignOmnitureAspect.aspectOf().reportSignInTapped();
    }

    public final void onShareTapped() {
        // Shares the URL built by createShareUrl, not the raw share URL from the campaign.
        this.router.share(this.urlCreator.createShareUrl(this.campaignData.getShareUrl()));
    }

    private final void onCampaignLoaded(CampaignData campaignData) {
        this.notifyModuleLoaded(ModuleType.MARKETING_CAMPAIGN.toString());
        // The data must be stored before updateActions, because hasShareText reads the field;
        // notifyChange comes last so bound views read the new values.
        this.campaignData = campaignData;
        this.updateActions();
        this.notifyChange();
    }

    private final void updateActions() {
        // Visibility depends on the campaign code, not the share URL: a code of "" hides the
        // module.
        if (this.hasShareText()) {
            this.show();
        } else {
            this.hide();
        }

    }

    private final boolean hasShareText() {
        return this.campaignData.getCampaignCode().length() > 0;
    }

    public final void copyCampaignCode() {
        this.clipboardService.copy(this.campaignData.getCampaignCode());
        this.router.showCopiedMessage();
    }

    public MarketingCampaignViewModel(HomePageRouter homePageRouter, MarketingCampaignRouter router, ClipboardService clipboardService, UrlCreator urlCreator, MarketingCampaignModel marketingCampaignModel) {
        super(homePageRouter);
        this.router = router;
        this.clipboardService = clipboardService;
        this.urlCreator = urlCreator;
        // Empty campaign until the model delivers one
        this.campaignData = new CampaignData(false, null, null, null, null, false, null, null, null, null, null, null, 4095, null);
        // Each emission replaces the whole campaign; the observer is tied to the homePageRouter
        // lifecycle owner.
        marketingCampaignModel.getCampaignData().observe(homePageRouter, data -> this.onCampaignLoaded(data));
        this.registerLifecycleObserver();
    }
}
