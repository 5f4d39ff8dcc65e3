/*
 * Plays a server-run multiplayer game. fetchGame observes games/{gameId}. The first snapshot picks
 * the puzzle and loads its file, which builds _game. Every snapshot after that redraws both
 * players' scores in the top view. The user's own progress goes back through updateScore as
 * solvedCount. Finishing is decided only by the server's winner field, so the local finish, save
 * and restore hooks do nothing. isOver makes the end run once, even though snapshots keep
 * arriving.
 */
package com.brirorix.crosswords.view.fragments.game

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.brirorix.crosswords.R
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.firebase.FirebaseUtil
import com.brirorix.crosswords.game.CrosswordGame
import com.brirorix.crosswords.leaderboards.Leaderboards
import com.brirorix.crosswords.livedata.MultiplayerGameUsersViewModel
import com.brirorix.crosswords.livedata.MultiplayerGameViewModel
import com.brirorix.crosswords.model.entities.game.Game
import com.brirorix.crosswords.model.entities.game.blocks.Block
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerGame
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerUser
import com.brirorix.crosswords.model.entities.game.serializers.BlockSerializer
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.enums.MultiplayerType
import com.brirorix.crosswords.model.tasks.DailyTask
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.fragments.multiplayer.MultiplayerUsersScoreDialog
import com.brirorix.crosswords.view.fragments.multiplayer.finished.MultiplayerDuoGameFinishedDialog
import com.brirorix.crosswords.view.fragments.multiplayer.finished.MultiplayerGroupGameFinishedDialog
import com.brirorix.crosswords.viewmodel.GameJsonViewModel
import com.brirorix.crosswords.viewmodel.GameJsonViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A multiplayer game as the server made it in games/{gameId}: the puzzle it names, with the
 * user's and the best opponent's progress on top. Each change of the user's score goes to the
 * game, and the winner that the server sets there ends it.
 */
class MultiplayerGameFragment : GameFragment() {

    /**
     * Set only when the first snapshot arrives in loadPuzzle, so reading it earlier throws, and
     * logParams uses it.
     */
    override lateinit var gameType: GameType
    override var _game: CrosswordGame? = null

    private lateinit var gameId: String
    /**
     * Null until the first snapshot. Its nullness is how fetchGame tells whether the puzzle still
     * has to be loaded.
     */
    private var multiplayerGame: MultiplayerGame? = null
    /**
     * Snapshots that still carry the winner keep arriving, so this flag stops gameOver from
     * running twice.
     */
    private var isOver = false

    /**
     * Throws when no one is signed in. The entrance requires sign-in, so a user is expected here.
     */
    private val uid: String
        get() = FirebaseAuth.getInstance().uid!!

    override val title: String
        get() = getString(R.string.multiplayer_title)

    /**
     * Nothing is kept of a multiplayer game; its time stops when it is over.
     */
    override val savedGamePercentage: Float
        get() = if (isOver) 100f else 0f

    override val logParams: Bundle
        get() = Bundle().apply {
            putString("game_type", gameType.name)
            putString("game_kind", "multiplayer")
            putString("game", gameId)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so gameId is ready for anything that runs during the base
        // class's onCreate.
        gameId = requireArguments().getString(GAME_ID_KEY)!!
        super.onCreate(savedInstanceState)
    }

    override suspend fun fetchGame(onCompletion: () -> Unit) {
        // LiveData.observe must be called on the main thread, and fetchGame is a suspend function
        // that may run elsewhere.
        withContext(Dispatchers.Main) {
            // The ViewModel is keyed by gameId, so each game gets its own instance in this
            // fragment's store.
            ViewModelProvider(this@MultiplayerGameFragment)[gameId, MultiplayerGameViewModel::class.java]
                .getMultiplayerGameLiveData(gameId).observe(viewLifecycleOwner) {
                    // The check comes before the assignment, so only the first snapshot loads the
                    // puzzle. Until _game exists, later snapshots are only stored, and
                    // onGameLoaded shows the latest one.
                    if (multiplayerGame == null) loadPuzzle(it, onCompletion)
                    multiplayerGame = it
                    if (_game != null) showGame()
                }
        }
    }

    private fun loadPuzzle(multiplayerGame: MultiplayerGame, onCompletion: () -> Unit) {
        gameType = multiplayerGame.gameType
        val viewModel = ViewModelProvider(
            this,
            GameJsonViewModelFactory(gameType, multiplayerGame.packNum, multiplayerGame.gameNum)
        )[GameJsonViewModel::class.java]
        // registerTypeHierarchyAdapter lets BlockSerializer handle Block and all its subtypes, so
        // the grid's varied blocks deserialize. onCompletion runs each time the JSON is delivered.
        viewModel.gameJson.observe(viewLifecycleOwner) { json ->
            val gson = GsonBuilder()
                .registerTypeHierarchyAdapter(Block::class.java, BlockSerializer()).create()
            _game = CrosswordGame(requireContext(), gson.fromJson(json, Game::class.java), this)
            onCompletion()
        }
        // Without the puzzle file there is no game, so the screen is left.
        viewModel.failed.observe(viewLifecycleOwner) { failed ->
            if (failed) activity?.onBackPressed()
        }
    }

