/*
 * Holds the ObjectType MibeRioBenefitThemedImage, built once with no declared interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class MibeRioBenefitThemedImage {
  companion object {
    val type: ObjectType = ObjectType.Builder("MibeRioBenefitThemedImage").build()
  }
}
