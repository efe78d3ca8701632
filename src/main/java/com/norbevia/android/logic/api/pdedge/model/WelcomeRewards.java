/*
 * Keeps an info string and two nullable Boolean flags as a serializable value. Outside the class
 * only collect and redeem have getters and setters, while info is set only through a constructor.
 * Equality, hashing and the text form cover all three fields.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeRewards implements Serializable {
    private String info;
    /**
     * Boxed Boolean allows null as a third state distinct from false; unboxing an unset flag
     * throws NullPointerException.
     */
    private Boolean collect;
    private Boolean redeem;

    public final Boolean getCollect() {
        return collect;
    }

    public final Boolean getRedeem() {
        return redeem;
    }

    public final void setCollect(Boolean collect) {
        this.collect = collect;
    }

    public final void setRedeem(Boolean redeem) {
        this.redeem = redeem;
    }

    public WelcomeRewards(String info, Boolean collect, Boolean redeem) {
        this.info = info;
        this.collect = collect;
        this.redeem = redeem;
    }

    // Each set bit in the mask replaces the matching argument with null.
    public WelcomeRewards(String info, Boolean collect, Boolean redeem, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : info, (mask & 2) != 0 ? null : collect, (mask & 4) != 0 ? null : redeem);
    }

    public WelcomeRewards() {
        // Mask 7 covers bits 1, 2 and 4, so all three fields start as null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WelcomeRewards)) {
            return false;
        }
        WelcomeRewards rewards = (WelcomeRewards) o;
        if (!Intrinsics.areEqual(info, rewards.info)) {
            return false;
        }
        if (!Intrinsics.areEqual(collect, rewards.collect)) {
            return false;
        }
        if (!Intrinsics.areEqual(redeem, rewards.redeem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String info = this.info;
        int i = (info == null ? 0 : info.hashCode()) * 31;
        Boolean collect = this.collect;
        // Boolean.hashCode is 1231 for true and 1237 for false. For example, info null, collect
        // true and redeem null give (0+1231)*31+0 = 38161.
        int i1 = (i + (collect == null ? 0 : collect.hashCode())) * 31;
        Boolean redeem = this.redeem;
        return i1 + (redeem != null ? redeem.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WelcomeRewards(info=" + info + ", collect=" + collect + ", redeem=" + redeem + ")";
    }
}
