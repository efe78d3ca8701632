package app.content

import optionals.Schema

class LoyaltyPopoverDialogSchema {
    companion object {
        /**
         * The Builder chain sets only the name before build; no fields are declared.
         */
        val definition: Schema = Schema
            .Builder(name = "LoyaltyPopoverDialog")
            .build()

    }
}
