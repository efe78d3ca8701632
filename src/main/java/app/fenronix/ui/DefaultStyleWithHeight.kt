package app.fenronix.ui

import buttons.EGDSButtonAttributes

/** The attributes a message's call-to-action button starts from: the small sized button. */
fun defaultStyleWithHeight(): EGDSButtonAttributes = createDefaultAttributes()
