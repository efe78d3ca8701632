/*
 * Its companion's type is an ObjectType made once from the schema name alone.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type BannerMessageDisplayType.
 */
class BannerMessageDisplayType {
    companion object {
        val type: ObjectType = ObjectType.Builder("BannerMessageDisplayType").build()
    }
}
