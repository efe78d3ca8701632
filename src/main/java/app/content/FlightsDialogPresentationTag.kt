/*
 * Builds one shared interface-type descriptor, not an object type, named
 * "FlightsDialogPresentation".
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType as DialogTag

class FlightsDialogPresentationTag {
    companion object {
        val tag = DialogTag.Builder("FlightsDialogPresentation").build()
    }
}
