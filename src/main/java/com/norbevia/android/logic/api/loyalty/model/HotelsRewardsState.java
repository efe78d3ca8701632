package com.norbevia.android.logic.api.loyalty.model;

import com.annimon.stream.Stream;

public enum  HotelsRewardsState {
    WELCOMEREWARDS, SILVER, GOLD;

    // Falls back to WELCOMEREWARDS when no state matches the given name.
    public static HotelsRewardsState findByName(String name) {
        // The match is exact and case-sensitive on the constant name. A null name also gives
        // WELCOMEREWARDS.
        return Stream.of(values()).filter(state -> state.name().equals(name)).findFirst().orElse(WELCOMEREWARDS);
    }
}
