package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The first member type of the GraphQL union RenvoNixControlChatElement.
 */
class FirstRenvoNixControlChatElementType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("FirstRenvoNixControlChatElementType").build()

        fun getFirstRenvoNixControlChatElementType(): ObjectType = type
    }
}
