package com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One room (or, in a split stay, one segment) of the price breakdown.
 */
@Data
public class RoomPriceModel implements Serializable {

    private String roomName;
    private String subtitle;
    private String occupancy;
    private int adultCount;
    private int childCount;
    private String price;
    private String detailsHtml;
    private boolean cancelled;
    private int segmentNumber;
    private String segmentDates;
    private int segmentNightCount;
    private List<DailyPriceModel> dailyPrices;
}
