/*
 * Holds one ObjectType named ShareSocialInteractionElement, built once with no interfaces at
 * companion load, and the getter returns that instance.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class ShareSocialInteractionElementType {
    companion object {
        private val shareSocialInteractionElementType: ObjectType =
            ObjectType.Builder("ShareSocialInteractionElement").build()

        fun getShareSocialInteractionElementType(): ObjectType =
            shareSocialInteractionElementType
    }
}
