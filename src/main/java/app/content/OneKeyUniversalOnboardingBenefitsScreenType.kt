package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class OneKeyUniversalOnboardingBenefitsScreen {
  companion object {
    /**
     * Object type with no interfaces, built once and shared by all callers.
     */
    val type: ObjectType = ObjectTypeBuilder("OneKeyUniversalOnboardingBenefitsScreen").build()
  }
}
