/*
 * Two tests build the price breakdown page for stay s-4711. One waits for the content container
 * and checks each row by position. The other registers a PDF viewer in the shadow package manager,
 * waits for the receipt button to appear and follows the intent it starts. The expected receipt
 * URL starts with the norbevia.server.url system property, which this file reads but never sets.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.subpage.ReservationSubpageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in user's stay: the price breakdown shows its hotel, its rooms with their nightly
 * prices, the total and the card that paid, and reports the page's load.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceBreakdownActivityTest extends ReservationSubpageTest {

    @Test
    public void showsTheStaysBreakdown() throws Exception {
        PriceBreakdownActivity page = Robolectric.buildActivity(PriceBreakdownActivity.class, stayIntent(PriceBreakdownActivity.class, "s-4711")).setup().get();
        LinearLayout content = page.findViewById(R.id.reservationSubpageContent);
        idleUntil(() -> content.getChildCount() > 0);

        assertEquals("Price breakdown", page.getSupportActionBar().getTitle().toString());
        // Twelve rows: the hotel name, then for each of two rooms a type row and three nightly
        // rows (12, 13 and 14 June), then the total, the fee note and the card. That is 1 + 2 × 4
        // + 3 = 12. It places Double room at 1, its first night at 2, Twin room at 5, its last
        // night at 8 and the total at 9.
        assertEquals(12, content.getChildCount());
        assertEquals("Old Town Suites", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Double room", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("2030-06-12: $98", ((TextView) content.getChildAt(2)).getText().toString());
        assertEquals("Twin room", ((TextView) content.getChildAt(5)).getText().toString());
        assertEquals("2030-06-14: $112", ((TextView) content.getChildAt(8)).getText().toString());
        assertEquals("Total: $630", ((TextView) content.getChildAt(9)).getText().toString());
        assertEquals("Includes taxes and fees", ((TextView) content.getChildAt(10)).getText().toString());
        assertEquals("VISA **** **** **** 4242", ((TextView) content.getChildAt(11)).getText().toString());
        assertEquals("reservation details: price breakdown", app().reportingService().getValues().get("Page"));
    }

    /** On a device with a PDF reader, the stay's receipt control opens its receipt there and reports it. */
    @Test
    public void receiptOpensInThePdfReader() throws Exception {
        // The filter matches http view intents typed application/pdf, so a view intent for the
        // receipt resolves to this reader. The page is built only after the reader is registered.
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataScheme("http");
        pdf.addDataType("application/pdf");
        ComponentName reader = new ComponentName("com.example.pdf", "com.example.pdf.ReaderActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(reader);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(reader, pdf);
        PriceBreakdownActivity page = Robolectric.buildActivity(PriceBreakdownActivity.class, stayIntent(PriceBreakdownActivity.class, "s-4711")).setup().get();
        Button receipt = page.findViewById(R.id.priceBreakdownReceipt);
        // The wait ends when the receipt button becomes visible; the label and click checks below
        // assume it is shown.
        idleUntil(() -> receipt.getVisibility() == View.VISIBLE);

        assertEquals("View receipt", receipt.getText().toString());
        receipt.performClick();
        Intent viewer = shadowOf(page).getNextStartedActivity();
        // The started intent carries the server base plus the receipt path for itinerary 7231077
        // and the PDF MIME type. The click is reported under the "Event" key rather than "Page".
        assertEquals(System.getProperty("norbevia.server.url") + "/reservations/receipt?itineraryId=7231077", viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("price breakdown: view receipt", app().reportingService().getValues().get("Event"));
    }
}
