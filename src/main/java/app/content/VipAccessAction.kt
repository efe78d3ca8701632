/*
 * Holds the Apollo ObjectType for VipAccessAction, exposed as definition, built once.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type VipAccessAction.
 */
class VipAccessAction {
    companion object {
        val definition: ObjectType = ObjectType.Builder("VipAccessAction").build()
    }
}
