/*
 * Keeps this interface's Apollo InterfaceType private and hands it out through a getter.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

/**
 * The third GraphQL interface that EGDSNoBulletList implements.
 */
class ThirdEGDSNoBulletListInterfaceType {
    companion object {
        private val type: InterfaceType = InterfaceType.Builder("ThirdEGDSNoBulletListInterfaceType").build()

        /**
         * Every call returns the one instance built when the companion loaded.
         */
        fun getThirdEGDSNoBulletListInterfaceType(): InterfaceType = type
    }
}
