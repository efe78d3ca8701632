/*
 * Base class for the room details screen. It inflates a shared layout, shows a room type qualifier
 * parsed as HTML, and leaves subclasses to place the amenity and accessibility rows. Each subclass
 * supplies a factory that passes its own instance to withArguments, finds its row container in
 * initViews, and names the page that onActivityCreated reports.
 */
package com.norbevia.android.modules.hotel.details.room;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.hotel.details.tracking.ApptimizeReporter;
import com.norbevia.android.modules.hotel.details.tracking.ArchivePageType;
import com.norbevia.android.modules.hotel.details.presenter.DetailsContextProvider;
import com.norbevia.android.modules.hoteldetails.model.HotelAmenityItem;

public abstract class MoreRoomFragment extends HcomBaseFragment {

    /**
     * Keys are prefixed with the class name, and only withArguments writes values under them.
     */
    public final static String KEY_ROOM_TYPE_QUALIFIER = MoreRoomFragment.class.getName() + "RoomTypeQualifier";
    public final static String KEY_ROOM_AMENITIES = MoreRoomFragment.class.getName() + "RoomAmenities";
    public final static String KEY_HOTEL_ACCESSIBILITY_OPTIONS = MoreRoomFragment.class.getName() + "HotelAccessibilityOptions";

    private View contentView;
    private TextView qualifierView;

    /**
     * Takes the subclass instance from the caller, so one method fills the arguments for every
     * subclass; null amenity items are stored as given.
     */
    protected static MoreRoomFragment withArguments(final String roomTypeQualifier, final HotelAmenityItem amenities,
                                                    final HotelAmenityItem hotelAccessibilityAmenities, MoreRoomFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ROOM_TYPE_QUALIFIER, roomTypeQualifier);
        bundle.putSerializable(KEY_ROOM_AMENITIES, amenities);
        bundle.putSerializable(KEY_HOTEL_ACCESSIBILITY_OPTIONS, hotelAccessibilityAmenities);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view must be set before initViews, since subclasses look up their containers
        // through getContentView.
        setContentView(inflater.inflate(R.layout.pdp_p_rooms_more_room_information_layout, null));
        initViews();

        qualifierView = (TextView) getContentView().findViewById(R.id.pdp_p_rooms_more_room_type_qualifier_textview);

        // With no arguments the qualifier keeps its layout text and no rows are added.
        Bundle bundle = getArguments();

        if (bundle != null) {
            String roomTypeQualifier = bundle.getString(KEY_ROOM_TYPE_QUALIFIER);
            HotelAmenityItem amenities = (HotelAmenityItem) bundle.get(KEY_ROOM_AMENITIES);
            HotelAmenityItem hotelAccessibilityOptions = (HotelAmenityItem) bundle.get(KEY_HOTEL_ACCESSIBILITY_OPTIONS);

            setQualifierText(roomTypeQualifier);
            // Amenities are added before accessibility options, so both land in the container in
            // that order.
            addAmenityRows(inflater, amenities);
            addAccessibilityRows(inflater, hotelAccessibilityOptions);
        }

        return getContentView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement DetailsContextProvider, because the cast below needs
        // its details context for the report.
        if (!DetailsContextProvider.class.isAssignableFrom(getActivity().getClass())) {
            throw new IllegalStateException("The fragment is attached to inproper activity");
        }
        final ApptimizeReporter reporter = new ApptimizeReporter(getBaseActivity().getApptimizeReporter());
        reporter.reportPage(getTrackingPage(), ((DetailsContextProvider) getActivity()).getDetailsContext());
    }

    /**
     * Does nothing by default; subclasses override it to cache their row container before rows are
     * added.
     */
    protected void initViews() {
        return;
    }

    protected abstract void addAmenityRows(final LayoutInflater inflater, final HotelAmenityItem amenities);

    protected abstract void addAccessibilityRows(final LayoutInflater inflater, final HotelAmenityItem amenities);

    protected abstract ArchivePageType getTrackingPage();

    private void setQualifierText(final String text) {
        qualifierView.setText(Html.fromHtml(text));
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }
}
