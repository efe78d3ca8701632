package dorberia

/** How large an installment plan's message is drawn. */
enum class LodgingInstallmentSize { SMALL, MEDIUM }
