/*
 * Builds and posts the reservation-due notification when the daily alarm fires. onHandleIntent
 * checks the extra that start() sets. showDueNotifications then applies the shared enabled check
 * and the 10:00 start, fetches the user's reservations, keeps the upcoming ones that check in
 * today and posts one notification for the first of them. Reservation details are fetched
 * synchronously on the service's worker thread. When they arrive, a tap opens the details screen
 * and a map action, large icon and wearable page are added; otherwise a tap opens the reservation
 * list. Each posted notification is also reported to analytics.
 */
package com.norbevia.android.modules.notification.local;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.norbevia.android.R;
import com.norbevia.android.image.BitmapLoader;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.util.DateHelper;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.util.StringHelper;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.reporter.SiteCatalystReporter;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.hoteldetails.model.HotelDetails;
import com.norbevia.android.modules.initial.presenter.InitialActivity;
import com.norbevia.android.modules.reservation.common.model.Reservation;
import com.norbevia.android.modules.reservation.details.request.ReservationDetailsRequest;
import com.norbevia.android.modules.reservation.details.model.ReservationDetailsParams;
import com.norbevia.android.modules.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.modules.reservation.list.request.ReservationListRequest;
import com.norbevia.android.modules.reservation.list.model.list.ReservationResult;
import com.norbevia.android.storage.UserStorage;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class LocalNotificationDisplayService extends IntentService {

    private static final String TAG = LocalNotificationDisplayService.class.getSimpleName();

    /**
     * Extra key that start() always sets; onHandleIntent ignores intents that lack it.
     */
    private static final String EXTRA_RESERVATIONS_DUE = LocalNotificationProcessorService.class.getName() + ".reservations.due";

    public LocalNotificationDisplayService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.hasExtra(EXTRA_RESERVATIONS_DUE)) {
            Logger.log("LocalNotificationDisplayService", "Local notification processing started for user login");
            showDueNotifications();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LocalNotificationDisplayService.class);
        intent.putExtra(EXTRA_RESERVATIONS_DUE, true);

        context.startService(intent);
    }

    private void showDueNotifications() {
        Calendar current = Calendar.getInstance();
        Calendar lowerBound = Calendar.getInstance();
        // lowerBound is today at 10:00:00.000 local time, the same hour the processor service
        // schedules the alarm for.
        lowerBound.set(Calendar.HOUR_OF_DAY, 10);
        lowerBound.set(Calendar.MINUTE, 0);
        lowerBound.set(Calendar.SECOND, 0);
        lowerBound.set(Calendar.MILLISECOND, 0);

        // notifications are only shown from 10:00 on
        if (LocalNotificationProcessorService.isNotificationEnabled(this)) {
            // Runs only when now is not before 10:00: at 09:59 nothing is fetched, while at 10:00
            // or any later time that day the list is loaded. The enabled check comes first, so a
            // logged-out user never triggers the reservation request.
            if (!current.before(lowerBound)) {
                // The stored user's email is passed as the site id for the reservation list
                // request.
                String siteId = UserStorage.getInstance().getUser(this).getEmail();
                ReservationResult reservationResult = new ReservationListRequest(this).getReservations(siteId);
                showNotificationsFor(reservationResult);
            }
        }
    }

    private void showNotificationsFor(ReservationResult reservationResult) {
        // Stays null when there is no result or no upcoming reservations; showNotification treats
        // null and empty alike and posts nothing.
        List<Reservation> dueReservations = null;

        // keep only the ones due on the current date
        if (reservationResult != null) {
            List<Reservation> upcomingReservations = reservationResult.getReservationUpcoming();
            if ((upcomingReservations != null) && (upcomingReservations.size() > 0)) {
                dueReservations = new LinkedList<Reservation>();

                for (Reservation reservation : upcomingReservations) {
                    // The check-in date is cut back to the start of its day before DateHelper is
                    // asked for the day distance, and only a distance of 0 is kept, so past and
                    // later check-ins are dropped.
                    long days = DateHelper.getDaysFromToday(DateHelper.startOfDay(reservation.getCheckInDate()));
                    if (days == 0) {
                        dueReservations.add(reservation);
                    }
                }
            }
        }
        showNotification(dueReservations);
    }

    private void showNotification(List<Reservation> dueReservations) {
        if ((dueReservations != null) && (dueReservations.size() > 0)) {
            // Only the first due reservation is shown, even when several check in today, so each
            // run posts at most one notification.
            Reservation reservationDue = dueReservations.get(0);

            CharSequence title = getText(R.string.chp_res_p_upcoming_reservation);
            String tickerText = getString(R.string.local_notification_ticker_text);

            if (reservationDue != null) {
                String hotelName = reservationDue.getHotelName();

                String pattern = getString(R.string.ser_res_p_searchcriteria_indicator_date_format);
                SimpleDateFormat defaultSimpleDateFormat = new SimpleDateFormat(pattern);
                SimpleDateFormat sdf = defaultSimpleDateFormat;
                // When the localized pattern resource is empty, a fixed pattern of weekday, day
                // and abbreviated month is used instead.
                if (!StringHelper.isNotEmpty(pattern)) {
                    sdf = new SimpleDateFormat("EEE d MMM");
                }

                String checkInDate = sdf.format(reservationDue.getCheckInDate());
                ReservationDetailsRequest request = new ReservationDetailsRequest();
                // Blocking details lookup on the worker thread; a null result leaves out the
                // wearable extras and sends the tap to the reservation list instead of the details
                // screen.
                ReservationDetails model = request.getDetails(reservationDue.getConfirmationId());
                // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier content
                // PendingIntent, so a tap always carries this run's extras.
                PendingIntent contentIntent = PendingIntent.getActivity(this, 1, createContentIntent(reservationDue, model), PendingIntent.FLAG_CANCEL_CURRENT);

                NotificationCompat.BigTextStyle bigTextStyle
                        = new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(hotelName + "\n" + checkInDate);

                NotificationCompat.Builder builder
                        = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_stat_notify)
                        .setStyle(bigTextStyle)
                        .setContentTitle(title)
                        .setContentText(hotelName)
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(contentIntent)
                        .setTicker(tickerText);


                // The wearable actions need hotel data from the details, so they are added only
                // when the lookup succeeded.
                if (model != null) {
                    addWearableActions(reservationDue, model, bigTextStyle, builder);
                }

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                // A fixed notification id means a later run replaces the notification already
                // shown instead of adding a second one.
                notificationManager.notify(114, builder.build());
                trackNotificationDisplayed();
            }
        }
    }

    private void addWearableActions(Reservation reservationDue, ReservationDetails model, NotificationCompat.BigTextStyle bigTextStyle,
                                    NotificationCompat.Builder builder) {
        // Called only with a non-null model; hotelDetails supplies both the image and the address
        // text.
        HotelDetails hotelDetails = model.getHotel();
        Bitmap iconBitmap = loadHotelImage(hotelDetails);

        // Request code 2 keeps the map PendingIntent separate from the content one; both target
        // the same activity and would otherwise match each other.
        PendingIntent pendingMapIntent = PendingIntent.getActivity(this, 2, createMapIntent(reservationDue, model),
                PendingIntent.FLAG_CANCEL_CURRENT);
        String actionText = getString(R.string.res_det_p_reservationdetails_btn_view_map_text);
        NotificationCompat.Action mapAction =
                new NotificationCompat.Action(R.drawable.notif_map_pin, actionText, pendingMapIntent);

        String extenderTitle = getString(R.string.tab_reg_st1_p_address_subtitle);
        String extenderText = hotelDetails.getHotelAddress();
        NotificationCompat.WearableExtender wearableExtender = buildWearExtender(extenderTitle, extenderText, iconBitmap);
        // The map action appears twice, as mapAction on the phone notification and as a
        // wear_map_pin copy on the extender, and both fire the same PendingIntent.
        wearableExtender.addAction(new NotificationCompat.Action(R.drawable.wear_map_pin, actionText, pendingMapIntent));
        // bigTextStyle is the object already passed to setStyle, and build() runs later in
        // showNotification, so this address summary still appears.
        bigTextStyle.setSummaryText(extenderText);

        builder.setLargeIcon(iconBitmap)
                .extend(wearableExtender)
                .addAction(mapAction);
    }

    private Bitmap loadHotelImage(HotelDetails hotelDetails) {
        Bitmap bitmap = null;
        try {
            // Loads the image at the base URL, a slash, the hotel id and the extension, with 400
            // and 400 as size arguments. On IOException it logs and returns null, so setLargeIcon
            // gets null and the wear background falls back to the placeholder.
            bitmap = BitmapLoader.loadBitmap(BitmapLoader.getImageBaseUrl(this) + "/" + hotelDetails.getHotelId() + BitmapLoader.getImageExtension(), 400,
                    400);
        } catch (IOException e) {
            Logger.logException("No image!", e);
        }
        return bitmap;
    }

    private Bitmap createPlaceholderBitmap() {
        // Solid brand-coloured 400 by 400 bitmap, used as the wear background when the hotel image
        // could not be loaded.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(getResources().getColor(R.color.brand_color));
        return bitmap;
    }

    private Intent createMapIntent(Reservation reservationDue, ReservationDetails model) {
        Intent intent = createBaseIntent();
        String startScreen = ".targetReservationMap";
        // model must be non-null here; the only caller, addWearableActions, is reached only after
        // that check.
        intent.putExtra(IntentExtraKey.HOTEL_LOCATION_EXTRA_KEY.getValue(), model.getHotel().getLocation());
        putStartScreen(startScreen, intent);
        ReservationDetailsParams tripDetailsModel = new ReservationDetailsParams(reservationDue);
        intent.putExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getValue(), tripDetailsModel);
        return intent;
    }

    private NotificationCompat.WearableExtender buildWearExtender(String title, String text, Bitmap bitmap) {
        Notification myPage;
        String extenderTitle = title;
        String extenderText = text;
        Bitmap background = bitmap;

        if (background == null) {
            background = createPlaceholderBitmap();
        }

        // On a wearable device the page uses the plain content title and text; elsewhere the title
        // and address go into a BigTextStyle so the page shows the full text.
        if (DeviceUtils.isWearable(this)) {
            myPage = new NotificationCompat.Builder(this)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setContentTitle(title)
                    .setContentText(extenderText)
                    .build();
        } else {
            myPage = new NotificationCompat.Builder(this)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(extenderTitle).bigText(extenderText))
                    .build();
        }

        return new NotificationCompat.WearableExtender()
                .addPage(myPage)
                .setBackground(background);
    }

    private Intent createBaseIntent() {
        Intent intent = new Intent(this, InitialActivity.class);
        intent.putExtra(IntentExtraKey.FROM_LOCAL_NOTIFICATION.getValue(), true);
        // CLEAR_TOP with SINGLE_TOP reuses a running InitialActivity, clearing the activities
        // above it and delivering the intent to it instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void putStartScreen(String startScreen, Intent intent) {
        intent.putExtra("startScreen", startScreen);
    }

    private Intent createContentIntent(Reservation reservationDue, ReservationDetails model) {
        // Defaults to the reservation list and switches to the details screen, with the
        // reservation params attached, only when the details lookup returned a model.
        String startScreen = ".targetReservationList";

        Intent intent = createBaseIntent();
        if (model != null) {
            startScreen = ".targetReservationDetails";
            ReservationDetailsParams tripDetailsModel = new ReservationDetailsParams(reservationDue);
            intent.putExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getValue(), tripDetailsModel);
        }

        putStartScreen(startScreen, intent);
        return intent;
    }

    private void trackNotificationDisplayed() {
        SiteCatalystReporter analytics = new SiteCatalystReporter();

        // Sends one analytics event, with the reservation-due page name, for every notification
        // posted.
        analytics.track(new SiteCatalystReportParameterBuilder()
                .setPagename(SiteCatalystPagename.NOTIFICATION_RESERVATION_DUE)
                .setEvent(SiteCatalystEvent.LOCAL_NOTIFICATION_DISPLAYED)
                .build())
                .send();
    }
}
