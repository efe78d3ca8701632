/*
 * Its companion holds an InterfaceType built once from the schema name alone.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

/**
 * The GraphQL interface EGDSToastInterface.
 */
class EGDSToastInterface {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("EGDSToastInterface").build()
    }
}
