package com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The price of one night of a room.
 */
@Data
@AllArgsConstructor
public class DailyPriceModel implements Serializable {

    private String day;
    private String price;
}
