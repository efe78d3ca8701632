package com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown;

/**
 * The receipt actions of the price breakdown page: open the receipt's PDF, or view the receipt.
 */
public interface PriceBreakdownListener {

    void onOpenReceiptPdf(String pdfUrl);

    void onViewReceipt(String pdfUrl);
}
