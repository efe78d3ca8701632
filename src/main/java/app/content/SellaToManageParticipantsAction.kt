package app.content

import com.apollographql.apollo3.api.UnionType

class SellaToManageParticipantsAction {

  companion object {
      /**
       * Built from the class-name string plus a single type, SellaToManageParticipantsActionType.
       */
      val manageParticipantsAction : UnionType = UnionType(
          "SellaToManageParticipantsAction",
              SellaToManageParticipantsActionType.type
      )
  }
}
