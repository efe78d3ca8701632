/*
 * Two boolean flags, for collecting and for redeeming welcome rewards, that are serializable and
 * compared by value. Both start false, since primitive booleans default to false. The getters use
 * the get prefix rather than is.
 */
package com.norbevia.android.common.model.details;

import java.io.Serializable;

public class WelcomeRewardsFlags implements Serializable {

    private boolean welcomeRewardsCollect;
    private boolean welcomeRewardsRedeem;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. Example with both
        // flags false: 31*(31*1+1237)+1237 = 31*1268+1237 = 40545.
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
        // This is a plain primitive comparison, because these fields have no null case.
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
