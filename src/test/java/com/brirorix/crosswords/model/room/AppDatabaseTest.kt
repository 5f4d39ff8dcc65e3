/*
 * Robolectric tests of the Room database singleton. Game rows are keyed by type, pack and game,
 * and daily rows by type and day string. upsert inserts a new key or replaces the whole row for an
 * existing one.
 */
package com.brirorix.crosswords.model.room

import org.robolectric.RuntimeEnvironment
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.entities.DailyGameData
import com.brirorix.crosswords.model.room.entities.GameData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun upsertInsertsThenUpdatesAGame() {
        val dao = db.gameDataDao()
        // An absent game reads as 0 percent and as null data.
        assertEquals(0f, dao.getGamePercentage(GameType.CROSSWORD, 1, 2))
        assertNull(dao.getGameData(GameType.CROSSWORD, 1, 2))

        dao.upsert(GameData(GameType.CROSSWORD, 1, 2, 40f, "ب,,ي,", 12, false))
        assertEquals(40f, dao.getGamePercentage(GameType.CROSSWORD, 1, 2))
        dao.upsert(GameData(GameType.CROSSWORD, 1, 2, 100f, "ب,ل,ي,", 30, true))

        assertEquals(GameData(GameType.CROSSWORD, 1, 2, 100f, "ب,ل,ي,", 30, true),
            dao.getGameData(GameType.CROSSWORD, 1, 2))
        // Only the solved CROSSWORD row counts; the same pack and game under CROSSLATE stays
        // absent.
        assertEquals(1, dao.getGamesSolvedCount(GameType.CROSSWORD))
        assertEquals(0, dao.getGamesSolvedCount(GameType.CROSSLATE))
        assertEquals(0f, dao.getGamePercentage(GameType.CROSSLATE, 1, 2))
    }

    @Test
    fun upsertUpdatesTheSameDayOnly() {
        val dao = db.dailyGameDataDao()
        dao.upsert(DailyGameData(GameType.CROSSWORD, "15-12-2026", 100f, "ن,", 50, false))
        dao.upsert(DailyGameData(GameType.CROSSWORD, "16-12-2026", 25f, ",", 5, false))
        // The same day again: the row is replaced, state, time and solved flag included.
        dao.upsert(DailyGameData(GameType.CROSSWORD, "16-12-2026", 50f, "ن,", 9, true))

        // The other day's row is left as it was.
        assertEquals(100f, dao.getGamePercentage(GameType.CROSSWORD, "15-12-2026"))
        assertEquals(DailyGameData(GameType.CROSSWORD, "16-12-2026", 50f, "ن,", 9, true),
            dao.getGameData(GameType.CROSSWORD, "16-12-2026"))
    }
}
