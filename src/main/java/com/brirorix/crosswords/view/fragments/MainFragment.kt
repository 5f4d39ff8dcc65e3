package com.brirorix.crosswords.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brirorix.alkalima.fragments.AlKalimaDailyGameFragment
import com.brirorix.alkalima.prefs.AlKalimaPrefsUtil
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.FragmentMainBinding
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.customviews.CircularProgressBar
import com.brirorix.crosswords.view.fragments.game.StandardGameFragment
import com.brirorix.crosswords.view.fragments.providers.CoinsViewProvider
import com.google.firebase.Firebase
import com.google.firebase.database.database
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The home screen of the Play tab: a card for each kind of game.
 */
class MainFragment : Fragment(), CoinsViewProvider {

    private var _binding: FragmentMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Today's word once the daily-word card knows it.
     */
    private var dailyWord: String? = null

    override val coinsView: TextView
        get() = binding.cardCoinsView.coinsCountTv

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)

        binding.standardCard.setOnClickListener { openCurrentGame(GameType.CROSSWORD) }
        binding.playStandardIv.setOnClickListener { openCurrentGame(GameType.CROSSWORD) }
        binding.standardCrosslatesCard.setOnClickListener { openCurrentGame(GameType.CROSSLATE) }
        binding.playStandardCrosslatesIv.setOnClickListener { openCurrentGame(GameType.CROSSLATE) }
        binding.dailyWordCard.setOnClickListener { openDailyWordGame() }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The games may have moved on while another screen was shown.
        coinsView.text = PrefsUtil.getCoinsCount(requireContext()).toString()
        bindStandardCard(GameType.CROSSWORD, binding.standardCpb, binding.currentStandardTv,
            binding.solvedCountTv, binding.solvedProgressBar)
        bindStandardCard(GameType.CROSSLATE, binding.standardCrosslatesCpb,
            binding.currentStandardCrosslatesTv, binding.solvedCrosslatesCountTv,
            binding.solvedCrosslatesProgressBar)
        bindDailyWordCard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The overall number of the current game, e.g. 34 for game 4 of pack 2 with 30 a pack.
     */
    private fun getCurGame(gameType: GameType) = when (gameType) {
        GameType.CROSSWORD -> PrefsUtil.getCurGame(requireContext())
        GameType.CROSSLATE -> PrefsUtil.getCurCrosslate(requireContext())
    }

    /**
     * Shows the current game's saved percentage and how many games of the type are solved out of
     * those in the packs.
     */
    private fun bindStandardCard(
        gameType: GameType,
        cpb: CircularProgressBar,
        currentTv: TextView,
        solvedTv: TextView,
        solvedProgressBar: ProgressBar
    ) {
        val dao = AppDatabase.getInstance(requireContext()).gameDataDao()
        val curGame = getCurGame(gameType)
        val percentage = dao.getGamePercentage(
            gameType,
            (curGame - 1) / gameType.gamesPerPack + 1,
            (curGame - 1) % gameType.gamesPerPack + 1
        ).toInt()
        cpb.progress = percentage
        cpb.title = getString(R.string.game_percentage, percentage)
        currentTv.text = getString(R.string.game_num, curGame)

        val solved = dao.getGamesSolvedCount(gameType)
        val available = gameType.getPacksCount(requireContext()) * gameType.gamesPerPack
        solvedTv.text = getString(R.string.solved_divided_by_all, solved, available)
        solvedProgressBar.max = available
        solvedProgressBar.progress = solved
    }

    /**
     * Opens the game as the back stack entry "initial", which the game screens pop to go home.
     */
    private fun openCurrentGame(gameType: GameType) {
        val curGame = getCurGame(gameType)
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_pop_enter,
                R.anim.fragment_pop_exit
            )
            .replace(
                R.id.main_fragment,
                StandardGameFragment.newInstance(
                    gameType,
                    (curGame - 1) / gameType.gamesPerPack + 1,
                    (curGame - 1) % gameType.gamesPerPack + 1
                ),
                StandardGameFragment.TAG
            )
            .addToBackStack("initial")
            .setReorderingAllowed(true)
            .commit()
    }

    /**
     * The day's word is alkalima_daily_words/{dd-MM-yyyy} in the database. It is stored with its
     * day, and a new day's word replaces it and its game. The card shows whether it is solved, the
     * time left to it and yesterday's word.
     */
    private fun bindDailyWordCard() {
        val context = requireContext()
        val words = Firebase.database.reference.child("alkalima_daily_words")
        binding.dailyWordProgressBar.visibility = View.VISIBLE
        (requireActivity() as MainActivity).getOrFetchDailyTime { dailyTime ->
            val date = dailyTime.curDate
            words.child(date).get().addOnSuccessListener { snapshot ->
                dailyWord = snapshot.getValue(String::class.java)?.also {
                    if (AlKalimaPrefsUtil.getCurrentDailyDate(context) != date) {
                        AlKalimaPrefsUtil.setCurrentDaily(context, it, date)
                    }
                }
                val binding = _binding ?: return@addOnSuccessListener
                val solved = dailyWord != null && AlKalimaPrefsUtil.isCurrentDailySolved(context)
                binding.dailyWordProgressBar.visibility = View.GONE
                binding.dailyWordCheckedIv.visibility = if (solved) View.VISIBLE else View.GONE
                binding.dailyWordCoinsTv.visibility = if (solved) View.GONE else View.VISIBLE
                binding.alkalimaDailyTimeLeftTv.text = dailyTime.timeLeft
            }
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            val yesterday = Calendar.getInstance().apply {
                time = format.parse(date)!!
                add(Calendar.DAY_OF_MONTH, -1)
            }
            words.child(format.format(yesterday.time)).get().addOnSuccessListener { snapshot ->
                _binding?.yesterdayWordTv?.text =
                    snapshot.getValue(String::class.java)?.let { getString(R.string.yesterday_word, it) }
            }
        }
    }

    /**
     * Opens today's word game as the back stack entry "initial", once the card knows the word.
     */
    private fun openDailyWordGame() {
        val word = dailyWord ?: return
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_pop_enter,
                R.anim.fragment_pop_exit
            )
            .replace(R.id.main_fragment, AlKalimaDailyGameFragment.newInstance(word), AlKalimaDailyGameFragment.TAG)
            .addToBackStack("initial")
            .setReorderingAllowed(true)
            .commit()
    }
}
