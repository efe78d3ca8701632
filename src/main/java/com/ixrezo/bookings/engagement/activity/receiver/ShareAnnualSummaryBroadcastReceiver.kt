package com.ixrezo.bookings.engagement.activity.receiver

import android.app.Activity
import android.content.Intent

/** Shares the annual summary's link through the system's share sheet. */
class ShareAnnualSummaryBroadcastReceiver {
    companion object {
        /**
         * Opens the share sheet over [activity] with [link] as the shared text and the brand's
         * name as its subject.
         */
        fun shareDialog(activity: Activity, brandName: String, link: String) {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, brandName)
                putExtra(Intent.EXTRA_TEXT, link)
            }
            activity.startActivity(Intent.createChooser(sendIntent, null))
        }
    }
}
