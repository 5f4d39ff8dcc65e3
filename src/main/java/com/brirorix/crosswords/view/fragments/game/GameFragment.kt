/*
 * Runs one crossword game screen: it inflates the board, loads the game in the background, and
 * wires the keyboard, the buttons, the score ring and a per-second game timer around a
 * CrosswordGame held by a subclass. Board views call back through the GameEngine methods here as
 * letters change. onSolutionChanged turns a clue's change between correct and incorrect into a
 * score step, and updateScore drives the progress ring, sounds, the mid-game dialog and the end of
 * the game. Saved progress is replayed with isInCreateMode set, which holds back the sound, the
 * mid-game dialog and achievements during the replay. The game is saved on pause, and the timer is
 * cancelled on pause and restarted on resume.
 */
package com.brirorix.crosswords.view.fragments.game

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.brirorix.crosswords.MyApplication
import com.brirorix.crosswords.R
import com.brirorix.crosswords.achievements.AchievementsProvider
import com.brirorix.crosswords.backup.BackupManager
import com.brirorix.crosswords.databinding.FragmentGameBinding
import com.brirorix.crosswords.game.CrosswordGame
import com.brirorix.crosswords.game.GameEngine
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.tasks.DailyTask
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.util.ViewsUtil
import com.brirorix.crosswords.util.ViewsUtil.Direction.DOWN
import com.brirorix.crosswords.util.ViewsUtil.Direction.DOWN_LEFT
import com.brirorix.crosswords.util.ViewsUtil.Direction.LEFT
import com.brirorix.crosswords.util.ViewsUtil.Direction.LEFT_DOWN
import com.brirorix.crosswords.util.ViewsUtil.Direction.RIGHT_DOWN
import com.brirorix.crosswords.util.ViewsUtil.Direction.UP_LEFT
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.blocks.BlockView
import com.brirorix.crosswords.view.blocks.HasArrow
import com.brirorix.crosswords.view.blocks.ImageQuizView
import com.brirorix.crosswords.view.blocks.LetterTextView
import com.brirorix.crosswords.view.customviews.CircularProgressBar
import com.brirorix.crosswords.view.customviews.XWordScrollView
import com.brirorix.crosswords.view.dialogs.ImageInfoDialog
import com.brirorix.crosswords.view.dialogs.MidGameBreakDialog
import com.brirorix.crosswords.view.dialogs.gamefinished.AbstractGameFinishedDialog
import com.brirorix.crosswords.view.fragments.callbacks.ProUserUiCallback
import com.brirorix.crosswords.view.fragments.providers.CoinsViewProvider
import com.brirorix.crosswords.view.keyboard.DelButton
import com.brirorix.crosswords.view.keyboard.KeyButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the game, its title, saving and loading, and whether ads apply; this class
 * owns the views, the timer, sound, text-to-speech and the shared game rules.
 */
abstract class GameFragment : Fragment(), GameEngine, CoinsViewProvider, ProUserUiCallback {

    private var _binding: FragmentGameBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that may outlive the
     * view check _binding first.
     */
    protected val binding
        get() = _binding!!

    /**
     * False when the fragment is detached or its host is not a MainActivity.
     */
    protected val isProUser
        get() = (context as? MainActivity)?.isProUser ?: false

    /**
     * Throws until the subclass has loaded a game, which is why lifecycle and back-press code test
     * _game for null instead.
     */
    override val game: CrosswordGame
        get() = _game!!

    override val coinsView: TextView
            get() = binding.coinsCountTv

    /**
     * Subclasses override this to make each revealed solution add time to the clock.
     */
    open val isAddingTimeForHints: Boolean
        get() = false

    override var isLocked: Boolean = false

    override val xWordScrollView: XWordScrollView
        get() = binding.xwordsScrollView

    override val quizSign: ImageView
        get() = binding.quizSign

    override val scoreCPB: CircularProgressBar
        get() = binding.gameScoreCpb

    override val quizTextView: TextView
        get() = binding.quizTv

    private val editText: EditText
        get() = binding.editText

    /**
     * Elapsed game time in seconds; it grows on the Timer thread and is shown on the UI thread.
     */
    protected var gameTime: Long = 0

    protected var didUseHints = false

    protected lateinit var achievementsProvider: AchievementsProvider

