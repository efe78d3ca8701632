package app.content

import pc.a1_2

class FlightsClientMetadata {

  companion object {
      /**
       * Named operation but built as a1_2, with FlightsClientMetadataType as its one type.
       */
      val operation : a1_2 = a1_2(
          "FlightsClientMetadata",
              FlightsClientMetadataType.type
      )
  }
}
