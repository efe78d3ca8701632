/*
 * Keeps one exact daily 10 am alarm scheduled or cancelled in response to login, logoff, boot,
 * time-change, auto-login and alarm-fired events. Each static start method puts a marker extra in
 * an intent and hands it off: JobIntentService.enqueueWork on Android O and later, startService
 * before that. onHandleWork then acts on the first marker it finds. The alarm's PendingIntent
 * targets LocalNotificationBroadcastReceiver with the reservations-due extra and is rebuilt the
 * same way each time, so scheduling replaces the pending alarm and cancelling finds it. The alarm
 * fires once, so it is re-armed for the next day each time it fires.
 */
package com.norbevia.android.presentation.notification.local;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.JobIntentService;

import com.norbevia.android.logic.data.notification.settings.system.checker.SystemNotificationChecker;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.user.UserPreferences;

import java.util.Calendar;

import timber.log.Timber;

/**
 * Service that runs in the background to listen to:
 * - Boot events to (re)schedule alarms.
 * - Scheduled alarms for firing (which may cause local notifications to be displayed)
 * - Time changes to reschedule alarms with the correct time.
 * - User login/logoff and auto login changes to schedule/cancel alarms.
 */
public class LocalNotificationProcessorService extends JobIntentService {
    /*
     * Actions for communication between broadcast receivers and service.
     */
    private static final String className = LocalNotificationProcessorService.class.getName();
    /**
     * These names are boolean extra keys, not Intent actions; onHandleWork tests them with
     * hasExtra.
     */
    private static final String bootAction = className + ".boot";
    private static final String timeChangeAction = className + ".time.change";
    private static final String userLoginAction = className + ".user.login";
    private static final String userLogoffAction = className + ".user.logoff";
    private static final String alarmAction = className + ".alarm";
    private static final String autoLoginChangedAction = className + ".auto.login.changed";

    /*
     * Constants used for pending intent ids.
     */
    private static final int mainPendingIntentId = 1;

