/*
 * Base for a home page module that lists reservations as cards under a header, with an optional
 * link that opens an info dialog. bindView creates the header holder, and subclasses then call
 * showReservations. That call either keeps the current cards when the list equals the stored one,
 * or clears the layout and the module presenter map and inflates one card per reservation.
 * Subclasses supply each card's presenter through createCardPresenter and react to taps through
 * onReservationsTapped. refreshModule only hides the module, and reservation change events are
 * ignored.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.common.presenter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.presentation.homepage.modules.common.presenter.ReservationRelatedModuleFragment;
import com.norbevia.android.util.ValidationUtils;

import app.base.lib.logic.cardmodel.ReservationCardModel;
import app.base.lib.logic.reservation.card.common.model.ReservationCardHelper;
import app.base.lib.ui.common.listener.OnSafeClickListener;
import app.base.lib.ui.common.navigation.dialog.InfoDialog;
import app.base.lib.ui.common.navigation.navigators.ReservationDetailsNavigator;
import app.base.lib.ui.home.module.reservation.list.holder.ReservationCardViewHolder;
import app.base.lib.ui.home.module.reservation.list.holder.ReservationModuleViewHolder;

import java.util.List;

public abstract class CloseReservationsModuleFragment extends ReservationRelatedModuleFragment {
    /**
     * Message shown in the info dialog. Like cancelReasonRes, it must hold a valid string resource
     * before cards are rendered, because both are passed straight to the views.
     */
    int emptyMessageRes;
    int cancelReasonRes;
    /**
     * Handed unchanged to createCardPresenter for every card.
     */
    ReservationCardHelper cardPresenter;
    private ReservationModuleViewHolder headerHolder;

    /**
     * The header text is reset on every render. The link gets a listener only when shown, and a
     * tap first notifies onReservationsTapped and then opens the dialog.
     */
    private void setFooterVisible(boolean show) {
        headerHolder.getHeaderTextView().setText(cancelReasonRes);
        TextView reservationMoreListHeaderTextView = headerHolder.getMoreReservationsTextView();
        reservationMoreListHeaderTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            reservationMoreListHeaderTextView.setOnClickListener(view -> {
                onReservationsTapped();

                InfoDialog reservationDialog = new InfoDialog(getActivity());
                reservationDialog.setMessage(emptyMessageRes);
                reservationDialog.show();
            });
        }
    }

    /**
     * Hides the module instead of reloading it, so cards appear only through showReservations.
     */
    @Override
    public void refreshModule() {
        hideModule();
    }

    @Override
    public void onReservationsChanged(List<Reservation> list) {
    }

    @Override
    protected void bindView(View inflatedView) {
        headerHolder = new ReservationModuleViewHolder(inflatedView);
    }

    /**
     * Needs headerHolder, which is assigned only in bindView. An equal list replaces only
     * the stored reference and keeps the existing cards. Any other list rebuilds every card.
     */
    protected void showReservations(List<Reservation> reservations, boolean shouldShowFooter) {
        LinearLayout reservationListLinearLayout = headerHolder.getReservationList();
        fetchReservations(reservations);
        if(ValidationUtils.isNotNull(getReservations()) && getReservations().equals(reservations)){
            setReservations(reservations);
        }else {
            renderReservations(reservations, shouldShowFooter, reservationListLinearLayout);
        }
    }

    /**
     * Order matters. The stored list is updated and the old presenters and views are removed
     * before the footer is set and new cards are added. An empty list therefore leaves no cards,
     * only the header and the footer state.
     */
    private void renderReservations(List<Reservation> reservations, boolean shouldShowFooter, LinearLayout reservationListLinearLayout) {
        setReservations(reservations);
        clearReservations(reservationListLinearLayout);
        setFooterVisible(shouldShowFooter);
        for (Reservation reservation : reservations) {
            addReservationCard(reservation, reservationListLinearLayout);
        }
    }



    /**
     * Inflated with the list as parent but not attached, so the layout params resolve against
     * LinearLayout and addCardView does the single addView. Each presenter is recorded under the
     * reservation's itinerary id. A card tap notifies the subclass and then opens the details
     * screen for that reservation.
     */
    private void addReservationCard(Reservation reservation, LinearLayout reservationListLinearLayout) {
        View reservationDataView = LayoutInflater.from(getContext()).inflate(R.layout.hp_reservation_card_item, reservationListLinearLayout, false);

        // get reservation card to present data
        ReservationCardPresenter reservationCardPresenter = createCardPresenter(new ReservationCardViewHolder(reservationDataView), new ReservationCardModel(reservation), cardPresenter);
       
        getModulePresenters().put(reservation.getItineraryId(), reservationCardPresenter);
        // add listener to card
        reservationDataView.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onReservationsTapped();
                new ReservationDetailsNavigator().create(getActivity(), new ReservationDetailsParams(reservation)).start();
            }
        });

        // add card to list
        addCardView(reservationListLinearLayout, reservationCardPresenter);
    }

    /**
     * Cards fill the list width, with a small margin at left and right, a larger one below and
     * none on top.
     */
    private void addCardView(LinearLayout reservationListLinearLayout, ReservationCardPresenter reservationCardPresenter) {
        Resources resources = getContext().getResources();
        LinearLayout.LayoutParams reservationListLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        reservationListLayoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.hp_module_shadow_s), 0,//left, top
                resources.getDimensionPixelSize(R.dimen.hp_module_shadow_s), resources.getDimensionPixelSize(R.dimen.hp_module_shadow_xl));//right, bottom
        reservationListLinearLayout.addView(reservationCardPresenter.getView(), reservationListLayoutParams);
    }

    /**
     * Clears the presenters together with the views, so the map keeps no entries for removed
     * cards.
     */
    private void clearReservations(LinearLayout reservationListLinearLayout) {
        getModulePresenters().clear();
        reservationListLinearLayout.removeAllViews();
    }

    /**
     * Called on each tap, before the dialog or the details screen opens.
     */
    protected abstract void onReservationsTapped();

    protected abstract ReservationCardPresenter createCardPresenter(ReservationCardViewHolder itemHolder, ReservationCardModel reservationCard, ReservationCardHelper cardPresenter);
}
