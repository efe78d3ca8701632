/*
 * Holds the Apollo InterfaceType for WelnoBexOptOutDialogAction as a companion value, built once.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

/**
 * The GraphQL interface WelnoBexOptOutDialogAction.
 */
class WelnoBexOptOutDialogAction {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("WelnoBexOptOutDialogAction").build()
    }
}
