/*
 * Reads the raw word list afresh on each call, trims every line and drops the blank ones; useLines
 * closes the stream when done.
 */
package com.brirorix.alkalima.fetcher

import android.content.Context
import com.brirorix.crosswords.R

/**
 * The five-letter words that a guess may be, from res/raw/length_5 (one word a line).
 */
object AlKalimaWordsFetcher {

    fun getWords(context: Context): Array<String> =
        context.resources.openRawResource(R.raw.length_5).bufferedReader().useLines { lines ->
            lines.map { it.trim() }.filter { it.isNotEmpty() }.toList().toTypedArray()
        }
}
