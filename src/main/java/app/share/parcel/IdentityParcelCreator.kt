package app.share.parcel

import android.os.Parcel
import lodging.arrays.ArrayCreator
import pageidentity.PageIdentity

object IdentityParcelCreator: ArrayCreator<PageIdentity?> {

    override fun PageIdentity?.writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // A null identity is written as id 0 with null strings. It reads back as PageIdentity(0,
        // "", ""), not as null.
        parcel.writeInt(this?.pageId ?: 0)
        parcel.writeString(this?.pageName)
        parcel.writeString(this?.pageType)
    }

    override fun readFromParcel(parcel: Parcel): PageIdentity {
        val id= parcel.readInt()
        val name= parcel.readString()?:""
        val type= parcel.readString()?: ""
        return PageIdentity(id,name,type)
    }

}
