package com.brirorix.crosswords

import android.app.Application

/**
 * The manifest's application class. Screens reach it as
 * `requireActivity().applicationContext as MyApplication`.
 */
class MyApplication : Application()
