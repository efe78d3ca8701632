/*
 * Builds a UnionType named RenvoNixControlChatElement from five member types, each fetched from
 * another companion's getter, and returns that single union from one getter.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class RenvoNixControlChatElementType {
    companion object {
        /**
         * The members go in the argument order shown. Evaluating this initializer runs all five
         * getters first, so their companions load before the union is built.
         */
        private val renvoNixControlChatElementType: UnionType =
            UnionType(
                "RenvoNixControlChatElement",
                FirstRenvoNixControlChatElementType.getFirstRenvoNixControlChatElementType(),
                SecondRenvoNixControlChatElementType.getSecondRenvoNixControlChatElementType(),
                ThirdRenvoNixControlChatElementType.getThirdRenvoNixControlChatElementType(),
                FourthRenvoNixControlChatElementType.getFourthRenvoNixControlChatElementType(),
                FifthRenvoNixControlChatElementType.getFifthRenvoNixControlChatElementType()
            )

        fun getRenvoNixControlChatElementType(): UnionType =
            renvoNixControlChatElementType
    }
}
