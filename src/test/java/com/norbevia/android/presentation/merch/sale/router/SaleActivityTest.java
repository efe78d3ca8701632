/*
 * Opens the sale screen with either a page address or an SEO fragment extra, against a stub server
 * shared by the class. It waits until the presenter holds details or a snackbar appears, whichever
 * ends the load first. With details, it checks the title and subtitle, the search form intent that
 * picking a destination starts, and the Sale value the reporting service records. It also drives
 * the close path through the dialog's positive button.
 */
package com.norbevia.android.presentation.merch.sale.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.merch.model.Destination;
import com.norbevia.android.logic.api.merch.model.SaleDetails;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The sale screen, opened with a sale's page address (as the deals list gives it) or its SEO
 * code: it shows the sale from the merchandising server; a sale that the server does not know
 * shows the error. A destination picked on the sale leads to the search form with the sale, a
 * secret prices sale tracked as such.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleActivityTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds in all, idling the main looper
     * each time. It returns either way, so a test that gets neither details nor a snackbar fails
     * on its own assertions.
     */
    private static SaleActivity open(IntentExtraKey key, String value) throws Exception {
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class, new Intent().putExtra(key.getKey(), value)).setup().get();
        for (int i = 0; i < 100 && sale.salePresenter.getDetails() == null && snackbar(sale) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return sale;
    }

    /**
     * Looks up the Material snackbar's text view by the library's id. The result is null until a
     * snackbar is shown.
     */
    private static TextView snackbar(SaleActivity sale) {
        return sale.findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void showsTheSaleOfItsPageAndLeadsToItsDeals() throws Exception {
        SaleActivity sale = open(IntentExtraKey.MERCH_SALE_URL, "https://www.norbevia.com/sales/weekend-48");

        assertEquals("48-hour flash sale", ((TextView) sale.findViewById(R.id.sale_title)).getText().toString());
        assertEquals("This weekend only", ((TextView) sale.findViewById(R.id.sale_subtitle)).getText().toString());

        // Calls the destination handler directly, with an empty destination and the details the
        // presenter loaded, instead of tapping a list row.
        sale.onSaleDetails(new Destination(), sale.salePresenter.getDetails());
        Intent search = shadowOf(sale).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.search.form.router.SearchFormActivity", search.getComponent().getClassName());
        // The sale details travel inside the search params parcel, so the form receives the sale's
        // type.
        SaleDetails details = ((SearchParamDTO) search.getParcelableExtra(IntentExtraKey.SEARCH_PARAMS.getKey())).getSaleDetails();
        assertEquals("flash-sale", details.getType());
        // A sale of type flash-sale is reported under the fixed value Deals.
        assertEquals("Deals", AppComponent.AppComponentHelper.get(sale).reportingService().getValues().get("Sale"));

        // A second pick, with a secret-prices sale, overwrites the Sale value with the type
        // itself.
        sale.onSaleDetails(new Destination(), new SaleDetails("secret-prices"));
        assertEquals("secret-prices", AppComponent.AppComponentHelper.get(sale).reportingService().getValues().get("Sale"));
    }

    @Test
    public void aSaleThatTheServerDoesNotKnowShowsTheError() throws Exception {
        SaleActivity sale = open(IntentExtraKey.MERCH_SALE_SEO_URL_FRAGMENT, "winter-99");

        TextView message = snackbar(sale);
        assertNotNull(message);
        // An unknown sale shows the no-connection error string.
        assertEquals(sale.getString(R.string.error_no_connection), message.getText().toString());
    }

    @Test
    public void aClosedSaleShowsTheClosedDialogAndLeavesOnceItIsDismissed() throws Exception {
        SaleActivity sale = open(IntentExtraKey.MERCH_SALE_URL, "https://www.norbevia.com/sales/weekend-48");

        // onClose only shows the dialog, and the screen keeps running until the dialog is
        // answered.
        sale.onClose();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(sale.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The idle runs the click's main-looper work before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sale.isFinishing());
    }
}
