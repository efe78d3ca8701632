/*
 * Its companion holds this interface as an InterfaceType, built once from its schema name.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

/**
 * The GraphQL interface ActivityDisclaimerDialogInterface.
 */
class ActivityDisclaimerDialogInterface {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("ActivityDisclaimerDialogInterface").build()
    }
}
