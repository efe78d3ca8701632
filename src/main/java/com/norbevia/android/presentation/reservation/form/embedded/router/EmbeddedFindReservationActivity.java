/*
 * Shows a web page through the base web activity and watches its navigation. When a URL contains
 * booking_details.html, it opens that URL through the booking details router and hands that
 * screen's result back to its own caller. addWebViewInterceptors appends the URL check after the
 * base handlers. openBookingDetails launches with request code 99, and onActivityResult forwards
 * the result and finishes only for that code. onCreate starts the session manager and sets up the
 * toolbar after the base setup.
 */
package com.norbevia.android.presentation.reservation.form.embedded.router;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.core.web.booking.details.navigation.BookingDetailsRouter;
import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.logic.account.repository.SessionManager;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.web.presenter.client.interceptor.UrlHandler;
import com.norbevia.android.presentation.web.presenter.client.interceptor.UrlInterceptor;

import java.util.List;

public class EmbeddedFindReservationActivity extends BaseWebActivity {

    /**
     * String.matches needs a whole-string match, hence the leading and trailing .*;
     * "/en/booking_details.html?id=5" matches.
     */
    private static final String URL_TO_MATCH = ".*(booking_details.html).*";

    /**
     * Both fields are filled by the component injection in injectDependencies, not by this class.
     */
    SessionManager sessionManager;
    BookingDetailsRouter findPresenter;

    @Override
    protected void injectDependencies() {
        ActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    protected void addWebViewInterceptors(final List<UrlHandler> handlers) {
        // Calling super first keeps the base handlers ahead of this interceptor in the list.
        super.addWebViewInterceptors(handlers);
        handlers.add(new UrlInterceptor() {
            @Override
            protected void onUrlMatched(String destinationUrl) {
                openBookingDetails(destinationUrl);
            }

            @Override
            protected boolean shouldIntercept(String destinationUrl) {
                return destinationUrl.matches(URL_TO_MATCH);
            }
        });
    }

    private void openBookingDetails(String url) {
        findPresenter.loadUrl(url);
        // This code must equal the one checked in onActivityResult, or the result would go to the
        // base class.
        findPresenter.setRequestCode(99);
        findPresenter.launch(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 99) {
            // The result code and data go to the caller unchanged before this screen closes.
            setResult(resultCode, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager.start();
        overridePendingTransition(R.anim.activity_animation_modal_style_in, 0);

        ToolbarHelper.setHomeAsUpIndicator(getSupportActionBar(), ResourceHelper.resolveAttribute(this, R.attr.homeAsUpIndicator));
        ToolbarHelper.setTitle(getSupportActionBar(), R.string.find_booking_page_title);
    }
}
