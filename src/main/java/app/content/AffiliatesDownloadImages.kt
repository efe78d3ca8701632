package app.content

import pc.t0_2

class AffiliatesDownloadImages {

  companion object {
      /**
       * The string must be edited by hand if this class is renamed.
       */
      val operation : t0_2 = t0_2.a_2("AffiliatesDownloadImages").a()
  }
}
