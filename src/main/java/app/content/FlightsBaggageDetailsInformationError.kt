package app.content

import pc.t0_2

class FlightsBaggageDetailsInformationError {

  companion object {
      /**
       * Built once from the class-name string, then shared by every caller.
       */
      val operation : t0_2 = t0_2.a_2("FlightsBaggageDetailsInformationError").a()
  }
}
