package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class ActivityLeadTicket {
  companion object {
    /**
     * Object type named ActivityLeadTicket, built once when the companion loads.
     */
    val type: ObjectType = ObjectTypeBuilder("ActivityLeadTicket").build()
  }
}
