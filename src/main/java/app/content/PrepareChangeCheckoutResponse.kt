package app.content

import pc.t0_2

class PrepareChangeCheckoutResponse {

  companion object {
      /**
       * The string literal matches the class name and needs updating on rename.
       */
      val operation : t0_2 = t0_2.a_2("PrepareChangeCheckoutResponse").a()
  }
}
