/*
 * Offers three ways to share a hotel. Each button builds the matching share option from the
 * activity and the hotel result, passes it to a ShareHandler, then calls a(false). The hotel
 * travels in the arguments bundle under the ".hotel" key, written by newInstance and read back in
 * onCreateView. The handler is created only in onActivityCreated, after the buttons have been
 * wired.
 */
package com.norbevia.android.modules.hotel.details.share.dialog.presenter;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.modules.hotel.details.share.dialog.views.ShareDialogViews;

public class ShareDialogFragment extends DialogFragment {

    /**
     * Read from the arguments in onCreateView, before any button can be tapped.
     */
    HotelDetailsRemoteResult remoteResult;
    /**
     * Created in onActivityCreated, which follows onCreateView; the listeners read it only on a
     * tap, and by then it has been set.
     */
    com.norbevia.android.modules.hotel.details.share.handler.ShareHandler sharePresenter;
    private ShareDialogViews views;

    public static ShareDialogFragment newInstance(HotelDetailsRemoteResult details) {

        ShareDialogFragment result = new ShareDialogFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreateView.
        args.putSerializable(".hotel", details);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(2, R.style.pop_up_card_dialog_style_share);
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {

        View view = inf.inflate(R.layout.pdp_p_share_dialog, container);
        // Cast back to HotelDetailsRemoteResult; a missing key leaves it null, and the share
        // options then receive null.
        remoteResult = (HotelDetailsRemoteResult) getArguments().getSerializable(".hotel");
        views = new ShareDialogViews(view);

        // Each listener calls getActivity() at tap time, not when the listener is created.
        views.firstOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePresenter.share(new com.norbevia.android.modules.hotel.details.share.option.first.FirstShareOption(getActivity(), remoteResult));
                a(false);
            }
        });

        views.secondOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePresenter.share(new com.norbevia.android.modules.hotel.details.share.option.second.SecondShareOption(getActivity(), remoteResult));
                a(false);
            }
        });

        views.thirdOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePresenter.share(new com.norbevia.android.modules.hotel.details.share.option.third.ThirdShareOption(getActivity(), remoteResult));
                a(false);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharePresenter = new com.norbevia.android.modules.hotel.details.share.handler.ShareHandler(getActivity());
    }

}
