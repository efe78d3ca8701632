package app.content

import pc.t0_2

class EGDSNoBulletListType {
    companion object {
        /**
         * Unlike the other types here, this one passes a list to b(...) before a(). The three
         * interface types are listed in this order.
         */
        private val egdsNoBulletListType: t0_2 =
            t0_2.a_2("EGDSNoBulletList")
                .b(
                    listOf(
                        FirstEGDSNoBulletListInterfaceType.getFirstEGDSNoBulletListInterfaceType(),
                        SecondEGDSNoBulletListInterfaceType.getSecondEGDSNoBulletListInterfaceType(),
                        ThirdEGDSNoBulletListInterfaceType.getThirdEGDSNoBulletListInterfaceType()
                    )
                )
                .a()

        fun getEgdsNoBulletListType(): t0_2 = egdsNoBulletListType
    }
}
