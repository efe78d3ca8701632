/*
 * Builds one ObjectType named EGDSNoBulletList that declares three interfaces, each taken from
 * another companion's getter, and shares that single instance through a getter.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class EGDSNoBulletListType {
    companion object {
        private val egdsNoBulletListType: ObjectType =
            ObjectType.Builder("EGDSNoBulletList")
                .interfaces(
                    listOf(
                        FirstEGDSNoBulletListInterfaceType.getFirstEGDSNoBulletListInterfaceType(),
                        SecondEGDSNoBulletListInterfaceType.getSecondEGDSNoBulletListInterfaceType(),
                        ThirdEGDSNoBulletListInterfaceType.getThirdEGDSNoBulletListInterfaceType()
                    )
                )
                .build()

        fun getEgdsNoBulletListType(): ObjectType = egdsNoBulletListType
    }
}
