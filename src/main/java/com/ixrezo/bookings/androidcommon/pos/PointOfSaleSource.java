package com.ixrezo.bookings.androidcommon.pos;

/**
 * Hands out the point of sale the app runs under.
 */
public interface PointOfSaleSource {
    IPointOfSale getPointOfSale();
}
