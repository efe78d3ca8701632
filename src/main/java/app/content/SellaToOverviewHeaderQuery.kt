package app.content

import pc.t0_2

class SellaToOverviewHeaderQuery {

  companion object {
      /**
       * Built with no type list, unlike builders that call b() before a().
       */
      val operation : t0_2 = t0_2.a_2("SellaToOverviewHeaderQuery").a()
  }
}
