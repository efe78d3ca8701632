/*
 * Keeps one InterfaceType descriptor, built once when the companion loads; each getter call
 * returns that same instance.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

/**
 * The first GraphQL interface that EGDSNoBulletList implements.
 */
class FirstEGDSNoBulletListInterfaceType {
    companion object {
        private val type: InterfaceType = InterfaceType.Builder("FirstEGDSNoBulletListInterfaceType").build()

        fun getFirstEGDSNoBulletListInterfaceType(): InterfaceType = type
    }
}
