package com.dortanex.zdk;

import java.util.List;

/**
 * The ${@link Folio} object contains information about the total value of the reservation.
 * One reservation can have one ore more windows.
 */
public interface Folio {

    /**
     * Currency code for the total amount of the ${@link Folio} depending to which currency country the location where
     * the checkin was done is to. ISO 4217 format is used, eg. EUR, USD, BGN.
     *
     * @return The ISO 4217 formated currency, eg. EUR, USD, BGN.
     */
    String getCurrencyCode();

    /**
     * Total amount of the ${@link Folio} in its smallest currency unit. For EUR will be the amount in cents. For e.g.
     * $123.67 will be returned as 12367.
     *
     * @return Total amount of the ${@link Folio} in its smallest unit.
     */
    long getPaidTotal();

    /**
     * Array of windows that has been returned from the PMS and are a part of the ${@link Folio} object.
     * In most systems there will be only one window returned and this can be ignored.
     * However in some systems there will be multiple windows returned and the total amount
     * you have to take, then, from the sum of all Window total amounts.
     * In most cases if the system returns windows, they will be named automatically and they
     * themselves have to be shown to the guest.
     * Each window contains two arrays: ${@link FolioItem} and ${@link TaxItem}.
     *
     * @return Array of windows returned from the PMS. In most systems there will be only one window
     * returned and this can be ignored.
     */
    List<FolioWindow> getWindows();

    /**
     * A array of ${@link FolioItem}s describes the items of the invoices. These array can be empty.
     *
     */
    interface FolioWindow {

        /**
         * Array of products and fees returned from the  PMS.
         *
         * @return Array of products and fees returned from the  PMS.
         *
         * @see FolioItem
         */
        List<FolioItem> getFolioItems();

        /**
         * Array of taxes returned from the PMS.
         *
         * @return Array of taxes returned from the PMS.
         *
         * @see TaxItem
         */
        List<TaxItem> getTaxItems();

        /**
         * Number identifying the window. Starting from #1.
         *
         * @return Number identifying the window. Starting from #1.
         */
        long getWindowNumber();
    }

    /**
     * Represents a line item in a bill, that describes a product or a fee.
     *
     */
    interface FolioItem {

        /**
         * Products and fees positions ordered from the guest. The descriptions consists of name (e.g. "bread"
         * or "breakfast"). and number (which indicates how many items were bought).
         *
         * It is not recommended that you show this item directly to your guests.
         */
        String getDescription();

        /**
         * SKU of the product.
         *
         */
        String getProductCode();

        /**
         * Number of sold items (eg.2 beers).
         *
         */
        long getQuantity();

        /**
         * Price of the item in the smallest currency unit. For EUR will be the amount in cents.
         * For e.g. $123.67 will be returned as 12367.
         *
         */
        long getUnitPrice();

    }

    /**
     * Rates and taxation in use by the hotel for displaying to guests on the receipt.
     *
     */ 
    interface TaxItem {

        /**
         * Name of the tax rate in use by this property.
         *
         */
        String getName();

        /**
         * Rate at time of booking.
         *
         */
        double getPercentage();

        /**
         * Amount of tax calculated on the invoice, in its smallest currency unit.
         * For EUR will be the amount in cents. For e.g. $123.67 will be returned as 12367.
         *
         */
        long getAmount();
    }
}
