/*
 * Hosts one room card on the search query screen and hands its model, position and container id to
 * a RoomPresenter. The room number, model and container id are passed in the arguments bundle and
 * read back in onCreateView. The listener is a plain field, so setListener must be called before
 * the view is created for the presenter to receive it. The presenter exists only after
 * onCreateView, so updateRoomNumber and bind throw NullPointerException if called earlier.
 */
package com.norbevia.android.modules.search.form.query.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.widget.card.CardView;
import com.norbevia.android.modules.search.form.query.listener.RoomBinder;
import com.norbevia.android.modules.search.form.query.listener.SearchQueryListener;
import com.norbevia.android.modules.search.form.query.presenter.fragment.room.RoomPresenter;
import com.norbevia.android.modules.search.searchmodel.model.room.SearchRoomModel;

public class SearchQueryRoomFragment extends SQMBaseFragment implements RoomBinder {

    private int roomNumber;
    private int holderLayoutId;
    private SearchRoomModel roomModel;
    private RoomPresenter presenter;
    private SearchQueryListener listener;

    private CardView roomCard;

    public static SearchQueryRoomFragment newInstance(int roomNumber, SearchRoomModel roomModel, int roomHolderLayoutId) {

        Bundle args = new Bundle();
        args.putInt("room_number", roomNumber);
        // Stored as a Parcelable, so the model is rebuilt from the bundle when read back.
        args.putParcelable("room_model", roomModel);
        args.putInt("room_holder_layout_id", roomHolderLayoutId);

        SearchQueryRoomFragment fragment = new SearchQueryRoomFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sqm_room_fragment, container, false);
        roomCard = (CardView) view.findViewById(R.id.sqm_room_card);

        readArguments();

        // The listener is passed by its current value; setting it after this point does not reach
        // the presenter.
        presenter = new RoomPresenter(getSearchFormActivity(), roomCard, listener, roomModel, roomNumber, holderLayoutId, this);
        return view;
    }

    public void setListener(SearchQueryListener listener) {
        this.listener = listener;
    }

    public void updateRoomNumber(int roomsCount, int index) {
        // The parameters are handed to the presenter in swapped order, with the position first and
        // the count second.
        presenter.updateRoomNumber(index, roomsCount);
    }

    @Override
    public void bind() {
        // Binds the model read from the arguments bundle.
        presenter.bind(this.roomModel);
    }

    private void readArguments() {
        this.roomNumber = getArguments().getInt("room_number");
        this.roomModel = getArguments().getParcelable("room_model");
        this.holderLayoutId = getArguments().getInt("room_holder_layout_id");
    }
}
