package customerprofile

/**
 * Takes the account actions that a profile card asks for.
 */
interface ActionHandler {
    fun handle(action: AncillaryRequest)
}
