/*
 * Lets a screen be told to redraw its signed-in user view.
 */
package com.brirorix.crosswords.view.fragments

/**
 * A screen that shows who is signed in; told when the user signs in or out.
 */
interface AuthUiCallback {
    fun authStateChanged()
}