    protected abstract val _game: CrosswordGame?

    protected abstract val title: String
    abstract val savedGamePercentage: Float
    abstract val logParams: Bundle

    /**
     * Set once the mid-game dialog has shown, or at load when the score is already past a quarter,
     * so it appears at most once per screen.
     */
    private var didShowMidGameDialog = false
    /**
     * Atomic because the hint confirmation sets it on the UI thread while the Timer thread reads
     * and clears it.
     */
    private val shouldAddTimeForUsingHint = AtomicBoolean(false)

    /**
     * Stays null until the game has loaded, so onResume restarts the clock only after a first
     * start.
     */
    private var timer: Timer? = null
    private var sp: SoundPool? = null
    private var isSoundOn: Boolean = false
    /**
     * True only while saved progress is replayed in onCreateView.
     */
    private var isInCreateMode = false
    /**
     * Defaults to true and is replaced by the stored preference in onCreate.
     */
    private var isDeviceKeyboardOn = true
    /**
     * Sample id from SoundPool.load; it stays 0 if loading throws.
     */
    private var correctSoundId = 0
    private var textToSpeech: TextToSpeech? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Left uninitialised when the host does not provide achievements, and any later use would
        // then throw.
        if (context is AchievementsProvider) {
            achievementsProvider = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set on backPressed callback to save game
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            // Registered disabled and tied to this fragment's lifecycle, so it runs only once
            // something enables it; it saves only if a game exists, then pops back to the entry
            // named "initial", removing that entry too.
            if (_game != null) {
                saveGame()
            }
            requireActivity().supportFragmentManager.popBackStackImmediate(
                "initial",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

        // The engine reports readiness asynchronously; on failure the field is nulled so the speak
        // button and the availability check become no-ops.
        textToSpeech = TextToSpeech(requireContext()) {
            if (it == TextToSpeech.SUCCESS) {
                textToSpeech?.setLanguage(Locale.ENGLISH)
            } else {
                textToSpeech = null
            }
        }

        // Coins sent back by the game-finished dialog, a child fragment, are credited through the
        // host activity.
        childFragmentManager.setFragmentResultListener(
            AbstractGameFinishedDialog.COINS_MULTIPLIED_FRAGMENT_RESULT,
            this,

            ) { requestKey, result ->
            when (requestKey) {
                AbstractGameFinishedDialog.COINS_MULTIPLIED_FRAGMENT_RESULT -> {
                    val coinsCount = result.getInt(AbstractGameFinishedDialog.COINS_MULTIPLIED_FRAGMENT_RESULT_COINS_COUNT)
                    addCoins(coinsCount)
                }
            }
        }

        if (PrefsUtil.isGameSoundOn(requireContext())) {
            // Lets the hardware volume keys control the music stream that game sounds play on.
            activity?.volumeControlStream = AudioManager.STREAM_MUSIC
            isSoundOn = true
            createNewSoundPool()
        }

        isDeviceKeyboardOn = PrefsUtil.isDeviceKeyboardOn(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        textToSpeech?.shutdown()
        sp?.release()
    }

    override fun onResume() {
        super.onResume()
        if (timer != null) {
            // A cancelled Timer cannot be reused, so startTimer builds a new one.
            startTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops counting while the screen is not visible; the saved game keeps the progress.
        timer?.cancel()
        if (_game != null) {
            saveGame()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGameBinding.inflate(inflater, container, false)
        // The multiplayer header is hidden for this game screen.
        binding.multiplayerTopView.visibility = View.GONE
        binding.coinsCountTv.text = PrefsUtil.getCoinsCount(requireContext()).toString()

        // This block runs when the subclass's fetchGame calls its completion; the launch is tied
        // to the view lifecycle, so it is cancelled if the view is destroyed first.
        fetch {
            if (shouldShowInterstitialAds()) {
                (requireActivity().applicationContext as MyApplication).interstitialAdsManager.showAd(requireActivity() as MainActivity)
            }
            // The board must exist before the keyboard, the score and the replayed state can refer
            // to its views.
            game.initBoard(binding.gameLayout)
            initKeyboard()
            // Adding zero draws the "current/total" title without animation or sound.
            updateScore(0)
            binding.progressBar.visibility = View.GONE

            // The flag brackets the replay so score changes from restored letters stay silent and
            // trigger no dialog or achievements.
            isInCreateMode = true
            setCurrentGameSavedState()
            isInCreateMode = false

            // Example: with totalScore 40, a restored score of 11 is past 40 / 4 = 10, so the
            // mid-game dialog is never offered for this game.
            if (game.currentScore > game.totalScore / 4) {
                didShowMidGameDialog = true
            }

            onGameLoaded()

            startTimer()

            val analytics = FirebaseAnalytics.getInstance(requireContext())
            analytics.logEvent("game_loaded", logParams)

            // Listeners are attached only after loading, so no click can reach the game before it
            // exists.
            binding.clearBtn.setOnClickListener { clearClicked() }
            // Long press clears the whole crossword after confirmation; a short press clears only
            // the current clue.
            binding.clearBtn.setOnLongClickListener { clearLongClicked() }

            binding.lockBtn.setOnClickListener { lockClicked() }

            binding.hintBtn.setOnClickListener {
                revealSolutionClicked()
            }

            binding.nextQuizBtn.setOnClickListener {
                game.goToNextQuiz()
            }
            binding.textToSpeechBtn.setOnClickListener {
                if (_game != null) {
                    // Speaks only the clue text before the first "(", leaving out the answer
                    // length and the letter display.
                    textToSpeech?.speak(
                        quizTextView.text.toString().split("(").firstOrNull(),
                        TextToSpeech.QUEUE_FLUSH,
                        null
                    )
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun shouldShowTextToSpeechBtn(): Boolean {
        // Shown only for CROSSLATE games whose device engine reports English as available.
        return gameType == GameType.CROSSLATE &&
                textToSpeech?.isLanguageAvailable(Locale.ENGLISH) == TextToSpeech.LANG_AVAILABLE
    }

    abstract fun onGameLoaded()
    abstract fun saveGame()
    abstract fun setCurrentGameSavedState()
    abstract suspend fun fetchGame(onCompletion: () -> Unit)
    protected abstract fun shouldShowInterstitialAds(): Boolean

    protected open fun fetch(onCompletion: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // fetchGame runs on the IO dispatcher; the thread that runs onCompletion depends
                // on where fetchGame calls it.
                fetchGame { onCompletion() }
            }
        }
    }

    /**
     * Splits gameTime into clock parts; for example 3725 seconds gives 1 hour, 3725 - 3600 = 125
     * seconds giving 2 minutes, and 125 - 120 = 5 seconds.
     */
    private fun updateTimeTv() {
        val hours = TimeUnit.SECONDS.toHours(gameTime)
        val minutes = TimeUnit.SECONDS.toMinutes(gameTime - TimeUnit.HOURS.toSeconds(hours))
        val seconds = TimeUnit.SECONDS.toSeconds(
            gameTime - TimeUnit.HOURS.toSeconds(hours)
                    - TimeUnit.MINUTES.toSeconds(minutes)
        )

        binding.gameTimeTv.text = getString(R.string.game_time_tv, title, hours, minutes, seconds)
    }

    private fun startTimer() {
        // Cancels any running timer first so two tasks never count the same second twice.
        timer?.cancel()
        timer = Timer()
        // The first tick comes one second after start, and a tick follows every second;
        // updateTimeTv shows the current value at once.
        timer!!.scheduleAtFixedRate(GameTimeTimerTask(), 1000, 1000)
        updateTimeTv()
    }

    override fun showKeyboard() {
        if (isDeviceKeyboardOn) {
            editText.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT asks for the soft keyboard without forcing it; the hidden field must
            // hold focus to receive the typed text.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun getCurViewLocation(block: BlockView): Int {
        // Matches by identity, not equality, and returns -1 when the block is not on the board.
        return game.views.indexOfFirst { it === block }
    }

    protected fun playCorrectSound() {
        // Silent during replay and when sound is off or failed to load.
        if (!isInCreateMode && isSoundOn) {
            sp?.play(correctSoundId, 1f, 1f, 1, 0, 1f)
        }
    }

    override fun updateScore(pointsToAdd: Int) {

        // Checked before the points are added, so the dialog reacts to the score the player had
        // before this change.
        showMidGameBreakDialogIfNeeded()

        game.currentScore += pointsToAdd
        scoreCPB.title = game.currentScore.toString() + "/" + game.totalScore
        // A zero change only redraws the title; the colour, animation and progress stay untouched.
        if (pointsToAdd != 0) {
            if (game.currentScore == game.totalScore) {
                scoreCPB.setProgressColor(resources.getColor(R.color.circular_progress_finished_progress))
            } else {
                scoreCPB.setProgressColor(resources.getColor(R.color.circular_progress_default_progress))
            }
            val animation: Animation = if (pointsToAdd > 0) {
                AnimationUtils.loadAnimation(context, R.anim.score_up_animation)
            } else {
                AnimationUtils.loadAnimation(context, R.anim.score_down_animation)
            }

            if (pointsToAdd > 0) {
                playCorrectSound()
            }

            scoreCPB.startAnimation(animation)
            // Integer percent: 7 of 20 gives 700 / 20 = 35.
            scoreCPB.progress = 100 * game.currentScore / game.totalScore
        }

        // This is also checked when pointsToAdd is 0, so a game loaded already complete finishes
        // at load.
        if (game.currentScore == game.totalScore) {
            gameFinished()
        }
    }

    private fun showMidGameBreakDialogIfNeeded() {
        // Fires when the score before this update is exactly one point short of half; with
        // totalScore 20, half is 10 and the dialog opens as the score moves from 9. It never opens
        // in games without interstitial ads or during replay.
        if (!isInCreateMode &&
            shouldShowInterstitialAds() &&
            !didShowMidGameDialog &&
            game.currentScore < (game.totalScore / 2) &&
            game.currentScore + 1 >= (game.totalScore / 2)
        ) {
            didShowMidGameDialog = true
            MidGameBreakDialog()
                .show(childFragmentManager, "mid_game_dialog")
        }
    }

    override fun addCoins(coinsToAdd: Int) {
        (requireActivity() as MainActivity).addCoins(coinsToAdd)
    }

    fun consumeCoins(
        cost: Int,
        analyticParam: String = "hint"
    ) {
        // Returns early when detached, since the prefs, analytics and animation below all need a
        // context.
        if (context == null) return
        // Coins are taken from the stored count first, then the backup is updated with the new
        // total.
        PrefsUtil.decreaseCoinsCount(requireContext(), cost)
        BackupManager.updateUserCoins(PrefsUtil.getCoinsCount(requireContext()))

        val analytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, analyticParam)
            putDouble(FirebaseAnalytics.Param.VALUE, cost.toDouble())
            putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "coins")
        }
        analytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle)

        // Shrinks the counter over 500 ms, swaps in the new total at the smallest size, then grows
        // it back.
        coinsView.animate().setDuration(500).scaleX(0.7f).scaleY(0.7f)
            .withEndAction {
                // The animation can end after the view is destroyed, when the binding is gone.
                if (_binding == null) return@withEndAction
                coinsView.text = PrefsUtil.getCoinsCount(requireContext()).toString()
                coinsView.animate().setDuration(500).scaleX(1f).scaleY(1f).start()
            }.start()
    }

    /**
     * isSolCorrect is the clue's state before this change; the return value is the new state,
     * which the caller keeps for the next call.
     */
    override fun onSolutionChanged(
        hasArrow: HasArrow,
        solLetters: List<LetterTextView>,
        isSolCorrect: Boolean,
        solSign: ImageView
    ): Boolean {
        // Both flags are folded over every letter: the clue is correct only if each letter passes,
        // and filled only if none is empty.
        var solCorrect = true
        var solFilled = true
        for (view in solLetters) {
            solCorrect = solCorrect && view.checkSolution()
            solFilled = solFilled && !view.isLetterEmpty()
        }
        // Only changes of state move the score: wrong to correct adds 1, correct to wrong takes 1,
        // and staying the same adds nothing.
        if (solCorrect && !isSolCorrect) {
            updateScore(1)
            // Replayed progress earns no achievements or daily task progress again.
            if (!isInCreateMode) {
                if (hasArrow is ImageQuizView) {
                    achievementsProvider.achievementsManager.imageSolved(requireContext())
                } else {
                    achievementsProvider.achievementsManager.definitionSolved(requireContext())

                    (activity as MainActivity).getOrFetchDailyTime { (date) ->
                        DailyTask.SOLVE_100_CLUES.updateProgress(requireContext(), date, 1)
                    }
                }
            }
        } else if (!solCorrect && isSolCorrect) {
            updateScore(-1)
        }
        // The clue's own sign and the shared quiz sign show a tick or a cross only when every slot
        // holds a letter; otherwise both are hidden.
        if (solFilled) {
            solSign.visibility = View.VISIBLE
            quizSign.visibility = View.VISIBLE
            if (solCorrect) {
                solSign.setImageResource(R.drawable.vi_sign)
                quizSign.setImageResource(R.drawable.vi_sign)
                for (view in solLetters) {
                    // Correct letters are marked solved.
                    view.isSolved = true
                }
            } else {
                solSign.setImageResource(R.drawable.x_sign)
                quizSign.setImageResource(R.drawable.x_sign)
            }
        } else {
            solSign.visibility = View.INVISIBLE
            quizSign.visibility = View.INVISIBLE
        }
        return solCorrect
    }

    override fun areLetterViewsCorrect(letterTextViews: List<LetterTextView>): Boolean {
        // An empty list counts as correct.
        if (letterTextViews.isEmpty()) return true
        for (view in letterTextViews) {
            if (!view.checkSolution()) return false
        }
        return true
    }

    /**
     * Builds the clue bar text: the clue with its length, then a right-to-left isolate holding the
     * current letters, with the clicked slot in red.
     */
    override fun setQuizTvText(hasArrow: HasArrow, text: String) {
        // An empty bar means no clue has been shown yet, so the speak button is revealed on the
        // first clue only.
        if (quizTextView.text.isEmpty() && shouldShowTextToSpeechBtn()) {
            binding.textToSpeechBtn.visibility = View.VISIBLE
        }
        var i = 0
        var clickedLetterIndex = 0
        // After this call the text always contains "(", so words stays null only when the lengths
        // have no comma.
        var text = getQuizTextViewText(hasArrow, text)
        // U+2067 opens a right-to-left isolate that U+2069 closes at the end, so the letters keep
        // their own direction inside the surrounding text.
        val builder = StringBuilder().append(text).append(": \u2067")
        var words: List<String?>? = null
        if (text.contains("(")) { // contains the lengths of the answer's words
            // Example: "River (5,3)" yields "5,3", split into ["5", "3"].
            text = text.split("(")[1].split(")")[0]
            if (text.contains(",")) {
                words = text.split(",")
                // The loop below reads the list from its end, so reversing makes CROSSLATE take
                // the first number first.
                if (gameType == GameType.CROSSLATE) {
                    words = words.reversed()
                }
            }
        }

        if (words != null) {
            // Without a reversal, "(5,3)" takes 3 letters, writes "-", then takes 5; each count
            // walks that many focused views from the running index i.
            for (wordNumber in 1..words.size) {
                val wordEnd = i + words[words.size - wordNumber]!!.toInt()
                while (i < wordEnd) {
                    if (game.focusedLetterViews!![i] == game.curLetterClicked) {
                        // This records where the clicked letter starts in the builder, so that
                        // character can be coloured red.
                        clickedLetterIndex = builder.length
                    }
                    val letter = game.focusedLetterViews!![i].getLetter()
                    if (letter == "") {
                        if (game.focusedLetterViews!![i] == game.curLetterClicked) {
                            // An empty slot is written as a hair space plus "_", so the index moves
                            // one position to land on the underscore.
                            clickedLetterIndex++
                        }
                        builder.append("\u200a").append("_")
                    } else {
                        builder.append(letter.uppercase(Locale.ROOT))
                    }
                    i++
                }
                if (wordNumber != words.size) {
                    // A hyphen separates words, with none after the last.
                    builder.append("-")
                }
            }
        } else {
            // Without word counts every focused slot is written as one block.
            while (i < game.focusedLetterViews!!.size) {
                if (game.focusedLetterViews!![i] == game.curLetterClicked) {
                    clickedLetterIndex = builder.length
                }
                val letter = game.focusedLetterViews!![i].getLetter()
                if (letter == "") {
                    if (game.focusedLetterViews!![i] == game.curLetterClicked) {
                        clickedLetterIndex++
                    }
                    builder.append("\u200a").append("_")
                } else {
                    builder.append(letter.uppercase(Locale.ROOT))
                }
                i++
            }
        }
        builder.append("\u2069")
        quizTextView.visibility = View.VISIBLE
        // Capitalises the first character of the clue.
        builder.setCharAt(0, Character.toUpperCase(builder[0]))
        // If the clicked letter is not among the focused views, clickedLetterIndex stays 0 and the
        // first clue character is coloured. clickedLetterIndex + 1 never passes the end because
        // U+2069 follows every slot.
        quizTextView.setText(builder.toString(), TextView.BufferType.SPANNABLE)
        (quizTextView.text as Spannable).setSpan(
            ForegroundColorSpan(Color.RED),
            clickedLetterIndex,
            clickedLetterIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Uniform autosizing shrinks long clues to fit the bar.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            quizTextView,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )

        // Repeats the filled and correct test for the newly shown clue so the quiz sign matches it
        // without a score change.
        var solCorrect = true
        var solFilled = true
        for (view in hasArrow.solLetters) {
            solCorrect = solCorrect && view.checkSolution()
            solFilled = solFilled && !view.isLetterEmpty()
        }
        if (solFilled) {
            quizSign.visibility = View.VISIBLE
            if (solCorrect) {
                quizSign.setImageResource(R.drawable.vi_sign)
            } else {
                quizSign.setImageResource(R.drawable.x_sign)
            }
        } else {
            quizSign.visibility = View.INVISIBLE
        }
    }

    private fun getQuizTextViewText(
        hasArrow: HasArrow,
        quiz: String
    ): String {
        val builder = StringBuilder()
        builder.append(quiz)

        // A clue that already states its lengths keeps them; otherwise the answer length is added,
        // for example "Dog" with 3 slots becomes "Dog (3)".
        if (!quiz.contains("(")) {
            builder.append(" (").append(hasArrow.solLetters.size).append(")")
        }

        return builder.toString()
    }

    /**
     * Returns the answer slots for a clue block and its arrow direction, read in board order.
     */
    override fun getLetterViewsByDirection(block: BlockView, direction: ViewsUtil.Direction): MutableList<LetterTextView> {
        var viewLocInArray = getCurViewLocation(block)
        // When the given cell is a clue block, the answer starts in the neighbouring cell the
        // direction points to.
        if (game.views[viewLocInArray] !is LetterTextView) {
            viewLocInArray = getViewLocationByDirection(game, viewLocInArray, direction)
        }
        // A factor of -1 means the answer runs leftward along a row; any other factor means it
        // runs down a column.
        return if (getFactor(game, direction) == -1)
            getLetterViewsToTheLeft(game, viewLocInArray)
        else
            getLetterViewsBelow(game, viewLocInArray)
    }

    private fun initKeyboard() {
        // Either the hidden system text field or the on-screen key layout is shown, never both.
        if (isDeviceKeyboardOn) {
            editText.visibility = View.VISIBLE
            binding.keyboard.root.visibility = View.GONE
            initDeviceKeyboard()
        } else {
            editText.visibility = View.GONE
            binding.keyboard.root.visibility = View.VISIBLE
            initCustomKeyboard(binding.keyboard.root)
        }
    }

    private fun initCustomKeyboard(keyboardLayout: ViewGroup) {
        // Walks nested groups recursively so each key button is wired, however deeply it sits.
        for (i in 0 until keyboardLayout.childCount) {
            val view = keyboardLayout.getChildAt(i)
            if (view is ViewGroup) {
                initCustomKeyboard(view)
            } else if (view is KeyButton || view is DelButton) {
                // The two branches stay separate because each smart cast calls its own class's
                // onClick.
                view.setOnClickListener { v ->
                    if (v is KeyButton) {
                        v.onClick(game)
                    } else if (v is DelButton) {
                        v.onClick(game)
                    }
                }
            }
        }
    }

    private fun initDeviceKeyboard() {
        // Two characters fit the "_" placeholder plus one typed character.
        editText.filters = arrayOf(InputFilter.LengthFilter(2))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The guard skips the "_" that setText writes below, which would otherwise
                // re-enter this listener without end.
                if (s != null && s.toString() != "_") {
                    // Deleting the placeholder leaves the field empty, which is read as a
                    // backspace.
                    if (s.isEmpty()) {
                        game.deleteLastLetter()
                    }

                    if (s.isNotEmpty()) {
                        // The placeholder is removed, so typing "a" after "_" leaves "a".
                        var newLetter = editText.text.toString()
                        newLetter = newLetter.replace("_", "")
                        // Only characters found in this fixed set are written to the clicked slot;
                        // anything else is dropped, though the field is still reset.
                        if ("\u062c\u062d\u062e\u0647\u0639\u063a\u0641\u0642\u062b\u0635\u0636\u0637\u0643\u0645\u0646\u062a\u0627\u0644\u0628\u064a\u0633\u0634\u062f\u0638\u0632\u0648\u0629\u0649\u0631\u0624\u0621\u0630\u0626".contains(newLetter)) {
                            game.curLetterClicked?.setLetterFromKeyboard(newLetter)
                            game.curQuiz?.gainPartialFocus()
                        }
                    }

                    // a placeholder is kept in the field so that a deletion still triggers a change
                    editText.setText("_")
                    // The cursor goes after the placeholder so the next key appends and a
                    // backspace removes the "_".
                    editText.setSelection(1)
                }
            }
        })
    }

