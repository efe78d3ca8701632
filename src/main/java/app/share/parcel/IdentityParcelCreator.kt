/*
 * Parcels a page identity as an int id followed by name and type strings; a null identity reads
 * back as id 0 with an empty name and type.
 */
package app.share.parcel

import android.os.Parcel
import kotlinx.parcelize.Parceler
import pageidentity.PageIdentity

object IdentityParcelCreator: Parceler<PageIdentity?> {

    override fun PageIdentity?.write(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(this?.pageId ?: 0)
        parcel.writeString(this?.pageName)
        parcel.writeString(this?.pageType)
    }

    override fun create(parcel: Parcel): PageIdentity {
        val id= parcel.readInt()
        val name= parcel.readString()?:""
        val type= parcel.readString()?: ""
        return PageIdentity(id,name,type)
    }

}
