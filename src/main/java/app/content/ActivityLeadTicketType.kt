/*
 * Holds the schema object type ActivityLeadTicket, built once without interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class ActivityLeadTicket {
  companion object {
    val type: ObjectType = ObjectType.Builder("ActivityLeadTicket").build()
  }
}
