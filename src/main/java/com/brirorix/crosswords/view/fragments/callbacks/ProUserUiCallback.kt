/*
 * Lets a screen be told the user's pro status.
 */
package com.brirorix.crosswords.view.fragments.callbacks

/**
 * A screen that looks different for a pro user; told when the user becomes one.
 */
interface ProUserUiCallback {
    fun updateProUserUi(isProUser: Boolean)
}
