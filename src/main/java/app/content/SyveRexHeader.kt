/*
 * Holds the Apollo ObjectType for SyveRexHeader, built once on first use.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type SyveRexHeader.
 */
class SyveRexHeader {
    companion object {
        val type: ObjectType = ObjectType.Builder("SyveRexHeader").build()
    }
}
