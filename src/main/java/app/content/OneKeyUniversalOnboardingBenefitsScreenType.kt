/*
 * Holds the schema object type OneKeyUniversalOnboardingBenefitsScreen, built once without any
 * interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class OneKeyUniversalOnboardingBenefitsScreen {
  companion object {
    val type: ObjectType = ObjectType.Builder("OneKeyUniversalOnboardingBenefitsScreen").build()
  }
}
