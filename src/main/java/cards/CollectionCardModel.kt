package cards

import card.CardStyle

/** A collection card's [content] and [style]. */
class CollectionCardModel(val content: CardContent, val style: CardStyle = CardStyle.DEFAULT)
