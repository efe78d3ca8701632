package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class ActivityDisclaimerDialog {
  companion object {
    /**
     * Built once in the companion, with ActivityDisclaimerDialogInterface as its only interface.
     */
    val type: ObjectType = ObjectTypeBuilder("ActivityDisclaimerDialog")
      .interfaces(listOf(ActivityDisclaimerDialogInterface.type))
      .build()
  }
}
