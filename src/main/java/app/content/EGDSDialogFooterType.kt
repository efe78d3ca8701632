/*
 * Holds one InterfaceType named EGDSDialogFooter, built once when the companion loads and returned
 * unchanged by each getter call.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

class EGDSDialogFooterType {
    companion object {
        private val egdsDialogFooterType: InterfaceType =
            InterfaceType.Builder("EGDSDialogFooter").build()

        fun getEgdsDialogFooterType(): InterfaceType = egdsDialogFooterType
    }
}
