package com.norbevia.android.ui.common.web.router;

/**
 * Where the vaccine campaign card leads: the campaign's web page.
 */
public interface VaccineCampaignRouter {

    void openUrl(String url);
}
