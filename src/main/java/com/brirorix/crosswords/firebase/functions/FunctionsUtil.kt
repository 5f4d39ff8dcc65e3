/*
 * Calls the app's server functions by name. The two solved calls send no data and ignore the
 * result; getDailyTime turns the reply into a DailyTime.
 */
package com.brirorix.crosswords.firebase.functions

import com.brirorix.crosswords.model.DailyTime
import com.google.firebase.functions.FirebaseFunctions

/**
 * The server functions the app calls. The server's clock decides the day of the dailies.
 */
object FunctionsUtil {

    /**
     * [callback] runs on the main thread, and only when the server answered.
     */
    fun getDailyTime(callback: (DailyTime) -> Unit) {
        FirebaseFunctions.getInstance().getHttpsCallable("getDailyTime").call()
            .addOnSuccessListener { result ->
                val data = result.data as Map<*, *>
                // Both keys must be present with these types or the cast throws in the listener;
                // the count is read as Number because the decoded reply may box it as Integer or
                // Long.
                callback(DailyTime(data["curDate"] as String, (data["millisUntilNextDay"] as Number).toLong()))
            }
    }

    fun solvedDailyCrossword() {
        FirebaseFunctions.getInstance().getHttpsCallable("solvedDailyCrossword").call()
    }

    fun solvedDailyWord() {
        FirebaseFunctions.getInstance().getHttpsCallable("solvedDailyWord").call()
    }
}
