package tripcost

/**
 * A trip cost estimate: its total price, the price per traveler, the cost lines it is made of
 * (label and price each) and the "more info" that explains it (title, sheet title, legal text).
 */
interface TCEEstimatedResult {
    fun id(): String

    fun totalPrice(): String

    fun perTraveler(): String

    fun lines(): List<Line>

    fun moreInfo(): MoreInfo

    interface Line {
        fun label(): String

        fun price(): String
    }

    interface MoreInfo {
        fun title(): String

        fun dialogTitle(): String

        fun legal(): String

        fun legalId(): String
    }
}
