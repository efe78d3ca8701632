/*
 * Its companion holds an ObjectType built once from the schema name, nothing else set.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type BannerMessageCtaType.
 */
class BannerMessageCtaType {
    companion object {
        val type: ObjectType = ObjectType.Builder("BannerMessageCtaType").build()
    }
}
