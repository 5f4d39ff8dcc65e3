/*
 * Provides the base word-game screen, where subclasses supply the Game, title, result dialogs,
 * persistence and rewards, and this class wires the keyboard, letter grid and buttons to that
 * Game. Key presses write letters through the Game and refresh only the cell it returns. OK checks
 * the finished row against a word list, enters it, refreshes the affected rows, greys wrong
 * letters on the keyboard and saves. onAttach collects providers and loads words before
 * onCreateView reads game, so subclasses must set _game by onCreate. The reward-ad provider calls
 * back through loaded and reward to toggle the hint button and reveal a hint.
 */
package com.brirorix.alkalima.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.alkalima.dialogs.HowToPlayDialog
import com.brirorix.alkalima.fetcher.AlKalimaWordsFetcher
import com.brirorix.alkalima.game.Game
import com.brirorix.alkalima.recyclerview.LettersAdapter
import com.brirorix.crosswords.MyApplication
import com.brirorix.crosswords.R
import com.brirorix.crosswords.achievements.AchievementsProvider
import com.brirorix.crosswords.ads.RewardForWatchingListener
import com.brirorix.crosswords.ads.RewardForWatchingProvider
import com.brirorix.crosswords.databinding.FragmentAlKalimaGameBinding
import com.brirorix.crosswords.util.ConfettiPresets
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.keyboard.DelButton
import com.brirorix.crosswords.view.keyboard.KeyButton
import com.brirorix.crosswords.view.recyclerview.decoration.GridSpacingItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