    /**
     * Only the sign matters to the caller: -1 for answers that run left and the row length for
     * answers that run down.
     */
    private fun getFactor(game: CrosswordGame, direction: ViewsUtil.Direction): Int {
        return when (direction) {
            UP_LEFT, LEFT, DOWN_LEFT -> -1
            RIGHT_DOWN, DOWN, LEFT_DOWN -> game.rowLength
        }
    }

    private fun getViewLocationByDirection(
        game: CrosswordGame,
        viewLocInArray: Int,
        direction: ViewsUtil.Direction
    ): Int {
        // Moves to the neighbouring cell; with rowLength 10 and a clue at 23, RIGHT_DOWN gives 24,
        // DOWN and DOWN_LEFT give 33, LEFT_DOWN and LEFT give 22, and UP_LEFT gives 13.
        return when (direction) {
            RIGHT_DOWN -> viewLocInArray + 1
            DOWN, DOWN_LEFT -> viewLocInArray + game.rowLength
            LEFT_DOWN, LEFT -> viewLocInArray - 1
            UP_LEFT -> viewLocInArray - game.rowLength
        }
    }

    private fun getLetterViewsBelow(
        game: CrosswordGame,
        viewLocInArray: Int
    ): MutableList<LetterTextView> {
        val letterViews = ArrayList<LetterTextView>()
        var i = viewLocInArray
        // Steps one row down at a time and stops at the first cell that is not a letter or at the
        // end of the board; from 33 with rowLength 10 it tries 43, 53 and so on.
        while (i < game.views.size && game.views[i] is LetterTextView) {
            letterViews.add(game.views[i] as LetterTextView)
            i += game.rowLength
        }

        return letterViews
    }

