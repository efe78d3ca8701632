package app.content

import pc.a1_2

class SyveRexAction {
  companion object {
    /**
     * Header, body, footer, then scroll tag: the four types are passed in this order.
     */
    val type: a1_2 = a1_2(
        "SyveRexAction",
        SyveRexHeader.type,
        SyveRexBody.type,
        SyveRexFooter.type,
        SyveRexScrollsToViewActionTag.type
        )
  }
}
