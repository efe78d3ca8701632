/*
 * Fetches the Firebase app instance id, the app set id and the Google advertising id, and hands
 * each to a caller's string listener, using null when the id is absent or the lookup fails. Each
 * set method stores the caller's listener in a lateinit field before subscribing to its task. The
 * shared success listeners read that field when results arrive, so a later call changes where a
 * pending result goes. The advertising id is read in a new coroutine on the given dispatcher.
 */
package com.ixrezo.bookings.analyticsServiceUtils

import com.ixrezo.bookings.androidcommon.extensions.orTrue
import com.ixrezo.bookings.androidcommon.utils.Log
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnalyticsTrackingUtils(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val appSetIdClient: AppSetIdClient,
    private val gAidClient: AdvertisingIdClientHelper,
    private val isGoogleApiAvailableResultCode: Boolean,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    private val TAG = "AnalyticsTrackingUtils"
    /**
     * Read by the success and failure handlers, so it must be assigned before the app instance id
     * task completes.
     */
    lateinit var appInstanceIdListener: OnSuccessListener<String>
    lateinit var appSetIdListener: OnSuccessListener<String>

    /**
     * A null id is passed on as null, so the listener always hears.
     */
    val onAppInstanceIdSuccessListener = OnSuccessListener<String?> {
        appInstanceIdListener.onSuccess(it)
    }

    val onAppSetIdSuccessListener = OnSuccessListener<AppSetIdInfo> {
        // Passes on only the id string, or null when the info is null.
        appSetIdListener.onSuccess(it?.id)
    }

    fun getGoogleAdvertisingId(onGAIDSuccessListener: OnSuccessListener<String>) {
        CoroutineScope(coroutineDispatcher).launch {
            var adId: String? = null
            // Starts as true so that unavailable Google APIs, or null info through orTrue, report
            // a null id.
            var isLimitAdTrackingEnabled = true
            try {
                if (isGoogleApiAvailableResultCode) {
                    val info = gAidClient.getAdId()
                    adId = info?.id
                    isLimitAdTrackingEnabled = info?.isLimitAdTrackingEnabled.orTrue()
                }
                // The ad id is only reported when ad tracking is not limited
                onGAIDSuccessListener.onSuccess(
                    if (isLimitAdTrackingEnabled) null else adId
                )
            } catch (exception: Exception) {
                Log.e(TAG, exception.message)
                // A failure still calls the listener once with null, so a waiting caller is not
                // left hanging.
                onGAIDSuccessListener.onSuccess(null)
            }
        }
    }

    fun setAppInstanceIdSuccessListener(listener: OnSuccessListener<String>) {
        appInstanceIdListener = listener
        firebaseAnalytics.appInstanceId.addOnSuccessListener(onAppInstanceIdSuccessListener)
            .addOnFailureListener {
                Log.e(TAG, it.message)
                appInstanceIdListener.onSuccess(null)
            }
    }

    fun setAppSetIdSuccessListener(listener: OnSuccessListener<String>) {
        appSetIdListener = listener
        appSetIdClient.appSetIdInfo.addOnSuccessListener(onAppSetIdSuccessListener)
            .addOnFailureListener {
                Log.e(TAG, it.message)
                appSetIdListener.onSuccess(null)
            }
    }
}
