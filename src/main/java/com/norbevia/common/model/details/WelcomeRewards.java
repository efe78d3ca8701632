/*
 * Carries reward-program display data: a message, a footnote and the points remaining before the
 * next reward, each set and read without checks.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;

public class WelcomeRewards implements Serializable {

	/**
	 * This is a boxed Long, so it can be null, and unboxing a null into a long throws
	 * NullPointerException.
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
