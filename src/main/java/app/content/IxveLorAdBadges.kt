package app.content

import pc.a1_2

class IxveLorAdBadges {
  companion object {
    /**
     * BadgeSource.type and BadgeStyle.type are read, in that order, while this companion
     * initializes.
     */
    val type: a1_2 =
        a1_2("IxveLorAdBadges", BadgeSource.type, BadgeStyle.type)
  }
}
