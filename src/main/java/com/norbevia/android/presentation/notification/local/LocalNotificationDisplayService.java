/*
 * Shows local notifications for upcoming reservations whose check-in day is today, when the daily
 * alarm broadcast reaches it carrying the reservations-due extra. onHandleWork first checks the
 * feature switch, and showTodaysReservationsIfAllowed then checks the notification settings and
 * the time of day. If both pass, the user's reservations are fetched and filtered to today's
 * check-ins, and each one's details are fetched before its notification is built. With details,
 * the notification gets a directions action, the hotel image and a wearable page; without them, it
 * opens the reservation list. All notifications share one fixed ID, so a later one replaces an
 * earlier one.
 */
package com.norbevia.android.presentation.notification.local;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norbevia.android.R;
import com.norbevia.android.di.component.DisplayServiceComponentHolder;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.common.util.StringUtils;
import com.norbevia.android.logic.data.reservation.details.remote.ReservationDetailsRepository;
import com.norbevia.android.logic.data.reservation.list.remote.ReservationListApi;
import com.norbevia.android.logic.api.hoteldetails.model.HotelDetails;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.user.UserIdProvider;
import com.norbevia.android.logic.image.HotelImageUtils;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.feature.toggle.FeatureSwitch;
import com.norbevia.android.logic.analytics.reporter.NotificationTracker;
import com.norbevia.android.presentation.initial.presenter.InitialActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import timber.log.Timber;

/**
 * Service that runs in the background to display local notifications about reservations checking in today.
 */
public class LocalNotificationDisplayService extends JobIntentService {
    /*
     * Intent extras for communication between broadcast receivers and service.
     */
    static final String reservationsDueExtra = LocalNotificationProcessorService.class.getName() + ".reservations.due";
    /**
     * These fields are public so the DisplayServiceComponentHolder component can inject them in
     * onCreate, before any work runs.
     */
    public ReservationListApi reservationListApi;
    /**
     * Chooses the wearable page layout in buildNotificationExtender: true sets the title and text
     * on the builder with an empty big-text style, and false puts them into the big-text style
     * itself.
     */
    public boolean compactStyle;
    public ReservationDetailsRepository reservationDetailsRepository;
    public NotificationTracker notificationTracker;
    /**
     * Gates all reservation notifications through FeatureSwitch.BOOKING_NOTIFICATION_SWITCH in
     * onHandleWork.
     */
    public MvtConfig featureManager;
    public UserIdProvider userIdProvider;

    /**
     * Only the upcoming list is considered; a null or empty list ends here without any
     * notification.
     */
    private void notifyTodaysReservations(ReservationResult reservationResult) {
        List<Reservation> reservationList = reservationResult.getReservationUpcoming();
        if (CollectionUtils.isNotEmpty(reservationList)) {
            // Each reservation checking in today gets its own details request and notification;
            // with several matches, the fixed notification ID leaves only the last one posted
            // visible.
            Stream.of(reservationList)
                    .filter(this::isCheckInToday)
                    .forEach(this::fetchDetailsAndNotify);
        }
    }

    private void fetchDetailsAndNotify(final Reservation reservation) {
        // On error nothing is shown for this reservation, and the other reservations' requests are
        // unaffected.
        reservationDetailsRepository.getReservationDetails(reservation.getConfirmationId()).subscribe(new DisposableObserver<ReservationDetailsResultContainer>() {
            @Override
            public void onNext(ReservationDetailsResultContainer reservationDetailsResultContainer) {
                // The details may be null; showReservationNotification then builds a list-opening
                // notification without the map action.
                showReservationNotification(reservation, reservationDetailsResultContainer.getReservationDetails());
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Something went wrong with getReservationDetails");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showReservationNotification(final Reservation reservation, ReservationDetails reservationDetails) {
        final CharSequence channelName = getText(R.string.general_bookings);
        String channelGroupId = getString(R.string.bookings_channel_group_id);

        String contentTitle = reservation.getHotelName();
        // The date pattern comes from a string resource; when that pattern is empty, a fixed
        // weekday, day and month pattern is used instead, e.g. a check-in on Monday 3 June formats
        // as "Mon 3 Jun" in an English default locale.
        final String datePattern = getString(R.string.short_currency_symbol_monday_day_month_pattern);
        SimpleDateFormat dateFormatFull = new SimpleDateFormat(datePattern);
        SimpleDateFormat dateFormat = !StringUtils.isNotEmpty(datePattern) ? new SimpleDateFormat("EEE d MMM") : dateFormatFull;
        String checkInLine = dateFormat.format(reservation.getCheckInDate());
        // Request code 1 keeps this PendingIntent separate from the map action's code 2, and
        // FLAG_CANCEL_CURRENT replaces any older one, so the extras always describe the current
        // reservation.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, createDetailsIntent(reservation, reservationDetails),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(channelName);
        bigTextStyle.bigText(contentTitle + "\n" + checkInLine);

        // Posts to the channel with ID "localCh_2", which on Android O and later must already
        // exist for the notification to appear.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "localCh_"
                + 2);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_logo_white)
                .setStyle(bigTextStyle).setContentTitle(channelName).setContentText(contentTitle)
                .setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent).setGroup(channelGroupId);
        // On Android O and later, the channel's importance rather than this priority decides how
        // the notification is presented.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setPriority(3);
        } else {
            notificationBuilder.setPriority(0);
        }


