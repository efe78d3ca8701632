/*
 * Serializable carrier of a points count and three text strings, all of them nullable, with plain
 * getters and setters. It defines no equality of its own, so instances compare by identity.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class WelcomeRewards implements Serializable {

    /**
     * This is a boxed Long, so any caller that unboxes it must handle null when the value was
     * never set.
     */
    private Long pointsUntilNextReward;
    private String welcomeRewardsMessage;
    private String welcomeRewardsFootNote;
    private String welcomeRewardsCollectText;


    public Long getPointsUntilNextReward() {
        return pointsUntilNextReward;
    }


    /**
     * Stores whatever it is given, including null or a negative number; there is no range check
     * here.
     */
    public void setPointsUntilNextReward(Long pointsUntilNextReward) {
        this.pointsUntilNextReward = pointsUntilNextReward;
    }


    public String getWelcomeRewardsMessage() {
        return welcomeRewardsMessage;
    }


    public void setWelcomeRewardsMessage(String welcomeRewardsMessage) {
        this.welcomeRewardsMessage = welcomeRewardsMessage;
    }


    public String getWelcomeRewardsFootNote() {
        return welcomeRewardsFootNote;
    }


    public void setWelcomeRewardsFootNote(String welcomeRewardsFootNote) {
        this.welcomeRewardsFootNote = welcomeRewardsFootNote;
    }


    public String getWelcomeRewardsCollectText() {
        return welcomeRewardsCollectText;
    }


    public void setWelcomeRewardsCollectText(String welcomeRewardsCollectText) {
        this.welcomeRewardsCollectText = welcomeRewardsCollectText;
    }


}
