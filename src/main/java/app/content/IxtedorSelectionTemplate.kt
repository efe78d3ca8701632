package app.content

import com.apollographql.apollo3.api.InterfaceType

class IxtedorSelectionTemplate {
  companion object {
    /**
     * Built with InterfaceType like ContextualNotification; the literal duplicates the class name.
     */
    val type: InterfaceType = InterfaceType.Builder("IxtedorSelectionTemplate").build()
  }
}
