package app.content

import pc.t0_2

class SellaToManageExternalItemsLinkEmailActionButton {
  companion object {
    /**
     * The long literal repeats the class name exactly; keep them in step when renaming.
     */
    val type: t0_2 = t0_2.a_2("SellaToManageExternalItemsLinkEmailActionButton").a()
  }
}
