/*
 * Full-screen embedded browser for the review flow. It keeps every base page controller and adds a
 * form controller, sets a custom action-bar header with a fixed title, and cancels its pending
 * requests when the screen stops.
 */
package com.norbevia.android.presentation.web.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.presentation.web.presenter.page.controller.FormPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.ui.reservation.listener.impl.ReservationListenerBasic;
import com.norbevia.android.ui.reservation.listener.impl.ReservationListenerWithSource;

import java.util.List;

public class EmbeddedReviewActivity extends EmbeddedBrowserActivity {

    /**
     * Creates the specific header view.
     *
     * @return the inflated header view
     */
    private View createHeaderView() {
        // Inflated without a parent, so layout params on the XML root are not applied.
        View headerView = getLayoutInflater().inflate(R.layout.web_review_header_layout, null);
        final TextView title = (TextView) headerView.findViewById(R.id.titleTxt);
        title.setText(R.string.web_review_title);
        return headerView;
    }

    /**
     * Set specific header for this activity.
     */
    private void setupActionBar() {
        // The mask equals the option, so only the custom-view flag is set and the other display
        // options keep their state.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(createHeaderView());
    }

    @Override
    protected void initPageControllers(List<PageController> pageControllers) {
        // Every base controller stays, and the form controller goes last; its listener gets 1
        // where the base reservation-data listener gets 0.
        super.initPageControllers(pageControllers);
        ReservationRetrieverListener retrieverListener = useNewListener ? new ReservationListenerWithSource(this,
                1, reservationSource)
                : new ReservationListenerBasic(this, false, 1);

        pageControllers.add(new FormPageController(this, new ReservationRetriever(this),
                retrieverListener, createRetrieverHelper(), userService));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The action bar is changed only after the base onCreate has built the screen.
        super.onCreate(savedInstanceState);
        setupActionBar();
    }

    @Override
    protected void onStop() {
        // Cancels every request that reload registered with the request manager before the screen
        // stops.
        getRequestManager().cancelAll();
        super.onStop();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

}
