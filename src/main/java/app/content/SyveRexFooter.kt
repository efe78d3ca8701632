/*
 * Holds the Apollo ObjectType for SyveRexFooter, built once on first use.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type SyveRexFooter.
 */
class SyveRexFooter {
    companion object {
        val type: ObjectType = ObjectType.Builder("SyveRexFooter").build()
    }
}
