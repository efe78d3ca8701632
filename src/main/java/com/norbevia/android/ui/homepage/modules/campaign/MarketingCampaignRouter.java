package com.norbevia.android.ui.homepage.modules.campaign;

/**
 * Where the marketing campaign module sends the user: the sign-in screen, the share sheet with the
 * campaign's address, and the message that its code was copied.
 */
public interface MarketingCampaignRouter {

    void openSignIn();

    void share(String url);

    void showCopiedMessage();
}
