/*
 * Merges a cloud backup snapshot into this device's Room database and preferences. Solved
 * crossword and crosslate entries are upserted as finished games. Coin, daily and achievement
 * counters are merged by keeping the larger of the local and remote values. Last, the saved
 * current-game pointers are moved past any puzzle that is now finished. That last step runs after
 * the upserts because it reads the completion percentages they write, and onProgressUpdate gets a
 * running puzzle number for each puzzle entry read.
 */
package com.brirorix.crosswords.backup

import android.content.Context
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.model.room.entities.DailyGameData
import com.brirorix.crosswords.model.room.entities.GameData
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.getCoinsCount
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.getCurGame
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.getIntPref
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.getNumOfDailyCrosswordsSolved
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.getPacksCount
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.setBoolPref
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.setCoinsCount
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.setCurCrosslate
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.setCurGame
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.setIntPref
import com.brirorix.crosswords.prefs.PrefsUtil.Companion.setNumOfDailyCrosswordsSolved
import com.google.firebase.database.DataSnapshot
import kotlin.math.max

/**
 * Holds the context used for the database and preference helpers, plus a suspend callback that
 * reports progress while the snapshot is read.
 */
class SyncUserTask(
    val context: Context,
    val onProgressUpdate: suspend (status: String) -> Unit
) {
    /**
     * Expects a snapshot whose children are named solved, solved_crosslates, coins, daily and
     * achievements; any missing section is skipped. Local records that are already finished are
     * never overwritten.
     */
    suspend fun doInBackground(dataSnapshot: DataSnapshot) {
        val db = AppDatabase.getInstance(context)

        // Retrieve solved puzzles
        if (dataSnapshot.hasChild("solved")) {
            val solvedNode = dataSnapshot.child("solved")
            for (packIdNode in solvedNode.children) {
                // Pack and game ids come from the node keys, and a null key skips that node.
                val packId = packIdNode.key?.toInt() ?: continue
                for (gameIdNode in packIdNode.children) {
                    val gameId = gameIdNode.key?.toInt() ?: continue
                    // Reports the overall puzzle number, counting from 1 across packs: (pack - 1)
                    // * games per pack + game.
                    onProgressUpdate("${(packId - 1) * GameType.CROSSWORD.gamesPerPack + gameId}")
                    // Only puzzles that are not already at 100% locally are written, so a finished
                    // local record keeps its own time and hint flag.
                    if (db.gameDataDao()
                            .getGamePercentage(GameType.CROSSWORD, packId, gameId) != 100f
                    ) {
                        // Missing or unreadable values fall back to a time of 0 and no hints used.
                        val timestamp =
                            gameIdNode.child("gameTime").getValue(Long::class.java) ?: 0L
                        val usedHints =
                            gameIdNode.child("didUseHints").getValue(Boolean::class.java) ?: false
                        // Stored as 100% complete with an empty string in the fifth slot.
                        val gameData = GameData(
                            GameType.CROSSWORD,
                            packId,
                            gameId,
                            100f,
                            "",
                            gameTime = timestamp,
                            didUseHints = usedHints
                        )
                        db.gameDataDao().upsert(gameData)
                    }
                }
            }
        }

        // Retrieve solved crosslates
        if (dataSnapshot.hasChild("solved_crosslates")) {
            val solvedNode = dataSnapshot.child("solved_crosslates")
            for (packIdNode in solvedNode.children) {
                val packId = packIdNode.key?.toInt() ?: continue
                for (gameIdNode in packIdNode.children) {
                    val gameId = gameIdNode.key?.toInt() ?: continue
                    // Uses a fixed 30 per pack, so pack 2, game 4 is reported as puzzle 34.
                    onProgressUpdate("${(packId - 1) * 30 + gameId}")
                    if (db.gameDataDao()
                            .getGamePercentage(GameType.CROSSLATE, packId, gameId) != 100f
                    ) {
                        val timestamp =
                            gameIdNode.child("gameTime").getValue(Long::class.java) ?: 0L
                        val usedHints =
                            gameIdNode.child("didUseHints").getValue(Boolean::class.java) ?: false
                        val gameData = GameData(
                            GameType.CROSSLATE, packId, gameId, 100f, "",
                            gameTime = timestamp,
                            didUseHints = usedHints
                        )
                        db.gameDataDao().upsert(gameData)
                    }
                }
            }
        }

        // Retrieve number of coins
        if (dataSnapshot.hasChild("coins")) {
            // Keeps the larger balance, so local 50 and server 30 stays at 50, and a restore never
            // lowers coins.
            val coinsCount = context.getCoinsCount()
            val countFromServer = dataSnapshot.child("coins")
                .getValue(Int::class.java)
            if (countFromServer != null)
                context.setCoinsCount(max(coinsCount, countFromServer))
        }

        // Retrieve daily game solved count
        if (dataSnapshot.hasChild("daily")) {
            val dailyGameSnapshot = dataSnapshot.child("daily")
            if (dailyGameSnapshot.hasChild("solvedCount")) {
                val userDailySolvedCount = context.getNumOfDailyCrosswordsSolved()
                val serverDailySolvedCount = dailyGameSnapshot
                    .child("solvedCount")
                    .getValue(Int::class.java)
                // A null server count leaves the local count as it is; otherwise the larger of the
                // two wins.
                if (serverDailySolvedCount != null)
                    context.setNumOfDailyCrosswordsSolved(
                        userDailySolvedCount.coerceAtLeast(serverDailySolvedCount)
                    )
            }

            if (dailyGameSnapshot.hasChild("lastDailySolved")) {
                // Only the last solved daily puzzle is restored, keyed by its dailyTime string,
                // with the same time and hint defaults as regular games.
                val lastDailyGameSolved = dailyGameSnapshot.child(
                    "lastDailySolved"
                ).getValue(String::class.java)!!
                val timestamp = dailyGameSnapshot
                    .child("gameTime")
                    .getValue(Long::class.java) ?: 0L
                val usedHints =
                    dailyGameSnapshot.child("didUseHints")
                        .getValue(Boolean::class.java) ?: false
                // Upserted without first checking the local percentage, unlike regular games.
                db.dailyGameDataDao().upsert(
                    DailyGameData(
                        GameType.CROSSWORD,
                        dailyTime = lastDailyGameSolved,
                        percentage = 100f,
                        "",
                        gameTime = timestamp,
                        didUseHints = usedHints
                    )
                )
            }
        }

        // Retrieve achievement progress and last reward claimed
        if (dataSnapshot.hasChild("achievements")) {
            val achievementsSnapshot = dataSnapshot.child("achievements")
            achievementsSnapshot.children.forEach {
                // The node key is used as-is to build preference keys such as <type>_progress and
                // <type>_last_reward.
                val achievementType = it.key!!
                // One-time achievements only store a boolean flag that a reward was claimed, and
                // only when the server has a last_reward child.
                if (achievementType in AchievementTypeEnum.SINGLE_TIME_ACHIEVEMENTS) {
                    if (it.hasChild("last_reward"))
                        context.setBoolPref("${achievementType}_last_reward", true)
                } else {
                    if (it.hasChild("progress")) {
                        val progress =
                            it.child("progress")
                                .getValue(Int::class.java)
                        val key = "${achievementType}_progress"
                        // A readable server progress is applied only if it is higher than the
                        // stored value, which defaults to 0.
                        if (progress != null) {
                            if (progress > context.getIntPref(key, 0))
                                context.setIntPref(key, progress)
                        } else context.setIntPref(key, 0)
                    }

                    if (it.hasChild("last_reward")) {
                        val lastRewardClaimed =
                            it.child("last_reward")
                                .getValue(Int::class.java)
                        val key = "${achievementType}_last_reward"
                        // A claimed reward level only ever moves upward, the same way as progress.
                        if (lastRewardClaimed != null) {
                            if (lastRewardClaimed > context.getIntPref(key, 0))
                                context.setIntPref(key, lastRewardClaimed)
                        }
                    }
                }
            }
        }

        // Update the current game fresh install on a new device
        run {
            // The stored current game is a 1-based overall index, and subtracting 1 lets division
            // and remainder give a 1-based pack and level. With P games per pack, index P + 1
            // becomes pack 2, level 1.
            val curGame = context.getCurGame() - 1
            val curGamePid =
                curGame / GameType.CROSSWORD.gamesPerPack + 1
            val curGameLid =
                curGame % GameType.CROSSWORD.gamesPerPack + 1
            // The pointer moves only if its puzzle is now finished, which is the case after the
            // solved puzzles above were restored.
            if (db.gameDataDao()
                    .getGamePercentage(GameType.CROSSWORD, curGamePid, curGameLid) == 100f
            ) {
                // Scans packs in order and points to the first puzzle that is not finished. If
                // every puzzle is finished, the pointer is left unchanged.
                for (i in 1..context.getPacksCount()) {
                    for (j in 1..GameType.CROSSWORD.gamesPerPack) {
                        if (db.gameDataDao()
                                .getGamePercentage(GameType.CROSSWORD, i, j) != 100f
                        ) {
                            context.setCurGame((i - 1) * GameType.CROSSWORD.gamesPerPack + j)
                            // Leaves only this block, so the crosslate pointer is still checked.
                            return@run
                        }
                    }
                }
            }
        }

        // Update the current crosslate on a new device
        run {
            // Works the same way as the crossword pointer, using the crosslate pack size and pack
            // count.
            val curGame = PrefsUtil.getCurCrosslate(context) - 1
            val curGamePid =
                curGame / GameType.CROSSLATE.gamesPerPack + 1
            val curGameLid =
                curGame % GameType.CROSSLATE.gamesPerPack + 1
            if (db.gameDataDao()
                    .getGamePercentage(GameType.CROSSLATE, curGamePid, curGameLid) == 100f
            ) {
                for (i in 1..GameType.CROSSLATE.getPacksCount(context)) {
                    for (j in 1..GameType.CROSSLATE.gamesPerPack) {
                        if (db.gameDataDao()
                                .getGamePercentage(GameType.CROSSLATE, i, j) != 100f
                        ) {
                            context.setCurCrosslate((i - 1) * GameType.CROSSLATE.gamesPerPack + j)
                            // Returns from doInBackground itself, which is fine because this is
                            // its final step.
                            return
                        }
                    }
                }
            }
        }
    }
}
