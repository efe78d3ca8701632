package app.content

import pc.a1_2

class SellaToManageParticipantsAction {

  companion object {
      /**
       * Built from the class-name string plus a single type, SellaToManageParticipantsActionType.
       */
      val manageParticipantsAction : a1_2 = a1_2(
          "SellaToManageParticipantsAction",
              SellaToManageParticipantsActionType.type
      )
  }
}
