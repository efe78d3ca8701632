package authlistfragments

/**
 * The sheet of other ways to confirm it is the user: the masked identifier of her account and the
 * options (an email code or her password), as the fragment nests them.
 */
data class OtherWaysBottomSheet(val bottomSheet: BottomSheet?) {
    data class BottomSheet(val fragment: Sheet?)

    data class Sheet(val content: Content?)

    data class Content(val fragment: SheetContent?)

    data class SheetContent(val maskedPlatformIdentifier: String?, val options: List<BottomSheetButtonData>)

    /** One option: its text and what it leads to (an email code to [email], or the password screen of [password]). */
    data class BottomSheetButtonData(val text: String, val email: EmailCTA?, val password: PasswordCTA?)

    data class EmailCTA(val emailId: String)

    data class PasswordCTA(val context: String)

    fun getBottomSheetOptions(): List<BottomSheetButtonData>? = bottomSheet?.fragment?.content?.fragment?.options
}
