package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The second member type of the GraphQL union RenvoNixControlChatElement.
 */
class SecondRenvoNixControlChatElementType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("SecondRenvoNixControlChatElementType").build()

        fun getSecondRenvoNixControlChatElementType(): ObjectType = type
    }
}
