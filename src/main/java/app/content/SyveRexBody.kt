/*
 * Holds the Apollo ObjectType for SyveRexBody, built once on first use.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type SyveRexBody.
 */
class SyveRexBody {
    companion object {
        val type: ObjectType = ObjectType.Builder("SyveRexBody").build()
    }
}
