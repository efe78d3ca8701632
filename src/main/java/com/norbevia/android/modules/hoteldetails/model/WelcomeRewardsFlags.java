/*
 * Two boolean switches held in a serializable value object. equals and hashCode both use the two
 * switches, which default to false until their setters run.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class WelcomeRewardsFlags implements Serializable {

    private boolean welcomeRewardsCollect;
    private boolean welcomeRewardsRedeem;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; with both flags
        // true the result goes 1, 1262, 40353, and with both false it goes 1, 1268, 40545.
        result = prime * result + (welcomeRewardsCollect ? 1231 : 1237);
        result = prime * result + (welcomeRewardsRedeem ? 1231 : 1237);
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        WelcomeRewardsFlags other = (WelcomeRewardsFlags) obj;
        // Both fields are primitive booleans, so a plain != comparison is enough and no null
        // handling is needed.
        if (welcomeRewardsCollect != other.welcomeRewardsCollect) {
            return false;
        }
        if (welcomeRewardsRedeem != other.welcomeRewardsRedeem) {
            return false;
        }
        return true;
    }


    @Override
    public String toString() {
        return "WelcomeRewardsFlags [welcomeRewardsCollect=" + welcomeRewardsCollect + ", welcomeRewardsRedeem=" + welcomeRewardsRedeem + "]";
    }


    public boolean getWelcomeRewardsCollect() {
        return welcomeRewardsCollect;
    }


    public void setWelcomeRewardsCollect(boolean welcomeRewardsCollect) {
        this.welcomeRewardsCollect = welcomeRewardsCollect;
    }


    public boolean getWelcomeRewardsRedeem() {
        return welcomeRewardsRedeem;
    }


    public void setWelcomeRewardsRedeem(boolean welcomeRewardsRedeem) {
        this.welcomeRewardsRedeem = welcomeRewardsRedeem;
    }

}
