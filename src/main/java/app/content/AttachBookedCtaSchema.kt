package app.content

import optionals.Schema

class AttachBookedCtaSchema {
    companion object {
        /**
         * This is the only definition here given fields: one content definition.
         */
        val definition: Schema = Schema.Builder(name = "AttachBookedCTA")
            .withFields(listOf(AttachBookedCtaContent.definition))
            .build()
    }
}
