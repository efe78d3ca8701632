package app.content

import pc.t0_2

class SellaToMoreInfoTrigger {

  companion object {
      /**
       * Built once in the companion object, so every use shares one instance.
       */
      val operation : t0_2 = t0_2.a_2("SellaToMoreInfoTrigger").a()
  }
}
