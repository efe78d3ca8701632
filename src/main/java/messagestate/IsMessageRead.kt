package messagestate

import queries.TripViewModel

/** Whether the user has read the message of this card. */
fun isMessageRead(card: TripViewModel.Card): Boolean = card.read