        // Without details there is no hotel data, so no image, address, directions action or
        // wearable page is added.
        if (reservationDetails != null) {
            addMapAction(reservation, reservationDetails, bigTextStyle, notificationBuilder);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // A fixed ID makes a new notification replace the previous one.
        int notificationId = 114;

        // The shown event is tracked after notify, once for each reservation notified.
        notificationManager.notify(notificationId, notificationBuilder.build());
        notificationTracker.trackNotificationShown();
    }

    /**
     * Every intent built by this service sets the "startScreen" extra through here, to one of
     * three targets: details, list or map.
     */
    private void putStartScreen(String detailsScreen, Intent intent) {
        intent.putExtra("startScreen", detailsScreen);
    }

    private Intent createDetailsIntent(Reservation reservation, ReservationDetails reservationDetails) {
        Intent intent = createBaseIntent();
        String startScreenName;
        // With details, a tap opens the details target and carries the reservation as params;
        // without details, it opens the list target with no reservation attached.
        if (reservationDetails != null) {
            intent.putExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getKey(), new ReservationDetailsParams(reservation));
            startScreenName = ".targetReservationDetails";
        } else {
            startScreenName = ".targetReservationList";
        }

        putStartScreen(startScreenName, intent);

        return intent;
    }

    private Intent createBaseIntent() {
        Intent intent = new Intent(this, InitialActivity.class);
        intent.putExtra(IntentExtraKey.FROM_LOCAL_NOTIFICATION.getKey(), true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing InitialActivity in the task, clearing the
        // activities above it and delivering the intent to it rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private Intent createMapIntent(final Reservation reservation, final ReservationDetails details) {
        Intent intent = createBaseIntent();
        // This needs details with a hotel; it is only reached from addMapAction, which runs only
        // when the details are non-null.
        intent.putExtra(IntentExtraKey.HOTEL_LOCATION_EXTRA_KEY.getKey(), details.getHotel().getLocation());
        putStartScreen(".targetReservationMap", intent);
        intent.putExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getKey(), new ReservationDetailsParams(reservation));
        return intent;
    }

    private void showTodaysReservationsIfAllowed() {
        // only show from 10 am on.
        Calendar nowCalendar = Calendar.getInstance();
        // The cutoff is today at exactly 10:00:00.000 device time: at 09:59 nothing is shown,
        // while at 10:00 or 15:30 the fetch runs. This is the same time the processor service
        // schedules its alarm for.
        Calendar tenAmCalendar = Calendar.getInstance();
        tenAmCalendar.set(Calendar.HOUR_OF_DAY, 10);
        tenAmCalendar.set(Calendar.MINUTE, 0);
        tenAmCalendar.set(Calendar.SECOND, 0);
        tenAmCalendar.set(Calendar.MILLISECOND, 0);
        // Uses the same three-way settings check the processor service applies before scheduling.
        if (LocalNotificationProcessorService.areNotificationsEnabled(this) && !(nowCalendar.before(tenAmCalendar))) {
            loadAndNotifyReservations();
        }
    }

    /**
     * A missing hotel image is replaced by a 400x400 bitmap filled with the placeholder colour, so
     * the wearable page always has a background.
     */
    private NotificationCompat.WearableExtender buildNotificationExtender(String title,
                                                            String description,
                                                            Bitmap largeIcon) {
        if (largeIcon == null) {
            largeIcon = createPlaceholderBitmap();
        }
        Notification
                extenderNotification;
        if (compactStyle) {
            NotificationCompat.Builder compactNtfBuilder =
                    new NotificationCompat.Builder(this);
            compactNtfBuilder.setStyle(new NotificationCompat.BigTextStyle());
            compactNtfBuilder.setContentTitle(title);
            compactNtfBuilder.setContentText(description);
            extenderNotification = compactNtfBuilder.build();
        } else {
            NotificationCompat.Builder fullNtfBuilder =
                    new NotificationCompat.Builder(this);
            NotificationCompat.BigTextStyle bigTextStyle =
                    new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(description);
            fullNtfBuilder.setStyle(bigTextStyle);
            extenderNotification = fullNtfBuilder.build();
        }
        NotificationCompat.WearableExtender extender =
                new NotificationCompat.WearableExtender();
        // The page holds only the title and text; the wearable background is the hotel image or
        // the placeholder.
        extender.addPage(extenderNotification);
        extender.setBackground(largeIcon);
        return extender;
    }


    private void addMapAction(final Reservation reservation, final ReservationDetails details,
                              NotificationCompat.BigTextStyle bigTextStyle,
                              NotificationCompat.Builder notificationBuilder) {
        HotelDetails hotel = details.getHotel();
        // loadHotelImage may return null; the phone notification then gets no large icon, while
        // the wearable page still gets the placeholder.
        Bitmap hotelImage = loadHotelImage(hotel);
        // Request code 2 keeps the map PendingIntent distinct from the tap intent's code 1, so
        // FLAG_CANCEL_CURRENT on one does not cancel the other.
        PendingIntent pendingIntentMap = PendingIntent.getActivity(this, 2, createMapIntent(reservation, details), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String getDirection = getString(R.string.actions_directions_cp);
        NotificationCompat.Action mapAction =
                new NotificationCompat.Action(R.drawable.ic_notification_location, getDirection, pendingIntentMap);
        String directions = getString(R.string.directions_to_hotel_full_label);
        String hotelAddress = hotel.getHotelAddress();
        NotificationCompat.WearableExtender extender =
                buildNotificationExtender(directions, hotelAddress, hotelImage);
        // The same map PendingIntent backs both the phone action and the wearable action, each
        // with its own icon.
        NotificationCompat.Action extenderMapAction =
                new NotificationCompat.Action(R.drawable.ic_directions_extender, getDirection, pendingIntentMap);
        extender.addAction(extenderMapAction);

        // The hotel address appears as the summary line of the expanded text.
        bigTextStyle.setSummaryText(hotelAddress);
        notificationBuilder.setLargeIcon(hotelImage);
        notificationBuilder.extend(extender);
        notificationBuilder.addAction(mapAction);
    }

    private Bitmap loadHotelImage(final HotelDetails hotelDetails) {
        Bitmap bitmap = null;
        try {
            // The path is the hotel image directory, then the hotel ID, then the image extension.
            // An IOException is logged and yields null rather than stopping the notification.
            String filePath = HotelImageUtils.getImageDirectory(this) + "/" + hotelDetails.getHotelId() + HotelImageUtils.getImageExtension();
            int size = 400;

            bitmap = HotelImageUtils.loadBitmap(filePath, size, size);
        } catch (IOException e) {
            Timber.e(e, "No image!");
        }
        return bitmap;
    }

    private Observable<ReservationResult> fetchReservations() {
        // Reservations are fetched for the current user ID; errors are only logged, by the
        // subscriber in loadAndNotifyReservations.
        final String userId = userIdProvider.getUserId();
        return reservationListApi.getReservations(userId);
    }

    private void loadAndNotifyReservations() {
        fetchReservations().subscribe(this::notifyTodaysReservations, Timber::e);
    }

    private boolean isCheckInToday(final Reservation reservation) {
        Long checkInDate = reservation.getCheckInDate();

        // Only a check-in zero days from today counts; yesterday's and tomorrow's check-ins are
        // filtered out.
        return DateUtils.daysFromToday(DateUtils.fromMillis(checkInDate)) == 0;
    }

    private Bitmap createPlaceholderBitmap() {
        final int iconHeight = 400;
        final int iconWidth = 400;
        // Width and height are both 400, the same size requested for the real hotel image.
        Bitmap bitmap = Bitmap.createBitmap(iconHeight, iconWidth, Bitmap.Config.ARGB_8888);
        final int color = getColor(R.color.notificationPlaceholderColor);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /*
     * Start service methods.
     */
    public static void startDisplayService(Context context, Bundle extras) {
        Intent startServiceIntent = new Intent(context, LocalNotificationDisplayService.class);
        // The broadcast's extras are copied over so that onHandleWork can see the reservations-due
        // marker.
        startServiceIntent.putExtras(extras);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Job ID 32542 must stay the same for this service on every call and differ from the
            // processor service's 32541.
            JobIntentService.enqueueWork(context, LocalNotificationDisplayService.class, 32542, startServiceIntent);
        } else {
            context.startService(startServiceIntent);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Timber.d("Local notification display service started");

        // Work is done only for intents carrying the reservations-due marker, which the alarm
        // PendingIntent sets.
        if (intent.hasExtra(reservationsDueExtra)) {
            boolean bookingNotificationEnabledFeature = featureManager.isEnabled(FeatureSwitch.BOOKING_NOTIFICATION_SWITCH);
            if (bookingNotificationEnabledFeature) {
                Timber.d("Today's Reservations");
                showTodaysReservationsIfAllowed();
            } else {
                Timber.d("Reservation notifications disabled");
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here because onHandleWork and the network callbacks use the
        // injected fields.
        DisplayServiceComponentHolder.Initializer.init().inject(this);
    }
}
