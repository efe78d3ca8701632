package app.concurrent.named

/**
 * Gives each implementing instance a readable name.
 */
interface Named {
    /**
     * The name of this instance
     *
     * @return the instance name
     */
    val name: String
}
