package com.norbevia.android.di.component.homepage;

import com.norbevia.android.aspect.hp.MarketingCampaignOmnitureAspect;

/**
 * A component that fills the marketing campaign's tracking aspect (its reporter).
 */
public interface MarketingCampaignOmnitureComponent {

    void injectMarketingCampaignOmnitureAspect(MarketingCampaignOmnitureAspect aspect);
}
