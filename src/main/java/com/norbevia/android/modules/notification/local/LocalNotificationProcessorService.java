/*
 * Keeps one alarm set for the next 10:00 while notifications are enabled, and cancels it
 * otherwise. Each static start method puts a single extra on an intent to this service, and
 * onHandleIntent acts on the first extra it finds to schedule, cancel or reschedule. The alarm is
 * one-shot and goes to LocalNotificationBroadcastReceiver, which starts the display service and
 * calls startForAlarm, so each firing schedules the next day's alarm. isNotificationEnabled is
 * shared with the display service, which checks it again before posting.
 */
package com.norbevia.android.modules.notification.local;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norbevia.android.logging.Logger;
import com.norbevia.android.modules.authentication.login.autologin.util.AuthLogger;
import com.norbevia.android.storage.UserStorage;
import com.norbevia.android.storage.preferences.LocalMessageStore;
import com.norbevia.android.storage.preferences.LocalMessageStore.LocalMessageKey;

import java.util.Calendar;

public class LocalNotificationProcessorService extends IntentService {

    private static final String TAG = LocalNotificationProcessorService.class.getSimpleName();

    /**
     * Mode extras: each start method sets exactly one of them to true, and only the key's presence
     * is read.
     */
    private static final String EXTRA_BOOT = LocalNotificationProcessorService.class.getName() + ".boot";
    private static final String EXTRA_TIME_CHANGE = LocalNotificationProcessorService.class.getName() + ".time.change";
    private static final String EXTRA_USER_LOGIN = LocalNotificationProcessorService.class.getName() + ".user.login";
    private static final String EXTRA_USER_LOGOFF = LocalNotificationProcessorService.class.getName() + ".user.logoff";
    private static final String EXTRA_ALARM = LocalNotificationProcessorService.class.getName() + ".alarm";
    private static final String EXTRA_AUTO_LOGIN_CHANGED = LocalNotificationProcessorService.class.getName() + ".auto.login.changed";

    public LocalNotificationProcessorService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Extras are checked in a fixed order and only the first match runs; login schedules the
        // alarm unconditionally and logoff always cancels it.
        if (intent != null) {
            if (intent.hasExtra(EXTRA_USER_LOGIN)) {
                Logger.log("LocalNotificationProcessorService", "Local notification processing started for user login");
                scheduleAlarm();
            } else if (intent.hasExtra(EXTRA_USER_LOGOFF)) {
                Logger.log("LocalNotificationProcessorService", "Local notification processing started for user log off");
                cancelAlarm();
            } else if (intent.hasExtra(EXTRA_ALARM)) {
                Logger.log("LocalNotificationProcessorService", "Local notification processing started for alarm processed");
                // After an alarm or a boot, the alarm is scheduled again only when enabled; when
                // disabled, nothing is cancelled.
                rescheduleIfEnabled();
            } else if (intent.hasExtra(EXTRA_AUTO_LOGIN_CHANGED)) {
                Logger.log("LocalNotificationProcessorService",
                        "Local notification processing started for auto login changed");
                // Auto-login and clock changes recompute the schedule: the alarm is rescheduled
                // when enabled and cancelled when not.
                rescheduleAlarm();
            } else if (intent.hasExtra(EXTRA_BOOT)) {
                Logger.log("LocalNotificationProcessorService", "Local notification processing started for boot");
                rescheduleIfEnabled();
            } else if (intent.hasExtra(EXTRA_TIME_CHANGE)) {
                Logger.log("LocalNotificationProcessorService", "Local notification processing started for time change");
                rescheduleAlarm();
            }
        }
    }

    public static void startForTimeChange(Context context) {
        Intent intent = new Intent(context, LocalNotificationProcessorService.class);
        intent.putExtra(EXTRA_TIME_CHANGE, true);
        context.startService(intent);
    }

    public static void startForUserLogin(Context context) {
        Intent intent = new Intent(context, LocalNotificationProcessorService.class);
        intent.putExtra(EXTRA_USER_LOGIN, true);
        context.startService(intent);
    }

    public static void startForUserLogoff(Context context) {
        Intent intent = new Intent(context, LocalNotificationProcessorService.class);
        intent.putExtra(EXTRA_USER_LOGOFF, true);
        context.startService(intent);
    }

    public static void startForAutoLoginChanged(Context context) {
        Intent intent = new Intent(context, LocalNotificationProcessorService.class);
        intent.putExtra(EXTRA_AUTO_LOGIN_CHANGED, true);
        context.startService(intent);
    }

    /**
     * Package-private; the alarm receiver and the boot receiver call these two.
     */
    static void startForAlarm(Context context) {
        Intent intent = new Intent(context, LocalNotificationProcessorService.class);
        intent.putExtra(EXTRA_ALARM, true);
        context.startService(intent);
    }

    static void startForBoot(Context context) {
        Intent intent = new Intent(context, LocalNotificationProcessorService.class);
        intent.putExtra(EXTRA_BOOT, true);
        context.startService(intent);
    }

    private void rescheduleIfEnabled() {
        if (isNotificationEnabled(getApplicationContext())) {
            scheduleAlarm();
        }
    }

    private void rescheduleAlarm() {
        if (isNotificationEnabled(getApplicationContext())) {
            scheduleAlarm();
        } else {
            cancelAlarm();
        }
    }

    /**
     * Requires all three: a logged-in user in UserStorage, a signed-in state from AuthLogger and
     * the stored push flag, which defaults to true when it was never set.
     */
    static boolean isNotificationEnabled(Context context) {
        UserStorage userStorage = UserStorage.getInstance();

        boolean isLoggedIn = userStorage.isLoggedIn(context);
        boolean isSignedIn = AuthLogger.isSignedIn(context);

        LocalMessageStore store = LocalMessageStore.getInstance();
        boolean notificationEnabled = store.getFlag(LocalMessageKey.PUSH_NOTIFICATION_ENABLED, context, true);

        return isSignedIn && isLoggedIn && notificationEnabled;
    }

    private void scheduleAlarm() {
        // next occurrence of 10:00
        Calendar nextDate = Calendar.getInstance();
        nextDate.set(Calendar.HOUR_OF_DAY, 10);
        nextDate.set(Calendar.MINUTE, 0);
        nextDate.set(Calendar.SECOND, 0);
        nextDate.set(Calendar.MILLISECOND, 0);

        Calendar current = Calendar.getInstance();

        // Worked example: at 09:30 the alarm is set for 10:00 today; at 14:00 current is after
        // nextDate, so one day is added and it fires at 10:00 tomorrow. The same happens when the
        // alarm itself triggers this shortly after 10:00.
        if (current.after(nextDate)) {
            nextDate.add(Calendar.DAY_OF_YEAR, 1);
        }

        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = createAlarmIntent();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android M a plain set is used; from M on, setExactAndAllowWhileIdle lets the
            // RTC_WAKEUP alarm fire at its exact time even while the device is idle in Doze.
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextDate.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextDate.getTimeInMillis(), pendingIntent);
        }
    }

    private PendingIntent createAlarmIntent() {
        Intent intent = new Intent(getApplicationContext(), LocalNotificationBroadcastReceiver.class);

        // The receiver intent and request code 1 are the same every time, so scheduleAlarm
        // replaces any pending alarm instead of adding another, and cancelAlarm matches the alarm
        // that scheduleAlarm set.
        return PendingIntent.getBroadcast(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createAlarmIntent());
    }

}
