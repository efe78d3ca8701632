/*
 * Declares an empty class with no members, state or behavior.
 */
package calendar2

class CalendarPlaceholder
