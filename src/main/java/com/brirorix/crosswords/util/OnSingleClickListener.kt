/*
 * A fun interface, so a Kotlin lambda can be passed for it.
 */
package com.brirorix.crosswords.util

/**
 * Told which item of a list was tapped.
 */
fun interface OnSingleClickListener<T> {
    fun onClick(item: T)
}
