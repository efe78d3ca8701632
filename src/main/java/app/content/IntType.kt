/*
 * One CustomScalarType pairing the schema name Int with the Kotlin class kotlin.Int.
 */
package app.content

import com.apollographql.apollo3.api.CustomScalarType

class IntType {
  companion object {
    /**
     * The GraphQL Int scalar.
     */
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
