/*
 * Declares the OneKeyUniversalOnboardingLink schema object type, with no interfaces, held once in
 * the companion.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class OneKeyUniversalOnboardingLinkDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("OneKeyUniversalOnboardingLink").build()
    }
}
