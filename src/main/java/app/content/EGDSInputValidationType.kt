/*
 * Builds one InterfaceType named EGDSInputValidation with no extra settings and returns that
 * single instance from its getter on every call.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

class EGDSInputValidationType {
    companion object {
        private val egdsInputValidationType: InterfaceType = InterfaceType.Builder("EGDSInputValidation")
            .build()

        fun getEgdsInputValidationType(): InterfaceType = egdsInputValidationType
    }
}
