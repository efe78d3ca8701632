package app.content

import com.apollographql.apollo3.api.InterfaceType

class ContextualNotification {
  companion object {
    /**
     * Uses InterfaceType rather than t0_2; swapping it changes the declared type of this property.
     */
    val type: InterfaceType = InterfaceType.Builder("ContextualNotification").build()
  }
}
