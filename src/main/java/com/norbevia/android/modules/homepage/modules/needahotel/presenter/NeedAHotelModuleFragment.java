/*
 * Shows a home-page card offering a hotel for tonight, using daytime or night-time wording based
 * on the experience in a freshly built NeedAHotelModel. updateModule builds the model and stores
 * its experience in a field. It then fills the views that bindViews bound earlier, wires one click
 * listener, and shows the card. The stored experience also picks the reporting module type, so
 * getModuleType can only return the daytime value after updateModule has run. Reservation changes
 * hide the card when any reservation exists and show it again when the list is empty.
 */
package com.norbevia.android.modules.homepage.modules.needahotel.presenter;

import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.chp.model.experience.ChpExperience;
import com.norbevia.android.modules.common.image.ImageUris;
import com.norbevia.android.modules.homepage.reporting.HomePageModule;
import com.norbevia.android.modules.homepage.modules.common.presenter.ReservationRelatedModuleFragment;
import com.norbevia.android.modules.homepage.modules.needahotel.listener.NeedAHotelClickListener;
import com.norbevia.android.modules.homepage.modules.needahotel.view.NeedAHotelViewHolder;
import com.norbevia.android.modules.reservation.common.model.Reservation;

import java.util.List;

public class NeedAHotelModuleFragment extends ReservationRelatedModuleFragment {

    private NeedAHotelViewHolder viewHolder;
    private NeedAHotelModel moduleModel;
    /**
     * Set in updateModule and read by getModuleType and the click listener; until then it is null,
     * which getModuleType treats as night time.
     */
    private ChpExperience experience;

    public static NeedAHotelModuleFragment createInstance() {
        return new NeedAHotelModuleFragment();
    }

    @Override
    public void updateModule() {
        moduleModel = new NeedAHotelModel.Builder().build();

        experience = moduleModel.getExperience();

        // Only the late-night daytime experience counts as daytime; any other value takes the
        // night-time title and keeps the subtitle visible.
        boolean isDaytime = ChpExperience.LATE_NIGHT_CHECKIN_DAYTIME.equals(experience);
        viewHolder.getHotelImage().setImageURI(ImageUris.fromResource(R.drawable.img_hotel_tonight));
        viewHolder.getBackgroundImage().setImageURI(ImageUris.fromResource(R.drawable.bg_hotel_tonight));
        viewHolder.getTitleView().setText(isDaytime ? R.string.chp_p_lnc_need_hotel_tonight_text : R.string.chp_p_lnc_need_hotel_right_away_text);
        viewHolder.getSubtitleView().setVisibility(isDaytime ? View.GONE : View.VISIBLE);

        // Must come after the experience is assigned, because the listener receives both the
        // experience and the module event derived from it.
        setupClickListeners();

        showModule();

        if (!isUserSignedIn()) {
            refresh();
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.hp_need_a_hotel_module;
    }

    @Override
    protected HomePageModule getModuleType() {
        return ChpExperience.LATE_NIGHT_CHECKIN_DAYTIME.equals(experience) ?
                HomePageModule.NEED_A_HOTEL_DAYTIME : HomePageModule.NEED_A_HOTEL_NIGHTTIME;
    }

    @Override
    protected void bindViews(View nestedView) {
        viewHolder = new NeedAHotelViewHolder(nestedView);
    }

    @Override
    public void onReservationsChanged(List<Reservation> reservations) {
        // Any reservation hides the card, and an empty list shows it again even if it was hidden
        // earlier.
        if (ObjectUtils.isNotEmpty(reservations)) {
            hideModule();
        } else {
            showModule();
        }

    }

    @Override
    public void onReservationsUpdated(List<Reservation> reservations, boolean force) {
    }

    @Override
    public void onReservationsRefreshed(List<Reservation> reservations, boolean force) {
    }

    private void setupClickListeners() {
        NeedAHotelClickListener clickListener = new NeedAHotelClickListener(getHomePageActivity(), experience, getModuleType().getModuleEvent());
        // The root view and the action button share one listener, so a tap on either reports the
        // same event.
        getView().setOnClickListener(clickListener);
        viewHolder.getActionButton().setOnClickListener(clickListener);
    }

}
