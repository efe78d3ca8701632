package app.content

import com.apollographql.apollo3.api.UnionType

class FlightsClientMetadata {

  companion object {
      /**
       * Named operation but built as UnionType, with FlightsClientMetadataType as its one type.
       */
      val operation : UnionType = UnionType(
          "FlightsClientMetadata",
              FlightsClientMetadataType.type
      )
  }
}
