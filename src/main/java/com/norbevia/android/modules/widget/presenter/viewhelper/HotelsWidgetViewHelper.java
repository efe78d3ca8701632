package com.norbevia.android.modules.widget.presenter.viewhelper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;

import com.norbevia.android.R;
import com.norbevia.android.presentation.initial.presenter.InitialActivity;
import com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.map.ReservationDetailsMapSubpageActivity;
import com.norbevia.android.presentation.search.form.router.SearchFormActivity;
import com.norbevia.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.common.model.widget.ReservationWidgetData;

/**
 * This class is responding to set some {@link RemoteViews} specific settings: setting texts, showing a reservation or the search box, and so on.
 * 
 */
public final class HotelsWidgetViewHelper {

    /**
     * Every request code here is distinct. All four intents target InitialActivity and differ only
     * in extras, which PendingIntent matching ignores. With a shared code, FLAG_UPDATE_CURRENT
     * would overwrite one button's extras with another's. Each says FLAG_IMMUTABLE, as Android 12
     * and later require of an app that targets them.
     */
    private static final int HOME_SCREEN_ID = 0;
    
    private static final int RESERVATION_DETAILS_ID = 1;
    
    private static final int RESERVATION_MAP_ID = 2;
    
    private static final int SEARCH_FORM_ID = 3;

    /**
     * Hide the constructor.
     */
    private HotelsWidgetViewHelper() {
    }

    /**
     * Sets up common elements that are independent of the shown reservation or search box.  
     * @param remoteView
     *            Widget view to setup.
     * @param context
     *            Context that will be used to access application resources.
     */
    public static void setupCommonElements(final RemoteViews remoteView, final Context context) {
        setupBrandImage(remoteView, context);
        setupCommonPendingIntent(remoteView, context);
    }

    /**
     * Sets up the default state of the widget when not reservations available. 
     * It will show a search box, sets the text in it, and also sets the pending intent to search.
     * @param remoteView
     * Widget view to setup.
     * @param context
     * Context that will be used to access application resources.
     */
    public static void setupSearch(final RemoteViews remoteView, final Context context) {
        showSearchBox(remoteView, context);
        setupSearchPendingIntent(remoteView, context);
    }

    /**
     * Sets up the view for showing a given {@link Reservation}. The to-be-displayed field of the {@link Reservation}
     * will be displayed, and the map and details buttons will have pending intents attached to them. 
     * @param remoteView
     *            Widget view to setup.
     * @param context
     *            Context that will be used to access application resources.
     * @param reservationWidgetData
     *            Reservation to be shown.
     */
    public static void setupLastReservation(final RemoteViews remoteView, final Context context,
            final ReservationWidgetData reservationWidgetData) {
        // Both the upcoming reservation and the details must be non-null, since the view and
        // intent setup dereference them.
        showReservation(remoteView, context, reservationWidgetData.getUpcomingReservation());
        setupReservationPendingIntents(remoteView, context, reservationWidgetData.getReservationDetails());
    }

    private static void setupBrandImage(final RemoteViews remoteView, final Context context) {
        remoteView.setImageViewBitmap(R.id.wid_p_widget_background,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_bck));
    }

    private static void showSearchBox(final RemoteViews remoteView, final Context context) {
        // Both visibilities are set explicitly, so exactly one of the search box and the
        // reservation panel shows, whatever the widget showed before.
        remoteView.setViewVisibility(R.id.wid_p_widget_searchbox, View.VISIBLE);
        remoteView.setViewVisibility(R.id.wid_p_widget_reservation_panel, View.GONE);

        remoteView.setTextViewText(R.id.wid_p_widget_searchbox, context.getText(R.string.wid_p_widget_searchtext));
    }

    private static void showReservation(final RemoteViews remoteView, final Context context,
            final Reservation reservation) {
        // Mirror of showSearchBox. Keep the two in step so that only one region is visible.
        remoteView.setViewVisibility(R.id.wid_p_widget_searchbox, View.GONE);
        remoteView.setViewVisibility(R.id.wid_p_widget_reservation_panel, View.VISIBLE);

        remoteView.setTextViewText(R.id.wid_p_widget_reservation_title, context
                .getText(R.string.wid_p_widget_nexttrip));
        // Plain string concatenation, so a null field prints as "null". For example, a hotel
        // "Grand" with a null location shows "Grand, null".
        remoteView.setTextViewText(R.id.wid_p_widget_reservation_destination, reservation.getHotelName() + ", "
                + reservation.getLocation());
        remoteView.setTextViewText(R.id.wid_p_widget_reservation_date, reservation.getCheckIn() + " - "
                + reservation.getCheckOut());
    }

    /**
     * Sets the Click Intent to a default place: the home screen.
     * @param remoteView
     * Widget view to setup.
     * @param context
     * Context that will be used to access application resources.
     */
    private static void setupCommonPendingIntent(final RemoteViews remoteView, final Context context) {
        Intent launchAppIntent = new Intent(context, InitialActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a running InitialActivity and removes activities above
        // it, instead of stacking another copy.
        launchAppIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent clickPendingIntent = PendingIntent.getActivity(context, HOME_SCREEN_ID, launchAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.wid_p_widget_start_app_btn, clickPendingIntent);
    }
    
    /**
     * Sets the two buttons of the reservation screen, details and map to their pending intent.
     * @param remoteView {@link RemoteViews} where the pending intents will be attached to.
     * @param context The context of the application.
     * @param reservationDetails The {@link ReservationDetails} instance which contains all reservation specific information.
     */
    private static void setupReservationPendingIntents(final RemoteViews remoteView, final Context context,
            final ReservationDetails reservationDetails) {
        /* Pending Intent for Reservation Details. */
        Intent detailsIntent = new Intent(context, InitialActivity.class);
        // The extra names are plain literals that must match whatever reads these intents.
        // Renaming one here breaks that lookup.
        detailsIntent.putExtra("startScreen", ReservationDetailsActivity.class.getName());
        detailsIntent.putExtra("model", reservationDetails);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent detailsPendingIntent = PendingIntent.getActivity(context, RESERVATION_DETAILS_ID,
                detailsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.wid_p_widget_reservation_details, detailsPendingIntent);
        /* Pending Intent for Map. */
        Intent mapIntent = new Intent(context, InitialActivity.class);
        mapIntent.putExtra("startScreen", ReservationDetailsMapSubpageActivity.class.getName());
        // The map button needs only the hotel. A null hotel is put as a null extra.
        mapIntent.putExtra("hotelDetails", reservationDetails.getHotel());
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent mapPendingIntent = PendingIntent.getActivity(context, RESERVATION_MAP_ID, mapIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.wid_p_widget_reservation_map, mapPendingIntent);
    }

    /**
     * Sets the click intent for the Search box.
     * @param remoteView {@link RemoteViews} where pending intent will be added.
     * @param context Application context.
     */
    private static void setupSearchPendingIntent(final RemoteViews remoteView, final Context context) {
        Intent intent = new Intent(context, InitialActivity.class);
        intent.putExtra("startScreen", SearchFormActivity.class.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent searchPendingIntent = PendingIntent.getActivity(context, SEARCH_FORM_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The search box is both the text holder set in showSearchBox and the click target.
        remoteView.setOnClickPendingIntent(R.id.wid_p_widget_searchbox, searchPendingIntent);
    }

}
