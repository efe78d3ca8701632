package com.norbevia.android.presentation.travelguide.hub.viewmodel;

import com.norbevia.android.R;

import java.util.Arrays;
import java.util.List;

/**
 * The sections of the travel guide's hub, each with its title. The primary sections (what to see,
 * eat and buy at the destination) come first, the secondary ones (travel and practical matters)
 * after them.
 */
public enum TravelGuideHubSection {
    NEAR_YOUR_HOTEL(R.string.travel_guide_hub_near_your_hotel),
    SEE_AND_DO(R.string.travel_guide_hub_see_and_do),
    EAT_AND_DRINK(R.string.travel_guide_hub_eat_and_drink),
    SHOP(R.string.travel_guide_hub_shop),
    GETTING_THERE(R.string.travel_guide_hub_getting_there),
    GETTING_AROUND(R.string.travel_guide_hub_getting_around),
    ESSENTIALS(R.string.travel_guide_hub_essentials);

    private final int titleResId;

    TravelGuideHubSection(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public static List<TravelGuideHubSection> primary() {
        return Arrays.asList(NEAR_YOUR_HOTEL, SEE_AND_DO, EAT_AND_DRINK, SHOP);
    }

    public static List<TravelGuideHubSection> secondary() {
        return Arrays.asList(GETTING_THERE, GETTING_AROUND, ESSENTIALS);
    }
}
