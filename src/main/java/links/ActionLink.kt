package links

import app.content.LinkType

/** A typed link action: how its [action]'s link opens ([linkType]). */
data class ActionLink(val linkType: LinkType, val action: Action) {
    data class Action(val link: SimpleLink)
}
