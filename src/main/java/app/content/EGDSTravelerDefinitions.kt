package app.content

import com.apollographql.apollo3.api.InterfaceType

class EGDSTravelerDefinitions {
    companion object {
        /**
         * Built as an InterfaceType, like the select definition, not as an ObjectType.
         */
        val definition: InterfaceType = InterfaceType.Builder("EGDSTraveler").build()
    }
}
