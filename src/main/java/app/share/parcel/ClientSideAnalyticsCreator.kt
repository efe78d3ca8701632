/*
 * Parcels client-side analytics as three strings: referrer id, link name and event type name.
 * create() reads them back in the same order. A null instance writes three nulls.
 */
package app.share.parcel

import android.os.Parcel
import app.content.EventType2
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import kotlinx.parcelize.Parceler

object ClientSideAnalyticsCreator: Parceler<ClientSideAnalytics?> {
     override fun ClientSideAnalytics?.write(
        parcel: Parcel,
        flags: Int,
    ){
        parcel.writeString(this?.referrerId)
        parcel.writeString(this?.linkName)
        parcel.writeString(this?.eventType?.name)
    }

    override fun create(parcel: Parcel): ClientSideAnalytics {
        // A null entry reads as null, and toString() turns it into the text "null" rather than an
        // empty string.
        val referrerId=parcel.readString().toString()
        val linkName=parcel.readString().toString()
        val eventType= parcel.readString()?.let { EventType2.fromValue(it) }

        // The constructor takes linkName before referrerId, which is the reverse of the parcel
        // order.
        return ClientSideAnalytics(
            linkName,
            referrerId,
            eventType
        )
    }

}
