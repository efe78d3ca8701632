package app.content

import optionals.DialogTag

class FlightsDialogPresentationTag {
    companion object {
        /**
         * Uses DialogTag.Builder rather than Tag.Builder; built once and then shared by callers.
         */
        val tag = DialogTag.Builder("FlightsDialogPresentation").build()
    }
}
