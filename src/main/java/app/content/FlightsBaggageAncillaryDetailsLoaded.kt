package app.content

import pc.t0_2

class FlightsBaggageAncillaryDetailsLoaded {
  companion object {
    /**
     * Created once on companion initialization and shared by all readers of the value.
     */
    val type: t0_2 = t0_2.a_2("FlightsBaggageAncillaryDetailsLoaded").a()
  }
}