abstract class AlKalimaGameFragment :
    Fragment(),
    RewardForWatchingListener {
    /**
     * A subclass sets this, and the game getter throws while it is still null.
     */
    abstract var _game: Game?
    val game: Game
        get() = _game!!

    private var _binding: FragmentAlKalimaGameBinding? = null
    /**
     * This is usable only between onCreateView and onDestroyView, and it throws outside that
     * window.
     */
    protected val binding get() = _binding!!

    /**
     * This throws on first use if the attaching context did not implement AchievementsProvider.
     */
    protected lateinit var achievementsProvider: AchievementsProvider
    private var rewardForWatchingProvider: RewardForWatchingProvider? = null

    /**
     * initKeyboard fills this with one entry per KeyButton letter, and
     * highlightIncorrectLettersUsed expects every wrong letter to have an entry.
     */
    private val lettersToKeyboardButtons = HashMap<String, KeyButton>()
    /**
     * Only length 5 is filled, so for any other wordLength the lookup is null and okClicked skips
     * the dictionary check.
     */
    var availableWordsByLength = HashMap<Int, Array<String>>()

    abstract val title: String
    abstract val finishedDialog: DialogFragment
    abstract val failedDialog: DialogFragment

    abstract fun saveGame()
    abstract fun setGameSavedState()

    abstract fun shouldShowInterstitialAds(): Boolean
    abstract fun onGameFinished()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAlKalimaGameBinding.inflate(inflater, container, false)

        binding.title.setText(title)

        initKeyboard(binding.keyboard.root)

        // Using one column per letter makes each grid row hold one guess.
        binding.gamesList.layoutManager = GridLayoutManager(requireContext(), game.wordLength)
        binding.gamesList.addItemDecoration(GridSpacingItemDecoration(5, 10, true))
        binding.gamesList.adapter = LettersAdapter(game)

        binding.infoBtn.setOnClickListener {
            HowToPlayDialog.newInstance().show(childFragmentManager, "dialog")
        }

        // The hint button starts hidden unless a provider exists with an ad already loaded, and
        // loaded() updates it later.
        binding.hintBtn.visibility =
            rewardForWatchingProvider?.let {
                if (it.isAdLoaded()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } ?: View.GONE
        // The listener is cleared in onDestroyView, which keeps ad callbacks from touching a null
        // binding.
        rewardForWatchingProvider?.setListener(this)
        binding.hintBtn.setOnClickListener {
            rewardForWatchingProvider?.let {
                if (it.isAdLoaded()) {
                    it.showAd()
                }
            }
        }

        // An interstitial is requested on every view creation while the subclass allows it.
        if (shouldShowInterstitialAds()) {
            (requireActivity().applicationContext as MyApplication).interstitialAdsManager.showAd(
                requireActivity() as MainActivity,
            )
        }

        binding.okBtn.setOnClickListener {
            okClicked()
        }

        // Saved state is restored before highlighting, so letters from restored rows are greyed
        // too.
        setGameSavedState()
        highlightIncorrectLettersUsed()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rewardForWatchingProvider?.clearListener()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RewardForWatchingProvider) {
            rewardForWatchingProvider = context
        }
        if (context is AchievementsProvider) {
            achievementsProvider = context
        }
        // This runs on each attach and replaces the length-5 entry.
        loadAvailableWords(context)
    }

    private fun loadAvailableWords(context: Context) {
        availableWordsByLength[5] = AlKalimaWordsFetcher.getWords(context)
    }

    private fun initKeyboard(rootView: ViewGroup) {
        // The method walks nested layouts recursively, and container views get no click listener
        // themselves.
        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            if (child is ViewGroup) {
                initKeyboard(child)
                continue
            }
            if (child is KeyButton || child is DelButton) {
                if (child is KeyButton) {
                    lettersToKeyboardButtons[child.letter] = child
                }
                child.setOnClickListener { v ->
                    if (v is KeyButton) {
                        keyClicked(v)
                    } else if (v is DelButton) {
                        deleteClicked()
                    }
                }
            }
        }
    }

    private fun keyClicked(btn: KeyButton) {
        // Letters are ignored after the game ends, while deleting has no such guard.
        if (!game.isFinished()) {
            game.setLetter(btn.letter)?.let {
                binding.gamesList.adapter?.notifyItemChanged(it)
            }
        }
    }

    private fun deleteClicked() {
        game.deleteLastLetter()?.let {
            binding.gamesList.adapter?.notifyItemChanged(it)
        }
    }

    private fun okClicked() {
        // Once the game is over, OK only reopens the matching result dialog.
        if (game.isFinished()) {
            if (game.isSolved) {
                finishedDialog.show(requireActivity().supportFragmentManager, "finished_dialog")
            } else {
                failedDialog.show(requireActivity().supportFragmentManager, "failed_dialog")
            }
            return
        }
        // A null currentWord falls through to the toast asking for wordLength letters.
        game.currentWord?.let { currentWord ->
            val wordsArray = availableWordsByLength[game.wordLength]
            // A word is rejected only when a list exists for this length and lacks it, so the
            // solution is always accepted even if the list omits it.
            if (wordsArray != null &&
                !wordsArray.contains(currentWord) &&
                game.solution != currentWord
            ) {
                val addSnackbar =
                    Snackbar
                        .make(requireView(), R.string.word_not_found, Snackbar.LENGTH_SHORT)
                        .setAction(R.string.add_to_db) {
                            // The word that was rejected is stored, whatever the row holds by
                            // the time the action is tapped.
                            Firebase
                                .database("https://puzzle-words.example/")
                                .reference
                                .child("incorrect_words")
                                .push()
                                .setValue(currentWord)
                                .addOnCompleteListener {
                                    if (context != null && isAdded) {
                                        Toast.makeText(requireContext(), R.string.added_to_db, Toast.LENGTH_SHORT).show()
                                    }
                                }
                        }
                // This forces a right-to-left layout on the snackbar.
                ViewCompat.setLayoutDirection(addSnackbar.view, ViewCompat.LAYOUT_DIRECTION_RTL)
                addSnackbar.show()
                return
            }
            if (game.enterRow()) {
                // enterRow has already moved currentRow, so with wordLength 5 and currentRow now
                // 1, rowIndex is 0 and itemCount 10 refreshes cells 0–9, the entered row plus the
                // next.
                val rowIndex: Int = (game.currentRow - 1) * game.wordLength
                val itemCount = game.wordLength * 2
                binding.gamesList.adapter?.notifyItemRangeChanged(rowIndex, itemCount)
                highlightIncorrectLettersUsed()
                // In that example the index is 9, and the scroll is skipped when the index falls
                // outside the wordLength × numOfTries cells of the grid.
                val visibleIndex = rowIndex + itemCount - 1
                if (visibleIndex > 0 && visibleIndex < game.wordLength * game.numOfTries) {
                    binding.gamesList.smoothScrollToPosition(visibleIndex)
                }
                saveGame()
            }
            // isSolved is checked even when enterRow returned false.
            if (game.isSolved) {
                onGameFinished()
                finishedDialog.show(requireActivity().supportFragmentManager, "finished_dialog")
                showConfetti()
                return
            } else if (game.isFinished()) {
                failedDialog.show(requireActivity().supportFragmentManager, "failed_dialog")
            }
            return
        } ?: run {
            Toast
                .makeText(
                    requireContext(),
                    getString(R.string.word_incorrect_length, game.wordLength),
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }

    private fun showConfetti() {
        // The ?. calls make this do nothing once the view has been destroyed.
        _binding?.confettiView?.start(ConfettiPresets.festive())
    }

    private fun highlightIncorrectLettersUsed() {
        game.incorrectLettersUsed.forEach {
            // The !! throws if a wrong letter has no keyboard button.
            lettersToKeyboardButtons[it]!!.setBackgroundColor(resources.getColor(R.color.systemGray2))
        }
    }

    /**
     * Unlike onCreateView, this also hides the hint button once the game is finished.
     */
    override fun loaded() {
        binding.hintBtn.visibility =
            rewardForWatchingProvider?.let {
                if (it.isAdLoaded() && !game.isFinished()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } ?: View.GONE
    }

    override fun reward() {
        // When no hint is revealed, the cell and the button visibility are left untouched.
        game.showHint()?.let {
            binding.gamesList.adapter?.notifyItemChanged(it)
            binding.hintBtn.visibility =
                rewardForWatchingProvider?.let {
                    if (it.isAdLoaded()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } ?: View.GONE
        }
    }

    /**
     * Closing the ad needs no handling here.
     */
    override fun closed() {
    }
}
