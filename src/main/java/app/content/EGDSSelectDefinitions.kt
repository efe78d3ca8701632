package app.content

import com.apollographql.apollo3.api.InterfaceType

class EGDSSelectDefinitions {
    companion object {
        /**
         * Built as an InterfaceType rather than an ObjectType, unlike most definitions in this package.
         */
        val definition: InterfaceType = InterfaceType.Builder("EGDSSelect").build()
    }
}
