package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The fifth member type of the GraphQL union RenvoNixControlChatElement.
 */
class FifthRenvoNixControlChatElementType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("FifthRenvoNixControlChatElementType").build()

        fun getFifthRenvoNixControlChatElementType(): ObjectType = type
    }
}
