/*
 * A String capitalize extension that changes at most the first character.
 */
package app.extensions

import java.util.Locale

/**
 * Only a lowercase first character goes through the default-locale conversion. Other first
 * characters and the rest stay as they are. Empty input is returned unchanged.
 */
fun String.capitalize(): String {
    if (isNotEmpty()) {
        val first = this[0]
        // For "madrid" the head is "M", giving "Madrid"; "Real" keeps its "R".
        val head = if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
        return head + substring(1)
    }
    return this
}
