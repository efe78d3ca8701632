package app.content

import pc.n0_2

class IxtedorSelectionTemplate {
  companion object {
    /**
     * Built with n0_2 like ContextualNotification; the literal duplicates the class name.
     */
    val type: n0_2 = n0_2.a_2("IxtedorSelectionTemplate").a()
  }
}
