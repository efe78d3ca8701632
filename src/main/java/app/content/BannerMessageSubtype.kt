/*
 * Its companion holds an ObjectType built once from the schema name and nothing more.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type BannerMessageSubtype.
 */
class BannerMessageSubtype {
    companion object {
        val type: ObjectType = ObjectType.Builder("BannerMessageSubtype").build()
    }
}
