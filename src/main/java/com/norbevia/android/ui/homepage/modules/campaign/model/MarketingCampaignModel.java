/*
 * Serves one marketing campaign to observers through LiveData and loads it lazily on a background
 * thread. The LiveData's onActive hook calls load the first time any observer becomes active. load
 * runs fetch on the RxJava io scheduler and posts either the parsed campaign or an all-empty
 * CampaignData when the call throws. fetch builds its query from the name and Android locale of
 * the locale POS that AbTestSettings reports.
 */
package com.norbevia.android.ui.homepage.modules.campaign.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The marketing campaign that the device's POS runs, from the server (GET /campaign), asked for
 * once, when the campaign is first watched. No campaign, or a failed request, gives the empty
 * campaign (no code), which the module does not show.
 */
public class MarketingCampaignModel {

    private final RemoteService remoteService;
    private final AbTestSettings posService;
    /**
     * The requested flag lives inside the LiveData, so a later onActive (observers leaving and
     * coming back) reuses the value already posted instead of fetching again.
     */
    private final MutableLiveData<CampaignData> campaignData = new MutableLiveData<CampaignData>() {
        private boolean requested;

        @Override
        protected void onActive() {
            if (!requested) {
                requested = true;
                load();
            }
        }
    };

    public MarketingCampaignModel(RemoteService remoteService, AbTestSettings posService) {
        this.remoteService = remoteService;
        this.posService = posService;
    }

    public LiveData<CampaignData> getCampaignData() {
        return campaignData;
    }

    private void load() {
        // postValue is needed because the result arrives on an io thread, and setValue must be
        // called on the main thread.
        Single.fromCallable(this::fetch).subscribeOn(Schedulers.io()).subscribe(campaignData::postValue, error -> {
            Timber.w(error, "Marketing campaign failed");
            campaignData.postValue(new CampaignData(false, null, null, null, null, false, null, null, null, null, null, null));
        });
    }

    private CampaignData fetch() throws Exception {
        JSONObject answer = remoteService.get("/campaign?pos=" + posService.getLocalePOS().getPosName()
                + "&locale=" + posService.getLocalePOS().getAndroidLocale());
        // optJSONObject returns null both for a missing key and for a value that is not an object,
        // such as JSON null, so both cases take the empty branch.
        JSONObject campaign = answer.optJSONObject("campaign");
        if (campaign == null) {
            return new CampaignData(false, null, null, null, null, false, null, null, null, null, null, null);
        }
        // For absent keys optBoolean gives false and optString gives "", so a partial campaign
        // still builds with blanks. Only the missing-campaign path passes nulls.
        return new CampaignData(campaign.optBoolean("signInRequired"), campaign.optString("title"),
                campaign.optString("description"), campaign.optString("code"), campaign.optString("primaryLink"),
                campaign.optBoolean("shareable"), campaign.optString("secondaryLink"), campaign.optString("shareUrl"),
                campaign.optString("primaryLinkText"), campaign.optString("secondaryLinkText"),
                campaign.optString("expiryText"), campaign.optString("termsText"));
    }
}