    override fun onGameLoaded() {
        binding.multiplayerTopView.visibility = View.VISIBLE
        binding.multiplayerTopView.setOnClickListener {
            // multiplayerGame is set by now, since the puzzle was loaded from it.
            MultiplayerUsersScoreDialog.newInstance(gameId, multiplayerGame!!.quizzesCount)
                .show(childFragmentManager, "scores_dialog")
        }
        // A full friendly room.
        if (multiplayerGame!!.users.size >= 10) {
            achievementsProvider.achievementsManager.achieved(requireContext(), AchievementTypeEnum.SECRET_PLAY_WITH_10_FRIENDS)
        }
        showGame()
    }

    private fun showGame() {
        val multiplayerGame = multiplayerGame!!
        showPlayer(multiplayerGame.currentUser, R.id.multiplayer_user_tv, R.id.multiplayer_user_score_tv,
            R.id.multiplayer_user_score_progress_bar)
        showPlayer(multiplayerGame.opponentUser, R.id.multiplayer_opponent_tv, R.id.multiplayer_opponent_score_tv,
            R.id.multiplayer_opponent_score_progress_bar)
        // Runs for every snapshot. The end is shown only the first time a winner appears.
        if (multiplayerGame.winner != null && !isOver) gameOver(multiplayerGame)
    }

    /**
     * A null user, such as an opponent who has not arrived yet, shows no name and a score of 0.
     * For example, 7 solved of 20 quizzes sets the bar to 7 with a maximum of 20.
     */
    private fun showPlayer(user: MultiplayerUser?, nameId: Int, scoreId: Int, progressBarId: Int) {
        val quizzesCount = multiplayerGame!!.quizzesCount
        val topView = binding.multiplayerTopView
        topView.findViewById<TextView>(nameId).text = user?.name
        topView.findViewById<TextView>(scoreId).text =
            getString(R.string.solved_divided_by_available, user?.solvedCount ?: 0, quizzesCount)
        topView.findViewById<ProgressBar>(progressBarId).apply {
            max = quizzesCount
            progress = user?.solvedCount ?: 0
        }
    }

    /**
     * The winner gets the prize and counts the win; every player sees how the game ended.
     */
    private fun gameOver(multiplayerGame: MultiplayerGame) {
        // Set before anything else, so a snapshot delivered while this runs cannot start the end
        // again.
        isOver = true
        FirebaseAnalytics.getInstance(requireContext()).logEvent("game_finished", logParams)
        // Only the winner's device grants rewards. A null prize gives no coins but still counts
        // the win.
        if (multiplayerGame.winner == uid) {
            multiplayerGame.winningPrize?.let { addCoins(it) }
            // The context is captured now, so the daily-time callback does not need the fragment
            // to still be attached.
            val context = requireContext()
            achievementsProvider.achievementsManager.multiplayerWin(context)
            FirebaseAuth.getInstance().currentUser?.let { Leaderboards.reportMultiplayerWin(it) }
            (requireActivity() as MainActivity).getOrFetchDailyTime { (date) ->
                DailyTask.WIN_3_MULTIPLAYER_GAMES.updateProgress(context, date, 1)
            }
        }
        // The when over the enum is an expression, so a new multiplayer type will not compile
        // until it gets a dialog.
        when (multiplayerGame.multiplayerType) {
            MultiplayerType.HEAD_TO_HEAD -> MultiplayerDuoGameFinishedDialog.newInstance(gameId, multiplayerGame.quizzesCount)
            MultiplayerType.FRIENDLY_GROUP -> MultiplayerGroupGameFinishedDialog.newInstance(gameId, multiplayerGame.quizzesCount)
        }.show(childFragmentManager, "dialog")
    }

    /**
     * The server sees each score; the first to solve every clue ends the game.
     */
    override fun updateScore(pointsToAdd: Int) {
        // Sends the running total, game.currentScore, and not the points just added. setValue
        // overwrites, so a repeated write leaves the same value.
        super.updateScore(pointsToAdd)
        FirebaseUtil.Database.multiplayerDb.getReference(MultiplayerGameUsersViewModel.GAME_REF).child(gameId)
            .child("users").child(uid).child("solvedCount").setValue(game.currentScore)
    }

    /**
     * The game ends when the server sees the full score.
     */
    override fun gameFinished() {}

    /**
     * Hints are refused in multiplayer so every player solves the same way.
     */
    override fun revealSolutionClicked() {
        Toast.makeText(requireContext(), R.string.fragment_multiplayer_cant_use_hints, Toast.LENGTH_SHORT).show()
    }

    /**
     * Nothing of a multiplayer game is written locally or restored.
     */
    override fun saveGame() {}

    override fun setCurrentGameSavedState() {}

    /**
     * Multiplayer never shows interstitials.
     */
    override fun shouldShowInterstitialAds() = false

    companion object {
        const val TAG = "MULTIPLAYER_GAME_FRAGMENT_TAG"
        private const val GAME_ID_KEY = "GAME_ID_KEY"

        fun newInstance(gameId: String) = MultiplayerGameFragment().apply {
            arguments = Bundle().apply { putString(GAME_ID_KEY, gameId) }
        }
    }
}
