package com.ixrezo.bookings.analyticsServiceUtils

import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackingUtilsTest {

    @Test
    fun anAdvertisingIdThatCannotBeReadIsReportedAsNone() {
        val context = RuntimeEnvironment.getApplication()
        val appSetIdClient = object : AppSetIdClient {
            override fun getAppSetIdInfo(): Task<AppSetIdInfo> = Tasks.forResult(AppSetIdInfo("app-set-1", AppSetIdInfo.SCOPE_APP))
        }
        val reported = mutableListOf<String?>()
        listOf(true, false).forEach { apiAvailable ->
            AnalyticsTrackingUtils(
                FirebaseAnalytics.getInstance(context),
                appSetIdClient,
                AdvertisingIdClientHelper(context, Dispatchers.Unconfined),
                apiAvailable,
                Dispatchers.Unconfined,
            ).getGoogleAdvertisingId { reported += it }
        }
        // Play services' advertising id service is not on this device: the lookup fails, and
        // without the API nothing is looked up; either way the listener hears once, with no id.
        assertEquals(listOf<String?>(null, null), reported)
    }

    @Test
    fun aMissingAppInstanceIdIsReportedAsNone() {
        val context = RuntimeEnvironment.getApplication()
        val utils = AnalyticsTrackingUtils(
            FirebaseAnalytics.getInstance(context),
            object : AppSetIdClient {
                override fun getAppSetIdInfo(): Task<AppSetIdInfo> = Tasks.forResult(null)
            },
            AdvertisingIdClientHelper(context, Dispatchers.Unconfined),
            false,
            Dispatchers.Unconfined,
        )
        val reported = mutableListOf<String?>()
        utils.appInstanceIdListener = OnSuccessListener { reported += it }
        // What the analytics task hands over when it has no id for this app instance.
        utils.onAppInstanceIdSuccessListener.onSuccess(null)
        assertEquals(listOf<String?>(null), reported)
    }
}
