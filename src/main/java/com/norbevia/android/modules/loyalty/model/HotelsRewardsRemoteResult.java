/*
 * Serializable snapshot of a rewards account: a tier string, the point balance, points still
 * needed for the next reward, free nights available and a yearly-limit flag.
 */
package com.norbevia.android.modules.loyalty.model;

import java.io.Serializable;

public class HotelsRewardsRemoteResult implements Serializable {

    public static final int POINTS_PER_REWARD = 10;

    private String tier;
    /**
     * Stored as set by the caller; nothing here derives it from pointBalance or POINTS_PER_REWARD.
     */
    private int pointsUntilNextReward;
    private int pointBalance;
    private int numberOfFreeNights;
    /**
     * False by default, as are the numeric fields at zero, until a setter runs.
     */
    private boolean yearlyLimitReached;

    public int getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(int pointBalance) {
        this.pointBalance = pointBalance;
    }

    public int getNumberOfFreeNights() {
        return numberOfFreeNights;
    }

    public void setNumberOfFreeNights(int numberOfFreeNights) {
        this.numberOfFreeNights = numberOfFreeNights;
    }

    public int getPointsUntilNextReward() {
        return pointsUntilNextReward;
    }

    public void setPointsUntilNextReward(int pointsUntilNextReward) {
        this.pointsUntilNextReward = pointsUntilNextReward;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public boolean isYearlyLimitReached() {
        return yearlyLimitReached;
    }

    public void setYearlyLimitReached(boolean yearlyLimitReached) {
        this.yearlyLimitReached = yearlyLimitReached;
    }

}