    private void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // AlarmManager matches the alarm by an equal PendingIntent, so rebuilding one with the
        // same receiver and request code finds the scheduled alarm; extras are not part of that
        // match.
        alarmManager.cancel(alarmPendingIntent());
    }

    private PendingIntent createBroadcastIntent(final int id, final String extra) {
        Intent intent = new Intent(getApplicationContext(), LocalNotificationBroadcastReceiver.class);
        // The receiver forwards these extras to the display service, which acts only when this key
        // is present.
        intent.putExtra(extra, true);
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent, so a new schedule replaces the
        // pending alarm instead of adding a second one. FLAG_IMMUTABLE is required on Android 12
        // and later for an app that targets them.
        return PendingIntent.getBroadcast(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent alarmPendingIntent() {
        // The same PendingIntent, request code 1 with the reservations-due extra, is used for both
        // scheduling and cancelling.
        return createBroadcastIntent(mainPendingIntentId, LocalNotificationDisplayService.reservationsDueExtra);
    }

    private void scheduleAlarm(final Calendar when, final PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP with setExactAndAllowWhileIdle wakes the device at that wall-clock time even
        // in idle mode, and fires only once.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), pendingIntent);
    }

    /*
     * Start service methods.
     */

    static void startAlarmProcessing(final Context context) {
        // Called by LocalNotificationBroadcastReceiver after the alarm fires; scheduleIfEnabled
        // then re-arms the alarm for the next day.
        Intent startServiceIntent = new Intent(context, LocalNotificationProcessorService.class);
        startServiceIntent.putExtra(alarmAction, true);
        startProcessorService(context, startServiceIntent);
    }

    public static void startAutoLoginChanged(final Context context) {
        Intent startServiceIntent = new Intent(context, LocalNotificationProcessorService.class);
        startServiceIntent.putExtra(autoLoginChangedAction, true);
        startProcessorService(context, startServiceIntent);
    }

    /**
     * Alarms are cleared by a reboot, so the boot receiver re-arms this one when notifications are
     * enabled.
     */
    static void startOnBoot(final Context context) {
        Intent startServiceIntent = new Intent(context, LocalNotificationProcessorService.class);
        startServiceIntent.putExtra(bootAction, true);
        startProcessorService(context, startServiceIntent);
    }

    /**
     * Rescheduling after a clock or time zone change moves the alarm back to 10 am local time.
     */
    public static void startOnTimeChange(final Context context) {
        Intent startServiceIntent = new Intent(context, LocalNotificationProcessorService.class);
        startServiceIntent.putExtra(timeChangeAction, true);
        startProcessorService(context, startServiceIntent);
    }

    public static void startOnUserLogoff(final Context context) {
        Intent startServiceIntent = new Intent(context, LocalNotificationProcessorService.class);
        startServiceIntent.putExtra(userLogoffAction, true);
        startProcessorService(context, startServiceIntent);
    }

    public static void startOnUserLogin(final Context context) {
        Intent startServiceIntent = new Intent(context, LocalNotificationProcessorService.class);
        startServiceIntent.putExtra(userLoginAction, true);
        startProcessorService(context, startServiceIntent);
    }

    /**
     * Starts the processor with the given extras (a keyless stay's check-in or check-out time and
     * its request code).
     */
    static void startProcessing(final Context context, final android.os.Bundle extras) {
        // The extras are passed on as given; onHandleWork acts only if they include one of the
        // marker keys above.
        Intent startServiceIntent = new Intent(context, LocalNotificationProcessorService.class);
        startServiceIntent.putExtras(extras);
        startProcessorService(context, startServiceIntent);
    }

    private void scheduleDailyAlarm() {
        // The target is today at 10:00:00.000 local time, the same cutoff the display service
        // checks.
        final Calendar tenAm = Calendar.getInstance();
        tenAm.set(Calendar.HOUR_OF_DAY, 10);
        tenAm.set(Calendar.MINUTE, 0);
        tenAm.set(Calendar.SECOND, 0);
        tenAm.set(Calendar.MILLISECOND, 0);

        final Calendar now = Calendar.getInstance();

        Calendar alarmCal;
        // At 14:30, today's 10:00 has passed, so the alarm is set for 10:00 tomorrow; at 09:15 it
        // is set for 10:00 today. At exactly 10:00:00.000, now is not after the target, so today's
        // 10:00 is kept.
        if(now.after(tenAm)) {
            alarmCal = tenAm;
            // Adding to DAY_OF_YEAR lets Calendar roll over months and years, e.g. 31 December
            // becomes 1 January.
            alarmCal.add(Calendar.DAY_OF_YEAR, 1);
        } else {
            alarmCal = tenAm;
        }

        scheduleAlarm(alarmCal, alarmPendingIntent());
    }

    /**
     * This only schedules and never cancels; if notifications are off at that moment, the chain of
     * daily alarms stops until another event schedules it again.
     */
    private void scheduleIfEnabled() {
        if(areNotificationsEnabled(getApplicationContext())) {
            scheduleDailyAlarm();
        }
    }

    /**
     * Used for events after which the settings may have changed either way, so it can also remove
     * a pending alarm.
     */
    private void scheduleOrCancel() {
        if(areNotificationsEnabled(getApplicationContext())) {
            scheduleDailyAlarm();
        }else {
            cancelAlarm();
        }
    }

    /**
     * All three must be true, and a push preference that was never stored counts as enabled. The
     * display service also calls this right before showing anything.
     */
    static boolean areNotificationsEnabled(final Context context) {
        boolean userEnabledNotification = UserPreferences.getInstance().isNotificationEnabled();
        boolean systemNotificationEnabled = SystemNotificationChecker.isEnabled(context);
        boolean pushNotificationEnabled = PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.PUSH_NOTIFICATION_ENABLED, true);
        return systemNotificationEnabled && userEnabledNotification && pushNotificationEnabled;
    }

    private static void startProcessorService(final Context context, final Intent intent) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Job ID 32541 must stay the same for this service and differ from the display
            // service's 32542.
            JobIntentService.enqueueWork(context, LocalNotificationProcessorService.class, 32541, intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onHandleWork(Intent intent) {

        // Only the first marker found, in this order, is handled. Login schedules without the
        // settings check and logoff always cancels. Alarm and boot only schedule, while auto-login
        // and time changes either schedule or cancel.
        if (intent != null) {
            if (intent.hasExtra(userLoginAction)) {
                Timber.d("Local notification processing started for user login");
                scheduleDailyAlarm();

            } else if (intent.hasExtra(userLogoffAction)) {
                Timber.d("Local notification processing started for user log off");
                cancelAlarm();

            } else if (intent.hasExtra(alarmAction)) {
                Timber.d("Local notification processing started for alarm processed");
                scheduleIfEnabled();

            } else if (intent.hasExtra(autoLoginChangedAction)) {
                Timber.d("Local notification processing started for auto login changed");
                scheduleOrCancel();
            } else if (intent.hasExtra(bootAction)) {
                Timber.d("Local notification processing started for boot");
                scheduleIfEnabled();
            } else if (intent.hasExtra(timeChangeAction)) {
                Timber.d("Local notification processing started for time change");
                scheduleOrCancel();
            }
        }
    }

}
