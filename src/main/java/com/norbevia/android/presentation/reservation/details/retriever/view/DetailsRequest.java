/*
 * Holds what a request for a hotel's details needs: the activity, the reservation details view,
 * its adapter, the hotel id and a provider for the details repository. The constructor only stores
 * these; the class declares no methods that use them.
 */
package com.norbevia.android.presentation.reservation.details.retriever.view;

import com.norbevia.android.core.data.repository.DetailsRepository;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;

/**
 * A request of a hotel's details that the details repository is given.
 */
public class DetailsRequest {

    private final FragmentActivity activity;
    private final ReservationDetailsView view;
    private final DetailsViewAdapter adapter;
    /**
     * Boxed, so a request can be built with a null hotel id.
     */
    private final Long hotelId;
    /**
     * A provider rather than a repository instance, so a repository is only created when get is
     * called.
     */
    private final Provider<DetailsRepository> repositoryProvider;

    public DetailsRequest(FragmentActivity activity, ReservationDetailsView view, DetailsViewAdapter adapter, Long hotelId,
                          Provider<DetailsRepository> repositoryProvider) {
        this.activity = activity;
        this.view = view;
        this.adapter = adapter;
        this.hotelId = hotelId;
        this.repositoryProvider = repositoryProvider;
    }
}
