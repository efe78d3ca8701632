package app.content

import com.apollographql.apollo3.api.CustomScalarType

class TitleSource {
  companion object {
    /**
     * The GraphQL String scalar, as the selections name it.
     */
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
