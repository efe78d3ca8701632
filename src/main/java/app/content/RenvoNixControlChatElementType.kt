package app.content

import pc.a1_2

class RenvoNixControlChatElementType {
    companion object {
        /**
         * Built once, when the companion is first accessed, from the name and five member types.
         * Each member comes through its own getter, and the order is kept as listed.
         */
        private val renvoNixControlChatElementType: a1_2 =
            a1_2(
                "RenvoNixControlChatElement",
                FirstRenvoNixControlChatElementType.getFirstRenvoNixControlChatElementType(),
                SecondRenvoNixControlChatElementType.getSecondRenvoNixControlChatElementType(),
                ThirdRenvoNixControlChatElementType.getThirdRenvoNixControlChatElementType(),
                FourthRenvoNixControlChatElementType.getFourthRenvoNixControlChatElementType(),
                FifthRenvoNixControlChatElementType.getFifthRenvoNixControlChatElementType()
            )

        fun getRenvoNixControlChatElementType(): a1_2 =
            renvoNixControlChatElementType
    }
}
