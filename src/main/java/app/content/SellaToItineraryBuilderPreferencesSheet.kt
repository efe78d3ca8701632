package app.content

import pc.t0_2

class SellaToItineraryBuilderPreferencesSheet {
  companion object {
    /**
     * Single shared value; the string must match the class name after any rename.
     */
    val type: t0_2 = t0_2.a_2("SellaToItineraryBuilderPreferencesSheet").a()
  }
}