    private fun getLetterViewsToTheLeft(
        game: CrosswordGame,
        viewLocInArray: Int
    ): MutableList<LetterTextView> {
        val letterViews = ArrayList<LetterTextView>()
        var i = viewLocInArray
        // Row of the first slot; the walk must not wrap into the row above.
        val lineNumber = i / game.rowLength
        // The i >= 0 test is needed because integer division gives -1 / 10 = 0, so in row 0 the
        // row check alone would not stop at -1; in row 2 with rowLength 10, reaching 19 gives row
        // 1 and ends the walk.
        while (i >= 0 && (i / game.rowLength) == lineNumber && game.views[i] is LetterTextView) {
            letterViews.add(game.views[i] as LetterTextView)
            // The list is built from right to left.
            i--
        }

        return letterViews
    }

    private fun createNewSoundPool() {
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        sp = SoundPool.Builder()
            .setAudioAttributes(attrs)
            .setMaxStreams(7)
            .build()
        try {
            correctSoundId = sp!!.load(context, R.raw.correct_sound_effect, 1)
        } catch (e: Resources.NotFoundException) {
            // If the sample cannot be loaded, sound is turned off for this screen and the error is
            // reported.
            isSoundOn = false
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun clearClicked() {
        // The board is cleared only for a selected clue that is not yet solved; otherwise a toast
        // explains why nothing happened.
        if (game.curQuiz == null) {
            Toast.makeText(context, R.string.fragment_game_no_quiz_selected, Toast.LENGTH_SHORT).show()
        } else if (game.isCurQuizSolved) {
            Toast.makeText(context, R.string.quiz_already_solved, Toast.LENGTH_SHORT).show()
        } else {
            game.clearQuiz()
        }
    }

    private fun clearLongClicked(): Boolean {
        val listener = { _: DialogInterface, which: Int ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    game.clear()
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    // don't clear
                }
            }
        }
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.fragment_game_clear_crossword_alert_message)
            .setPositiveButton(R.string.ok, listener)
            .setNegativeButton(R.string.cancel, listener)
            .show()
        // Returning true consumes the long press, so the ordinary click does not also fire.
        return true
    }

    private fun lockClicked() {
        // The icon shows the state being entered: a locked board gets the unlock icon as it
        // unlocks.
        if (isLocked) {
            binding.lockBtn.setImageResource(R.drawable.unlock_button)
        } else {
            binding.lockBtn.setImageResource(R.drawable.lock_button)
        }
        isLocked = !isLocked
    }

    protected open fun revealSolutionClicked() {
        // The bundle records the clue shown when the hint was requested and is reused for
        // whichever outcome is logged.
        val analyticsEventBundle = Bundle().apply {
            binding.quizTv.text?.let { quiz ->
                putString("quiz", quiz.toString())
            }
        }

        val cost = game.checkRevealSolution(requireContext())
        // A cost of -1 from the game means the player cannot pay; only the attempt is logged and
        // no dialog is shown.
        if (cost == -1) {
            analyticsEventBundle.putString("status", "not_enough_coins")

            val analytics = FirebaseAnalytics.getInstance(requireContext())
            analytics.logEvent("use_hint", analyticsEventBundle)
            return
        }
        val listener = { _: DialogInterface, which: Int ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Coins are taken before the solution is revealed; the time penalty is only
                    // flagged here and is added by the next timer tick.
                    didUseHints = true
                    consumeCoins(cost)
                    game.revealSolution()
                    if (isAddingTimeForHints) {
                        shouldAddTimeForUsingHint.set(true)
                    }
                    achievementsProvider.achievementsManager.usedHint(requireContext())
                    analyticsEventBundle.putString("status", "used")

                    val analytics = FirebaseAnalytics.getInstance(requireContext())
                    analytics.logEvent("use_hint", analyticsEventBundle)
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    analyticsEventBundle.putString("status", "canceled")

                    val analytics = FirebaseAnalytics.getInstance(requireContext())
                    analytics.logEvent("use_hint", analyticsEventBundle)
                }
            }
        }
        var message = resources.getString(R.string.fragment_game_reveal_solution_alert_message)
        // The cost is filled into the message's format placeholder.
        message = String.format(message, cost)

        if (isAddingTimeForHints) {
            message += "\n"
            message += getString(R.string.fragment_game_reveal_solution_is_adding_time)
        }

        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok, listener)
            .setNegativeButton(R.string.cancel, listener)
            .show()
    }

    override fun showImageDialog(imageName: String, attr: String, url: String) {
        ImageInfoDialog.newInstance(imageName, attr, url).show(
            requireActivity().supportFragmentManager,
            "dialog"
        )
    }

    override fun updateProUserUi(isProUser: Boolean) {
        if (isProUser) {
            (childFragmentManager.findFragmentByTag("mid_game_dialog") as? MidGameBreakDialog)
                ?.dismissAllowingStateLoss()
        }
    }

    /**
     * Runs on the Timer's background thread once a second while the timer runs.
     */
    inner class GameTimeTimerTask : TimerTask() {
        override fun run() {
            if (activity != null && context != null) {
                // A game saved as fully complete stops counting.
                if (savedGamePercentage == 100f) {
                    return
                }
                // A hint makes the next tick count 5 seconds instead of 1. The flag is read and
                // cleared in one step, so the penalty applies once per hint and none is lost.
                gameTime += if (shouldAddTimeForUsingHint.getAndSet(false)) 5 else 1
                activity!!.runOnUiThread {
                    // The label is updated only while the host is at least resumed, so ticks that
                    // land during a pause or teardown leave the view alone.
                    if (activity != null && requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        updateTimeTv()
                    }
                }
            }
        }
    }
}
