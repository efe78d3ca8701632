package optionals

import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * The type wrappers of compiled selections, as their importers call them
 * (`GraphQLTypes.notNull(IntType.type)`): Apollo's `notNull()` and `list()` of `CompiledGraphQL`.
 * The same callers import Apollo's `CompiledField`, `CompiledSelection` and `CompiledFragment` as
 * `FieldSelection`, `Selection` and `InlineFragment`.
 */
object GraphQLTypes {
    fun notNull(type: CompiledType): CompiledNotNullType = type.notNull()

    fun nonNull(type: CompiledType): CompiledNotNullType = type.notNull()

    fun list(type: CompiledType): CompiledListType = type.list()
}
