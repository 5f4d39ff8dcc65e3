/*
 * Plays one pack puzzle, identified by type, pack and game number from its arguments. fetchGame
 * uses the JSON stored in the local database when there is one, or else asks GameJsonViewModel to
 * fetch it. Either way loadGame builds _game and calls onCompletion. Progress goes to games_data
 * through saveGame, and setCurrentGameSavedState reads it back. gameFinished rewards a puzzle only
 * the first time it reaches 100 percent.
 */
package com.brirorix.crosswords.view.fragments.game

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.brirorix.crosswords.R
import com.brirorix.crosswords.backup.BackupManager
import com.brirorix.crosswords.game.CrosswordGame
import com.brirorix.crosswords.model.entities.game.Game
import com.brirorix.crosswords.model.entities.game.blocks.Block
import com.brirorix.crosswords.model.entities.game.serializers.BlockSerializer
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.model.room.entities.GameData
import com.brirorix.crosswords.model.tasks.DailyTask
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.gamefinished.StandardGameFinishedDialog
import com.brirorix.crosswords.viewmodel.GameJsonViewModel
import com.brirorix.crosswords.viewmodel.GameJsonViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A puzzle of a pack, arrow-word or crosslate. Its file comes from the downloaded ones, else from
 * storage; its progress is kept in games_data.
 */
class StandardGameFragment : GameFragment() {

    override lateinit var gameType: GameType
    /**
     * The pack and game numbers start at 1, as MainFragment derives them from the overall game
     * number.
     */
    private var packNum = 0
    private var gameNum = 0

    override var _game: CrosswordGame? = null

    override val title: String
        get() = getString(R.string.game_num, (packNum - 1) * gameType.gamesPerPack + gameNum)

    /**
     * Reads the database on every access, so it reflects the latest saveGame.
     */
    override val savedGamePercentage: Float
        get() = AppDatabase.getInstance(requireContext()).gameDataDao()
            .getGamePercentage(gameType, packNum, gameNum)

    override val logParams: Bundle
        get() = Bundle().apply {
            putString("game_type", gameType.name)
            putString("game_kind", "pack")
            putInt("pack", packNum)
            putInt("game", gameNum)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // From Android 13 the type-safe getSerializable is used. Older versions fall back to the
        // deprecated cast.
        gameType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(GAME_TYPE_KEY, GameType::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(GAME_TYPE_KEY) as GameType
        }
        packNum = requireArguments().getInt(PACK_KEY)
        gameNum = requireArguments().getInt(GAME_KEY)
        super.onCreate(savedInstanceState)
    }

    override suspend fun fetchGame(onCompletion: () -> Unit) {
        // Runs in the suspend caller's context. Only the game building and the observers move to
        // the main thread.
        val json = AppDatabase.getInstance(requireContext()).gameJsonDao()
            .getGameJson(gameType, packNum, gameNum)
        withContext(Dispatchers.Main) {
            if (json != null) {
                loadGame(json, onCompletion)
            } else {
                val viewModel = ViewModelProvider(
                    this@StandardGameFragment,
                    GameJsonViewModelFactory(gameType, packNum, gameNum)
                )[GameJsonViewModel::class.java]
                // Each delivery of the JSON builds the game again and calls onCompletion again.
                viewModel.gameJson.observe(viewLifecycleOwner) { loadGame(it, onCompletion) }
                // Without its file there is nothing to play, so the screen is left.
                viewModel.failed.observe(viewLifecycleOwner) { failed ->
                    if (failed) activity?.onBackPressed()
                }
            }
        }
    }

    private fun loadGame(json: String, onCompletion: () -> Unit) {
        val gson = GsonBuilder()
            .registerTypeHierarchyAdapter(Block::class.java, BlockSerializer()).create()
        _game = CrosswordGame(requireContext(), gson.fromJson(json, Game::class.java), this)
        onCompletion()
    }

    /**
     * Upserting keys the row by type, pack and game, so every save replaces that puzzle's previous
     * progress.
     */
    override fun saveGame() {
        AppDatabase.getInstance(requireContext()).gameDataDao().upsert(
            GameData(gameType, packNum, gameNum, game.getGameSolutionPercentage(),
                game.getLettersState(), gameTime, didUseHints)
        )
    }

    /**
     * A puzzle with no row starts fresh. A stored 100 percent restores it as finished, with its
     * letters, time and hint flag.
     */
    override fun setCurrentGameSavedState() {
        AppDatabase.getInstance(requireContext()).gameDataDao()
            .getGameData(gameType, packNum, gameNum)?.let {
                gameTime = it.gameTime
                didUseHints = it.didUseHints
                game.setGameSavedState(it.percentage == 100f, it.lettersState)
            }
    }

    override fun gameFinished() {
        // A game finished before (or restored finished) gives no second reward.
        if (savedGamePercentage == 100f) {
            Toast.makeText(requireContext(), R.string.game_already_finished, Toast.LENGTH_SHORT).show()
            return
        }
        saveGame()
        // Reports the solve with its time and hint use, so the backup matches the local row just
        // saved.
        BackupManager.updateUserGameSolved(gameType, packNum, gameNum, gameTime, didUseHints)

        FirebaseAnalytics.getInstance(requireContext()).logEvent("game_finished", logParams)

        // Pro users receive double the coins, as the finished dialog shows.
        addCoins(if (isProUser) 60 else 30)
        achievementsProvider.achievementsManager.gameSolved(requireContext(), gameType)
        // The context is captured now, so the daily-time callback does not need the fragment to
        // still be attached.
        val context = requireContext()
        (requireActivity() as MainActivity).getOrFetchDailyTime { (date) ->
            DailyTask.FINISH_3_GAMES.updateProgress(context, date, 1)
        }

        StandardGameFinishedDialog.newInstance(gameType, packNum, gameNum)
            .show(childFragmentManager, "dialog")
    }

    /**
     * Only users who are not pro see interstitials.
     */
    override fun shouldShowInterstitialAds() = !isProUser

    /**
     * A pack puzzle needs nothing extra once loaded.
     */
    override fun onGameLoaded() {}

    companion object {
        const val TAG = "STANDARD_GAME_FRAGMENT_TAG"
        private const val GAME_TYPE_KEY = "GAME_TYPE_KEY"
        private const val PACK_KEY = "PACK_NUM_KEY"
        private const val GAME_KEY = "GAME_NUM_KEY"

        /**
         * The arguments are read back in onCreate, which calls requireArguments, so the fragment
         * must be created through this method.
         */
        fun newInstance(gameType: GameType, packNum: Int, gameNum: Int): StandardGameFragment {
            return StandardGameFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(GAME_TYPE_KEY, gameType)
                    putInt(PACK_KEY, packNum)
                    putInt(GAME_KEY, gameNum)
                }
            }
        }
    }
}
