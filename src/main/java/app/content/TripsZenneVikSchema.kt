package app.content

import optionals.Union

class TripsZenneVikSchema {
    companion object {
        /**
         * This union has a single member, so it always resolves to that one definition.
         */
        val definition: Union = Union(
            name = "SellaToZenneVikResponse",
            ZenneVikContent.definition
        )
    }
}
