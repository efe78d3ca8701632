package com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.view;

import com.norbevia.android.modules.loyalty.model.HotelsRewardsRemoteResult;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsResult;

/**
 * What the rewards module's layouts show of a rewards result: the tier, the nights collected
 * (points) and the free nights, none while there is no result.
 */
public class HcomRewardsViewLogic {

    public String getTier(HotelsRewardsResult result) {
        HotelsRewardsRemoteResult rewards = rewards(result);
        return rewards == null || rewards.getTier() == null ? "" : rewards.getTier();
    }

    public String getNightsCollected(HotelsRewardsResult result) {
        HotelsRewardsRemoteResult rewards = rewards(result);
        return rewards == null ? "" : String.valueOf(rewards.getPointBalance());
    }

    public String getFreeNights(HotelsRewardsResult result) {
        HotelsRewardsRemoteResult rewards = rewards(result);
        return rewards == null ? "" : String.valueOf(rewards.getNumberOfFreeNights());
    }

    public boolean hasFreeNights(HotelsRewardsResult result) {
        HotelsRewardsRemoteResult rewards = rewards(result);
        return rewards != null && rewards.getNumberOfFreeNights() > 0;
    }

    private static HotelsRewardsRemoteResult rewards(HotelsRewardsResult result) {
        return result == null ? null : result.getResult();
    }
}
