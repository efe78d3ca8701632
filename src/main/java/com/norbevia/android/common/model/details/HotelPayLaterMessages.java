/*
 * Holds the message strings for the pay-later path. These are a payment currency message and four
 * post-interstitial texts covering checkout payment, paying at the hotel, the cancellation policy,
 * and the rewards text. Each value is stored and returned as given, and any value that was never
 * set is null.
 */
package com.norbevia.android.common.model.details;

import java.io.Serializable;

public class HotelPayLaterMessages implements Serializable {

    private String paymentCurrencyMessage;
    /**
     * Accessor names repeat the field names, including the underscore, so renaming a field means
     * renaming its getter and setter to match.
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
