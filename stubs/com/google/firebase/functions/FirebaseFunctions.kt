/*
 * Stand-in for Cloud Functions for Firebase and for the game's server functions behind it (a
 * game's server, not rebuilt here). "getDailyTime" gives today's date, "dd-MM-yyyy", and the
 * milliseconds until tomorrow, from this machine's clock; the system property crosswords.daily.date
 * ("dd-MM-yyyy") sets another date. The "solved" reports are accepted and do nothing more.
 */
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FirebaseFunctions private constructor() {

    fun getHttpsCallable(name: String) = HttpsCallableReference(name)

    companion object {
        // Makes a new instance on each call, whereas Firebase returns one shared instance per app.
        fun getInstance() = FirebaseFunctions()
    }
}

class HttpsCallableReference internal constructor(private val name: String) {

    /**
     * An unknown name fails with IllegalArgumentException here, whereas the real service fails
     * with FirebaseFunctionsException.
     */
    fun call(): Task<HttpsCallableResult> = when (name) {
        "getDailyTime" -> Tasks.forResult(HttpsCallableResult(dailyTime()))
        "solvedDailyCrossword", "solvedDailyWord" -> Tasks.forResult(HttpsCallableResult(null))
        else -> Tasks.forException(IllegalArgumentException("No function $name"))
    }

    private fun dailyTime(): Map<String, Any> {
        val now = Calendar.getInstance()
        val tomorrow = (now.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val curDate = System.getProperty("crosswords.daily.date")
            ?: SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now.time)
        return mapOf("curDate" to curDate, "millisUntilNextDay" to tomorrow.timeInMillis - now.timeInMillis)
    }
}

class HttpsCallableResult internal constructor(val data: Any?)
