package selectorconfig

/** Whether the date selector picks one date or a range of dates. */
enum class DateSelectorMode { SINGLE, RANGE }
