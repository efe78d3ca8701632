/*
 * Holds the schema object type ActivityDisclaimerDialog, built once and implementing
 * ActivityDisclaimerDialogInterface.type.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class ActivityDisclaimerDialog {
  companion object {
    val type: ObjectType = ObjectType.Builder("ActivityDisclaimerDialog")
      .interfaces(listOf(ActivityDisclaimerDialogInterface.type))
      .build()
  }
}
