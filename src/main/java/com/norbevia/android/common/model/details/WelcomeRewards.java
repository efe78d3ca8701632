/*
 * Holds welcome-rewards display data: the points still needed for the next reward, a message and a
 * footnote. Each value is stored and returned as given.
 */
package com.norbevia.android.common.model.details;

import java.io.Serializable;

public class WelcomeRewards implements Serializable {

    /**
     * This is a boxed Long, so null here means no value was given, which is different from zero
     * points.
     */
    private Long pointsUntilNextReward;
    private String welcomeRewardsMessage;
    private String welcomeRewardsFootNote;


    public Long getPointsUntilNextReward() {
        return pointsUntilNextReward;
    }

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

}
