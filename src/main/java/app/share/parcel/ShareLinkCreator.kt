/*
 * Parcels share clickstream analytics as five strings in the order category, name, type, version
 * and payload.
 */
package app.share.parcel

import android.os.Parcel
import app.socialshare.ShareClickstreamAnalytics
import kotlinx.parcelize.Parceler

object ShareLinkCreator: Parceler<ShareClickstreamAnalytics?> {
    override fun ShareClickstreamAnalytics?.write(
        parcel: Parcel,
        flags: Int,
    ){
        parcel.writeString(this?.eventCategory)
        parcel.writeString(this?.eventName)
        parcel.writeString(this?.eventType)
        parcel.writeString(this?.eventVersion)
        parcel.writeString(this?.payload)
    }

    override fun create(parcel: Parcel): ShareClickstreamAnalytics {

        // Values are read in write order and passed by position, so this relies on the constructor
        // listing its fields in the same order as write(). Any null string becomes the text
        // "null".
        return ShareClickstreamAnalytics(
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString()

        )
    }

}
