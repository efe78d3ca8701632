package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The third member type of the GraphQL union RenvoNixControlChatElement.
 */
class ThirdRenvoNixControlChatElementType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("ThirdRenvoNixControlChatElementType").build()

        fun getThirdRenvoNixControlChatElementType(): ObjectType = type
    }
}
