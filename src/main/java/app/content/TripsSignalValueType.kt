package app.content

import pc.t0_2

class TripsSignalValueType {
    companion object {
        private val tripsSignalValueType: t0_2 =
            t0_2.a_2("TripsSignalValue").a()

        /**
         * Each call returns the same instance, which is built only once.
         */
        fun getTripsSignalValueType(): t0_2 = tripsSignalValueType
    }
}
