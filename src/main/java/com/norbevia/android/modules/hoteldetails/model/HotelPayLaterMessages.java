/*
 * Holds the message strings for the pay-later option: one payment-currency message and four
 * etpInterstitialPost_ strings. It is a Serializable holder with plain getters and setters. Every
 * field starts null, and nothing here formats or checks the text.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class HotelPayLaterMessages implements Serializable {

    /**
     * Has the same field name as in HotelPayNowMessages, but the two classes share no supertype,
     * so each copy is set on its own.
     */
    private String paymentCurrencyMessage;

    /**
     * This and the next three fields keep underscores in their names, and the accessor names
     * follow the field names exactly.
     */
    private String etpInterstitialPost_checkoutPay;

    private String etpInterstitialPost_payAtHotel;

    private String etpInterstitialPost_cancelPolicy;

    private String etpInterstitialPost_wr;

    public String getPaymentCurrencyMessage() {
        return paymentCurrencyMessage;
    }

    public void setPaymentCurrencyMessage(String paymentCurrencyMessage) {
        this.paymentCurrencyMessage = paymentCurrencyMessage;
    }

    public String getEtpInterstitialPost_checkoutPay() {
        return etpInterstitialPost_checkoutPay;
    }

    public void setEtpInterstitialPost_checkoutPay(String etpInterstitialPost_checkoutPay) {
        this.etpInterstitialPost_checkoutPay = etpInterstitialPost_checkoutPay;
    }

    public String getEtpInterstitialPost_payAtHotel() {
        return etpInterstitialPost_payAtHotel;
    }

    public void setEtpInterstitialPost_payAtHotel(String etpInterstitialPost_payAtHotel) {
        this.etpInterstitialPost_payAtHotel = etpInterstitialPost_payAtHotel;
    }

    public String getEtpInterstitialPost_cancelPolicy() {
        return etpInterstitialPost_cancelPolicy;
    }

    public void setEtpInterstitialPost_cancelPolicy(String etpInterstitialPost_cancelPolicy) {
        this.etpInterstitialPost_cancelPolicy = etpInterstitialPost_cancelPolicy;
    }

    public String getEtpInterstitialPost_wr() {
        return etpInterstitialPost_wr;
    }

    public void setEtpInterstitialPost_wr(String etpInterstitialPost_wr) {
        this.etpInterstitialPost_wr = etpInterstitialPost_wr;
    }

}
