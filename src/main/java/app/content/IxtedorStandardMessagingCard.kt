package app.content

import pc.t0_2

class IxtedorStandardMessagingCard {
  companion object {
    /**
     * MessagingCardItem.type is read during initialization of this value, so it must initialize
     * first.
     */
    val type: t0_2 =
        t0_2.a_2("IxtedorStandardMessagingCard").b(listOf(MessagingCardItem.type)).a()
  }
}
