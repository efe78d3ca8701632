/*
 * Carries a loyalty rewards summary as a plain Serializable bean: point balance, points until the
 * next reward, free-night count, tier, a yearly-limit flag, and a BigDecimal reward value with a
 * currency string. It declares no constructor, so the implicit no-arg one leaves the ints at 0,
 * the flag false and the references null until the setters run.
 */
package com.norbevia.android.logic.api.loyalty.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class HotelsRewardsRemoteResult implements Serializable {

    public static final int POINTS_PER_REWARD = 10;

    private BigDecimal highestValueRewardInNative;
    private String nativeCurrency;
    private int numberOfFreeNights;
    private int pointBalance;
    private int pointsUntilNextReward;
    private String tier;
    private boolean yearlyLimitReached;

    public BigDecimal getHighestValueRewardInNative() {
        return highestValueRewardInNative;
    }

    public String getNativeCurrency() {
        return nativeCurrency;
    }

    public int getNumberOfFreeNights() {
        return numberOfFreeNights;
    }

    public int getPointBalance() {
        return pointBalance;
    }

    public int getPointsUntilNextReward() {
        return pointsUntilNextReward;
    }

    public String getTier() {
        return tier;
    }

    /**
     * Uses the is prefix that JavaBeans gives boolean properties, so bean tools see this property
     * as yearlyLimitReached.
     */
    public boolean isYearlyLimitReached() {
        return this.yearlyLimitReached;
    }

    public void setHighestValueRewardInNative(BigDecimal highestValueRewardInNative) {
        this.highestValueRewardInNative = highestValueRewardInNative;
    }

    public void setNativeCurrency(String nativeCurrency) {
        this.nativeCurrency = nativeCurrency;
    }

    public void setNumberOfFreeNights(int numberOfFreeNights) {
        this.numberOfFreeNights = numberOfFreeNights;
    }

    public void setPointBalance(int pointBalance) {
        this.pointBalance = pointBalance;
    }

    public void setPointsUntilNextReward(int pointsUntilNextReward) {
        this.pointsUntilNextReward = pointsUntilNextReward;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public void setYearlyLimitReached(boolean yearlyLimitReached) {
        this.yearlyLimitReached = yearlyLimitReached;
    }
}
