package smsotp

/** Which screen of the one-time-password flow comes next. */
enum class OtpContext {
    CONFIRM_NUMBER,
    CONFIRM_EMAIL,
    ENTER_PASSWORD,
}
