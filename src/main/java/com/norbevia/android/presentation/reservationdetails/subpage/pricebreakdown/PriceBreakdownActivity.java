/*
 * Shows a reservation's price breakdown subpage and its optional receipt control. Injection fills
 * the navigation builder, view model, page data, PDF checker and tracker. onCreate starts
 * screen-load tracking with the page data. showLines adds the receipt button when the view model
 * supplies a caption. Clicking the button goes to the view model, and the listener callbacks
 * either open the receipt through the navigation builder or report receipt events through the
 * aspect.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norbevia.android.R;
import com.norbevia.android.di.component.trips.PriceBreakdownComponent;
import com.norbevia.android.presentation.common.receipt.report.ReceiptOmnitureAspect;
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.data.PriceBreakdownPageData;
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.viewmodel.PriceBreakdownViewModel;
import com.norbevia.android.tracking.screenload.ScreenLoadTracker;
import com.norbevia.android.ui.common.navigation.util.ActionBuilder;
import com.norbevia.android.ui.common.pdf.reader.PdfAvailabilityChecker;
import com.norbevia.android.ui.trips.details.base.BaseSubpageActivity;
import com.norbevia.android.ui.trips.details.base.PageContract;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;

import java.util.List;

import javax.inject.Inject;

public class PriceBreakdownActivity extends BaseSubpageActivity implements PageContract, PriceBreakdownListener {
    @Inject
    ActionBuilder navigationBuilder;
    @Inject
    PriceBreakdownViewModel priceBreakdownViewModel;
    @Inject
    PriceBreakdownPageData breakdownPageData;
    @Inject
    PdfAvailabilityChecker pdfAvailabilityChecker;
    @Inject
    ScreenLoadTracker breakdownTracker;


    @Override
    protected int getLayoutId() {
        return 2131492959;
    }

    @Override
    protected void injectDependencies() {
        PriceBreakdownComponent.Companion.builder(this).inject(this);
    }

    @Override
    protected PageViewModel getPageViewModel() {
        return priceBreakdownViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking starts after the base onCreate, with the injected page data as its input.
        breakdownTracker.start(breakdownPageData);
    }

    /**
     * After the lines, the receipt's control, worded with its caption, when the booking has a receipt.
     */
    @Override
    protected void showLines(List<String> lines) {
        super.showLines(lines);
        String caption = priceBreakdownViewModel.getReceiptCaption();
        // A null caption skips the button entirely, leaving its text, visibility and click
        // handling as the layout set them.
        if (caption != null) {
            Button receipt = findViewById(R.id.priceBreakdownReceipt);
            receipt.setText(caption);
            receipt.setVisibility(View.VISIBLE);
            // Passes this activity, which is the PriceBreakdownListener, so the view model can
            // answer through the listener callbacks below.
            receipt.setOnClickListener(view -> priceBreakdownViewModel.onReceiptClicked(this));
        }
    }

    @Override
    public void onOpenReceiptPdf(String pdfUrl) {
        // Builds a receipt navigation action for the given URL from this activity and starts it at
        // once.
        navigationBuilder.openReceipt(this, pdfUrl).start();
    }

    @Override
    public void onViewReceipt(String pdfUrl) {
        // When no reader is available for the URL, the missing-reader event is reported first; the
        // view-receipt event after the if is reported in both cases.
        if(!pdfAvailabilityChecker.isAvailable(pdfUrl)) {
            //Missing pdf reader
            reportMissingPdfReader();
        }
        ReceiptOmnitureAspect.aspectOf().reportViewReceiptCTAOnPriceBreakdown();
    }

    private void reportMissingPdfReader() {
        ReceiptOmnitureAspect.aspectOf().reportPDFReaderNotInstalledPriceBreakdown();
    }
}
