/*
 * Pairs a HotelsRewardsResult with a completeness flag in an immutable holder.
 */
package com.norbevia.android.logic.api.loyalty.model;


import com.norbevia.android.modules.loyalty.model.HotelsRewardsResult;
public class HotelsRewardsResultWrapper {

    private final boolean complete;
    private final HotelsRewardsResult result;

    /**
     * Leaves complete false; use the two-argument constructor to mark a result complete.
     */
    public HotelsRewardsResultWrapper(HotelsRewardsResult result) {
        this(result, false);
    }

    public HotelsRewardsResult getResult() {
        return this.result;
    }

    public boolean isComplete() {
        return this.complete;
    }

    public HotelsRewardsResultWrapper(HotelsRewardsResult result, boolean complete) {
        this.result = result;
        this.complete = complete;
    }
}
