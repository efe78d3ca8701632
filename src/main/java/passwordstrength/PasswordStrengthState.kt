package passwordstrength

/**
 * Read by the password strength UI for its title, message and requirement check.
 */
interface PasswordStrengthState {
    fun getTitle(): String

    fun getMessage(): String

    fun refresh()

    /**
     * A function for determining if the password strength satisfies all the requirements.
     */
    fun isSatisfied(): Boolean
}
