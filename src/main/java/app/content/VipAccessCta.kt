/*
 * Holds the Apollo ObjectType for VipAccessCta, exposed as definition, built once.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type VipAccessCta.
 */
class VipAccessCta {
    companion object {
        val definition: ObjectType = ObjectType.Builder("VipAccessCta").build()
    }
}
