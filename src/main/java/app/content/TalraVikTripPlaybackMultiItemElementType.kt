/*
 * Builds one ObjectType named TalraVikTripPlaybackMultiItemElement, with no interfaces, when the
 * companion loads, and the getter returns that same instance every call.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class TalraVikTripPlaybackMultiItemElementType {
    companion object {
        private val talraVikTripPlaybackMultiItemElementType: ObjectType =
            ObjectType.Builder("TalraVikTripPlaybackMultiItemElement").build()

        fun getTalraVikTripPlaybackMultiItemElementType(): ObjectType =
            talraVikTripPlaybackMultiItemElementType
    }
}
