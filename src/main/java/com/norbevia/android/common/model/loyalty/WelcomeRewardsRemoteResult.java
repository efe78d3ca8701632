/*
 * Serializable holder of loyalty figures: point balance, number of free nights, points until the
 * next reward and a tier string. WelcomeRewardsResult carries it as its result.
 */
package com.norbevia.android.common.model.loyalty;

import java.io.Serializable;

public class WelcomeRewardsRemoteResult implements Serializable {

    /**
     * Public constant 10 for callers; none of the setters checks the stored counts against it or
     * against each other.
     */
    public static final int POINTS_PER_REWARD = 10;

    /**
     * The three counts are independent ints filled through setters; they default to 0 when never
     * set.
     */
    private int pointBalance;
    private int numberOfFreeNights;
    private int pointsUntilNextReward;

    private String tier;

    public int getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(final int pointBalance) {
        this.pointBalance = pointBalance;
    }

    public int getNumberOfFreeNights() {
        return numberOfFreeNights;
    }

    public void setNumberOfFreeNights(final int numberOfFreeNights) {
        this.numberOfFreeNights = numberOfFreeNights;
    }

    public int getPointsUntilNextReward() {
        return pointsUntilNextReward;
    }

    public void setPointsUntilNextReward(final int pointsUntilNextReward) {
        this.pointsUntilNextReward = pointsUntilNextReward;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(final String tier) {
        this.tier = tier;
    }

}
