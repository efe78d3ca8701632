package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The fourth member type of the GraphQL union RenvoNixControlChatElement.
 */
class FourthRenvoNixControlChatElementType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("FourthRenvoNixControlChatElementType").build()

        fun getFourthRenvoNixControlChatElementType(): ObjectType = type
    }
}
