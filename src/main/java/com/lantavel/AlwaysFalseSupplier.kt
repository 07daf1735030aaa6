/*
 * A no-argument Boolean function whose every call returns false.
 */
package com.lantavel

object AlwaysFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
