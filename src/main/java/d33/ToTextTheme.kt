package d33

import typography.TextTheme

/** The text theme the server names (its constant's name, in any case); none for another name. */
fun String.toTextTheme(): TextTheme? = TextTheme.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
