package com.norbevia.android.modules.tablet.reservation.list.presenter.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;

/**
 * Placeholder of the details pane when there is no reservation to show.
 */
public class NoReservationsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_res_lis_p_noreservations, container, false);
    }
}
