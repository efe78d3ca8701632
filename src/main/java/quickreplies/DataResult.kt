package quickreplies

/**
 * The parts of a quick-reply row: its group of items, each a quick reply whose button fragment
 * gives the pill's text and, when it has one, its icon's token.
 */
object DataResult {
    data class ErrorResult(val group: Group)

    data class Group(val items: List<Item>)

    data class Item(val quickReply: QuickReply)

    data class QuickReply(val button: Button)

    data class Button(val fragment: ButtonFragment)

    data class ButtonFragment(val text: String?, val icon: Icon?)

    data class Icon(val iconFragment: IconFragment?)

    data class IconFragment(val token: String?)
}
