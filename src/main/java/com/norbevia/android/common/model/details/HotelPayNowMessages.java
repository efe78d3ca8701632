/*
 * Holds the message strings for the pay-now path. These are a payment currency message and six
 * pre-interstitial texts covering payment, local currency, the cancellation policy, rewards,
 * coupons and installment payment. It mirrors HotelPayLaterMessages: both have
 * paymentCurrencyMessage, and the others use a Pre prefix where that class uses Post. Each value
 * is stored and returned as given, and any value that was never set is null.
 */
package com.norbevia.android.common.model.details;

import java.io.Serializable;

public class HotelPayNowMessages implements Serializable {

    private String etpInterstitialPre_hcomPayment;
    private String etpInterstitialPre_localCurrency;
    private String etpInterstitialPre_cancelPolicy;
    private String etpInterstitialPre_wr;
    /**
     * Shares its name with the field on HotelPayLaterMessages, but the two objects hold their
     * values separately.
     */
    private String paymentCurrencyMessage;
    private String etpInterstitialPre_coupons;
    /**
     * HotelRoomDetail also carries its own etpInterstitialPreInstallmentPayment string, and
     * nothing here copies or links the two.
     */
    private String etpInterstitialPre_installmentPayment;

    public String getPaymentCurrencyMessage() {
        return paymentCurrencyMessage;
    }

    public void setPaymentCurrencyMessage(String paymentCurrencyMessage) {
        this.paymentCurrencyMessage = paymentCurrencyMessage;
    }

    public String getEtpInterstitialPre_hcomPayment() {
        return etpInterstitialPre_hcomPayment;
    }

    public void setEtpInterstitialPre_hcomPayment(String etpInterstitialPre_hcomPayment) {
        this.etpInterstitialPre_hcomPayment = etpInterstitialPre_hcomPayment;
    }

    public String getEtpInterstitialPre_localCurrency() {
        return etpInterstitialPre_localCurrency;
    }

    public void setEtpInterstitialPre_localCurrency(String etpInterstitialPre_localCurrency) {
        this.etpInterstitialPre_localCurrency = etpInterstitialPre_localCurrency;
    }

    public String getEtpInterstitialPre_cancelPolicy() {
        return etpInterstitialPre_cancelPolicy;
    }

    public void setEtpInterstitialPre_cancelPolicy(String etpInterstitialPre_cancelPolicy) {
        this.etpInterstitialPre_cancelPolicy = etpInterstitialPre_cancelPolicy;
    }

    public String getEtpInterstitialPre_wr() {
        return etpInterstitialPre_wr;
    }

    public void setEtpInterstitialPre_wr(String etpInterstitialPre_wr) {
        this.etpInterstitialPre_wr = etpInterstitialPre_wr;
    }

    public String getEtpInterstitialPre_coupons() {
        return etpInterstitialPre_coupons;
    }

    public void setEtpInterstitialPre_coupons(String etpInterstitialPre_coupons) {
        this.etpInterstitialPre_coupons = etpInterstitialPre_coupons;
    }

    public String getEtpInterstitialPre_installmentPayment() {
        return etpInterstitialPre_installmentPayment;
    }

    public void setEtpInterstitialPre_installmentPayment(String etpInterstitialPre_installmentPayment) {
        this.etpInterstitialPre_installmentPayment = etpInterstitialPre_installmentPayment;
    }

}
