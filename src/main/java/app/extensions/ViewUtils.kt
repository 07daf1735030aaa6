/*
 * Shorthand for switching a view between VISIBLE and GONE.
 */
package app.extensions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE, so the view also takes no layout space.
 */
fun View.hide() {
    visibility = View.GONE
}
