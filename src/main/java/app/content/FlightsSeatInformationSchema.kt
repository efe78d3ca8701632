package app.content

import optionals.Schema

class FlightsSeatInformationSchema {

    companion object{

        /**
         * Built once and shared; the Builder receives only the name argument.
         */
        val definition: Schema =
            Schema.Builder(name = "FlightsSeatInformation")
                .build()

    }
}
