package app.content

import pc.q_2
import pc.t0_2

class SyveRexPlacementsQuery {

  companion object {
      /**
       * Unlike the query below, this entry is built with q_2 and keyed "customContext".
       */
      val customContext : q_2 = q_2.a_2("customContext").a()
      /**
       * Built with t0_2 from the class name, separately from customContext above.
       */
      val query : t0_2 = t0_2.a_2("SyveRexPlacementsQuery").a()
  }
}
