package app.content

import pc.t0_2

class AffiliatesCreateTagForm {
  companion object {
    /**
     * Created once on first companion access and reused by every caller afterwards.
     */
    val type: t0_2 = t0_2.a_2("AffiliatesCreateTagForm").a()
  }
}
