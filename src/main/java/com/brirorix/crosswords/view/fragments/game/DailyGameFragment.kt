/*
 * Runs a daily crossword screen for one date string in dd-MM-yyyy form. It downloads that day's
 * puzzle JSON from Firebase Storage under a year/month/day path and builds a CrosswordGame from it
 * with Gson. Progress is saved to and restored from a Room table keyed by game type and date. When
 * the game is finished for the first time, the fragment saves, logs analytics, grants coins,
 * updates achievements, a capped solved counter, backup, leaderboards and a daily task, then shows
 * the finished dialog. The date is read in onCreate, and every other method depends on it.
 */
package com.brirorix.crosswords.view.fragments.game

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.brirorix.crosswords.R
import com.brirorix.crosswords.backup.BackupManager
import com.brirorix.crosswords.firebase.functions.FunctionsUtil
import com.brirorix.crosswords.game.CrosswordGame
import com.brirorix.crosswords.leaderboards.Leaderboards
import com.brirorix.crosswords.model.entities.game.Game
import com.brirorix.crosswords.model.entities.game.blocks.Block
import com.brirorix.crosswords.model.entities.game.serializers.BlockSerializer
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.model.room.entities.DailyGameData
import com.brirorix.crosswords.model.tasks.DailyTask
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.dialogs.gamefinished.DailyGameFinishedDialog
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.storage
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DailyGameFragment : GameFragment() {
    override var gameType = GameType.CROSSWORD

    override var _game: CrosswordGame? = null

    override val title: String
        get() = getString(R.string.the_daily_arroword)

    /**
     * Stays null until onCreate reads the argument, so curDate throws if it is read earlier or if
     * the argument is missing.
     */
    private var _curDate: String? = null
    private val curDate get() = _curDate!!


    companion object {
        private const val ARGS_CUR_DATE = "CUR_DATE"
        /**
         * Caps the download at 255 KiB, and getBytes fails for a larger file, which sends control
         * to the failure listener.
         */
        private const val MAX_DOWNLOAD_SIZE = 255L * 1024
        const val TAG = "DAILY_GAME_FRAGMENT_TAG"
        /**
         * Stores the date in the arguments Bundle so that it survives fragment recreation and is
         * read back in onCreate.
         */
        fun newInstance(dailyTime: String): DailyGameFragment {
            return DailyGameFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_CUR_DATE, dailyTime)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _curDate = arguments?.getString(ARGS_CUR_DATE)
    }

    override suspend fun fetchGame(onCompletion: () -> Unit) {
        withContext(Dispatchers.IO) {
            // For example, "05-03-2024" becomes [5, 3, 2024] and the path
            // crosswords/daily/2024/3/5.json, because toString drops leading zeros. A non-numeric
            // part throws NumberFormatException.
            val date = curDate.split("-").map { it.toInt() }
            Firebase.storage.reference.child("crosswords").child("daily")
                .child(date[2].toString()).child(date[1].toString()).child("${date[0]}.json")
                .getBytes(MAX_DOWNLOAD_SIZE)
                .addOnSuccessListener {
                    // The listener fires later, so the fragment may have lost its view or
                    // activity. Without this guard, viewLifecycleOwner and requireContext would
                    // throw.
                    if (view != null && activity != null && activity?.isFinishing != true) {
                        val json = String(it)
                        // Launching in the view's lifecycle scope cancels the parsing if the view
                        // is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val gson = GsonBuilder()
                                .registerTypeHierarchyAdapter(Block::class.java, BlockSerializer()).create()
                            _game = CrosswordGame(requireContext(), gson.fromJson(json, Game::class.java), this@DailyGameFragment)
                            onCompletion()
                        }
                    }
                }
                .addOnFailureListener {
                    // On any download failure, the screen closes instead of showing an empty game.
                    activity?.onBackPressed()
                }
        }
    }

    override fun saveGame() {
        // Upserts one row per game type and date, so each save overwrites the earlier one for the
        // same day.
        AppDatabase.getInstance(requireContext()).dailyGameDataDao().upsert(DailyGameData(GameType.CROSSWORD, curDate, game.getGameSolutionPercentage(), game.getLettersState(), gameTime, didUseHints))
    }

    override fun setCurrentGameSavedState() {
        AppDatabase.getInstance(requireContext()).dailyGameDataDao()
            .getGameData(GameType.CROSSWORD, curDate)?.let {
                gameTime = it.gameTime
                didUseHints = it.didUseHints
                // The game counts as finished only when the stored percentage is exactly 100f.
                game.setGameSavedState(it.percentage == 100f, it.lettersState)
            }
    }

    override val logParams: Bundle get() {
        val logParams = Bundle()
        logParams.putString("game_type", "CROSSWORD")
        logParams.putString("game_kind", "daily")
        logParams.putString("date", curDate)
        return logParams
    }

    override fun gameFinished() {
        // Daily game was already finished before
        if (AppDatabase.getInstance(requireContext()).dailyGameDataDao()
                .getGamePercentage(GameType.CROSSWORD, curDate) == 100f
        ) {
            Toast.makeText(requireContext(), R.string.daily_game_already_finished, Toast.LENGTH_SHORT).show()
            return
        }

        saveGame()

        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "game_finished", logParams
        )

        // Pro users get 90 coins and others get 45.
        addCoins(if (isProUser) 90 else 45)

        when (gameType) {
            GameType.CROSSWORD -> {
                achievementsProvider.achievementsManager.dailyGamesSolved(requireContext(), gameTime)
                FunctionsUtil.solvedDailyCrossword()
            }
            GameType.CROSSLATE -> {
                achievementsProvider.achievementsManager.dailyCrosslateGamesSolved(requireContext(), gameTime)
            }
        }

        // The counter is raised only while it stays within the day count from
        // validateMaxDailyGames. A ParseException is recorded and leaves the counter unchanged,
        // but the rest of the finish flow still runs.
        var numOfDailyCrosswordsSolved = PrefsUtil.getNumOfDailyCrosswordsSolved(requireContext())
        try {
            if(validateMaxDailyGames(curDate, numOfDailyCrosswordsSolved)) {
                numOfDailyCrosswordsSolved++

                PrefsUtil.setNumOfDailyCrosswordsSolved(requireContext(), numOfDailyCrosswordsSolved)
            }
        } catch (e: ParseException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Backup and leaderboard updates happen only for a signed-in user, and they receive the
        // counter after the increment attempt.
        FirebaseAuth.getInstance().currentUser?.let {
            BackupManager.updateUserDailySolved(it, curDate, gameTime,
                didUseHints, numOfDailyCrosswordsSolved)
            Leaderboards.reportDailyScore(requireContext(), it)
            Leaderboards.reportDailyGameTimeScore(requireContext(), it, curDate, gameTime)
        }

        DailyTask.FINISH_3_GAMES.updateProgress(requireContext(), curDate, 1)

        DailyGameFinishedDialog.newInstance(curDate).show(childFragmentManager, "dialog")
    }

    override val savedGamePercentage get() = AppDatabase.getInstance(requireContext()).dailyGameDataDao()
        .getGamePercentage(GameType.CROSSWORD, curDate)

    /**
     * Interstitials are shown only to non-pro users who have solved at least one daily crossword.
     */
    override fun shouldShowInterstitialAds() = !isProUser && !isFirstGame()

    private fun isFirstGame() = PrefsUtil.getNumOfDailyCrosswordsSolved(requireContext()) == 0

    /**
     * Check that the number of solved daily games does not exceed
     * the number of days since the first daily game.
     */
    @Throws(ParseException::class)
    private fun validateMaxDailyGames(curTime: String, numOfDailySolved: Int) : Boolean {
        val firstDaily = "01-01-2023"
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        // In UTC every day is 24 hours long, so no summer time shortens the difference.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val gameStartDate = sdf.parse(firstDaily)
        val curGameDate = sdf.parse(curTime)
        // The millisecond difference is truncated to whole days. For "11-01-2023" that gives 10,
        // so a count of 10 passes and becomes 11, while a count of 11 fails. Dates before the
        // first daily give a negative result, so only a zero or negative count passes.
        return numOfDailySolved <= TimeUnit.DAYS.convert(curGameDate.time - gameStartDate.time, TimeUnit.MILLISECONDS)
    }

    override val isAddingTimeForHints = true

    override fun onGameLoaded() { }
}
