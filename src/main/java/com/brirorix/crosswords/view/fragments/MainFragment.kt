/*
 * The Play tab's home screen. It fills game cards from local progress and the database, and fills
 * the daily and daily-word cards from server data that MainActivity's daily time unlocks.
 * onCreateView wires the clicks and child fragments once per view. onResume redraws everything
 * that other screens may have changed: coins, game progress, the daily cards, pro-user state and,
 * through it, the sign-in header. Server replies can arrive after the view is gone, so every async
 * callback works on _binding and never on binding. dailyDate and dailyWord stay null until their
 * data is confirmed, and the open-game clicks do nothing while they are null.
 */
package com.brirorix.crosswords.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.brirorix.alkalima.fragments.AlKalimaDailyGameFragment
import com.brirorix.alkalima.prefs.AlKalimaPrefsUtil
import com.brirorix.crosswords.R
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.ads.BannerAds
import com.brirorix.crosswords.databinding.FragmentMainBinding
import com.brirorix.crosswords.leaderboards.LeaderboardType
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.enums.MultiplayerType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.customviews.CircularProgressBar
import com.brirorix.crosswords.view.dialogs.AddCluesDialog
import com.brirorix.crosswords.view.dialogs.CrosslatesHelperDialog
import com.brirorix.crosswords.view.dialogs.DailyTasksDialog
import com.brirorix.crosswords.view.dialogs.purchases.SubscribeDialog
import com.brirorix.crosswords.view.fragments.callbacks.ProUserUiCallback
import com.brirorix.crosswords.view.fragments.game.DailyGameFragment
import com.brirorix.crosswords.view.fragments.game.StandardGameFragment
import com.brirorix.crosswords.view.fragments.leaderboards.LeaderboardsDialogFragment
import com.brirorix.crosswords.view.fragments.leaderboards.MultiplayerLeaderboardsDialogFragment
import com.brirorix.crosswords.view.fragments.multiplayer.entrance.MultiplayerEntranceDialog
import com.brirorix.crosswords.view.fragments.providers.CoinsViewProvider
import com.brirorix.crosswords.view.fragments.store.CoinsPurchaseFragment
import com.brirorix.crosswords.view.fragments.store.WatchAdForCoinsCard
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.database
import com.google.firebase.storage.storage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The home screen of the Play tab: a card for each kind of game, coins to buy or to earn with an
 * ad, and for users who are not pro an inline banner.
 */
class MainFragment : Fragment(), CoinsViewProvider, ProUserUiCallback, AuthUiCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView. Async callbacks read it directly so they
     * can tell the view is gone.
     */
    private var _binding: FragmentMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The day of the daily once its puzzle is there to play, else null.
     */
    private var dailyDate: String? = null

    /**
     * Today's word once the daily-word card knows it.
     */
    private var dailyWord: String? = null

    /**
     * Needs a live view: binding throws between onDestroyView and the next onCreateView.
     */
    override val coinsView: TextView
        get() = binding.cardCoinsView.coinsCountTv

    /**
     * A new card is made for each view. It runs only between onResume and onPause, so its work
     * stops while the screen is hidden.
     */
    private var watchAdForCoinsCard: WatchAdForCoinsCard? = null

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
        bindHelpCards()
        bindPacksButtons()
        binding.dailyCard.setOnClickListener { openDailyGame() }
        binding.playDailyIv.setOnClickListener { openDailyGame() }
        binding.arrowordsLeaderboards.setOnClickListener { showDailyLeaderboards() }
        binding.multiplayerLeaderboards.setOnClickListener { showMultiplayerLeaderboards() }
        bindMultiplayerCard()
        binding.dailyWordCard.setOnClickListener { openDailyWordGame() }
        bindDailyTasksButton()
        bindSocialButtons()
        initPurchaseCoinsCard()
        // Like the other casts here, this needs MainActivity as the host and throws under any
        // other activity.
        watchAdForCoinsCard = WatchAdForCoinsCard(requireActivity() as MainActivity, binding.root)
        initNoAdsBtn()
        bindUserHeader()
        bindInviteFriendsCard()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The games may have moved on while another screen was shown.
        coinsView.text = PrefsUtil.getCoinsCount(requireContext()).toString()
        bindStandardCards()
        bindDailyCard()
        bindDailyWordCard()
        // Started after the cards are bound, and stopped again in onPause.
        watchAdForCoinsCard?.start()
        // Pro status is read again on every resume. updateProUserUi also calls authStateChanged,
        // so the user header is refreshed here too.
        updateProUserUi((requireActivity() as MainActivity).isProUser)
    }

    override fun onPause() {
        super.onPause()
        watchAdForCoinsCard?.stop()
    }

    /**
     * The coin packs in their card; a purchase refreshes the coin count.
     */
    private fun initPurchaseCoinsCard() {
        // After the view is recreated, the child fragment manager has already restored the packs
        // fragment. Checking the tag keeps that instance instead of adding a new one.
        if (childFragmentManager.findFragmentByTag(CoinsPurchaseFragment.TAG) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.coins_purchase_fragment, CoinsPurchaseFragment.newInstance(), CoinsPurchaseFragment.TAG)
                .commit()
        }
        // The listener is tied to the view's lifecycle, so it goes away with the view and is
        // registered again in the next onCreateView.
        childFragmentManager.setFragmentResultListener(CoinsPurchaseFragment.COINS_PURCHASE_RESULT, viewLifecycleOwner) { _, _ ->
            CoinsPurchaseFragment.refreshCoinsView(requireContext(), coinsView)
        }
    }

    private fun initNoAdsBtn() {
        binding.noAdsBtn.setOnClickListener {
            SubscribeDialog.newInstance().show(childFragmentManager, "subscribe_dialog")
        }
    }

    /**
     * A pro user sees no inline banner and no button that offers to take the ads away.
     */
    override fun updateProUserUi(isProUser: Boolean) {
        BannerAds.show(binding.inlineBannerContainer, getString(R.string.inline_banner_id), isProUser)
        binding.noAdsBtn.visibility = if (isProUser) View.GONE else View.VISIBLE
        // Refreshing the header here lets one callback redraw both the ads state and the sign-in
        // state.
        authStateChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, and the async callbacks below see null and stop.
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
     * Binds both packs' cards again; MainActivity calls it when the packs counts arrive.
     */
    fun bindStandardCards() {
        // Public for MainActivity. It must only be called while the view exists, since it reads
        // binding.
        bindStandardCard(GameType.CROSSWORD, binding.standardCpb, binding.currentStandardTv,
            binding.solvedCountTv, binding.solvedProgressBar)
        bindStandardCard(GameType.CROSSLATE, binding.standardCrosslatesCpb,
            binding.currentStandardCrosslatesTv, binding.solvedCrosslatesCountTv,
            binding.solvedCrosslatesProgressBar)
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
        // The minus one and plus one keep the last game of a pack in that pack. With 30 a pack,
        // game 30 is pack 1, game 30, and game 31 is pack 2, game 1.
        val percentage = dao.getGamePercentage(
            gameType,
            (curGame - 1) / gameType.gamesPerPack + 1,
            (curGame - 1) % gameType.gamesPerPack + 1
        ).toInt()
        cpb.progress = percentage
        cpb.title = getString(R.string.game_percentage, percentage)
        currentTv.text = getString(R.string.game_num, curGame)

        val solved = dao.getGamesSolvedCount(gameType)
        // The bar's maximum is every game in every pack. For example, 5 packs of 30 give 150, and
        // 12 solved shows 12 of 150.
        val available = gameType.getPacksCount(requireContext()) * gameType.gamesPerPack
        solvedTv.text = getString(R.string.solved_divided_by_all, solved, available)
        solvedProgressBar.max = available
        solvedProgressBar.progress = solved
    }

    /**
     * The packs buttons of the arrow-word and crosslate cards open the Packs tab on their page.
     */
    private fun bindPacksButtons() {
        binding.packsBtn.setOnClickListener {
            (requireActivity() as MainActivity).showPacks(GameType.CROSSWORD)
        }
        binding.crosslatesPacksBtn.setOnClickListener {
            (requireActivity() as MainActivity).showPacks(GameType.CROSSLATE)
        }
    }

    private fun bindHelpCards() {
        binding.addCluesCard.setOnClickListener {
            AddCluesDialog().show(childFragmentManager, "add_clues_dialog")
        }
        binding.crosslatesHelperBtn.setOnClickListener {
            CrosslatesHelperDialog().show(childFragmentManager, "crosslates_helper_dialog")
        }
    }

    private fun bindDailyTasksButton() {
        binding.dailyTasksBtn.setOnClickListener {
            DailyTasksDialog().show(childFragmentManager, "daily_tasks_dialog")
        }
    }

    private fun bindSocialButtons() {
        val activity = requireActivity() as MainActivity
        binding.facebookBtn.setOnClickListener { activity.openSocialPage(AchievementTypeEnum.FACEBOOK) }
        binding.instagramBtn.setOnClickListener { activity.openSocialPage(AchievementTypeEnum.INSTAGRAM) }
        binding.tiktokBtn.setOnClickListener { activity.openSocialPage(AchievementTypeEnum.TIKTOK) }
    }

    private fun bindInviteFriendsCard() {
        // Unlike the coins card, this replaces the invite fragment with a fresh instance on every
        // view creation.
        childFragmentManager.beginTransaction()
            .replace(R.id.invite_friends_fragment_view, InviteFriendsFragment.newInstance(), InviteFriendsFragment.TAG)
            .commit()
    }

    private fun bindUserHeader() {
        binding.loginBtn.setOnClickListener { (requireActivity() as MainActivity).login() }
    }

    /**
     * The header: the signed-in user's name and photo, or the login button.
     */
    override fun authStateChanged() {
        // The user is read at call time, so the header always shows whoever is signed in now. It
        // needs a live view.
        val user = FirebaseAuth.getInstance().currentUser
        binding.loginBtn.visibility = if (user == null) View.VISIBLE else View.GONE
        binding.userTv.visibility = if (user == null) View.GONE else View.VISIBLE
        // The text is null when signed out, which leaves the hidden text view empty.
        binding.userTv.text = user?.let { PrefsUtil.getDisplayName(it) }
        // Glide's load is tied to this fragment's lifecycle. When there is no photo, the default
        // icon is set so a previous user's photo does not stay after sign-out.
        if (user?.photoUrl != null) {
            Glide.with(this).load(user.photoUrl).dontAnimate().into(binding.userIv)
        } else {
            binding.userIv.setImageResource(R.drawable.ic_user_info)
        }
    }

    /**
     * Opens the current puzzle of the type.
     */
    private fun openCurrentGame(gameType: GameType) {
        val curGame = getCurGame(gameType)
        openGame(
            StandardGameFragment.newInstance(
                gameType,
                (curGame - 1) / gameType.gamesPerPack + 1,
                (curGame - 1) % gameType.gamesPerPack + 1
            ),
            StandardGameFragment.TAG
        )
    }

    private fun openGame(game: Fragment, tag: String) = (requireActivity() as MainActivity).openGame(game, tag)

    /**
     * Covers the daily card until the day is known and its puzzle is there; a missing puzzle
     * leaves the load failure on it.
     */
    private fun bindDailyCard() {
        // Cleared first, so a tap does nothing until this binding confirms today's puzzle.
        dailyDate = null
        binding.dailyLoadingLayout.isVisible = true
        binding.dailyProgressBar.isVisible = true
        binding.dailyLoadFailureTv.isVisible = false
        // The solved count is local, so it is shown at once, before the daily time arrives.
        val solved = PrefsUtil.getNumOfDailyCrosswordsSolved(requireContext())
        binding.dailiesSolvedTv.text = "$solved ${getString(R.string.arrowords_plural)}"
        (requireActivity() as MainActivity).getOrFetchDailyTime { dailyTime ->
            val binding = _binding ?: return@getOrFetchDailyTime
            binding.dailyTimeTv.text = dailyTime.date
            binding.dailyTimeLeftTv.text = dailyTime.timeLeft
            val percentage = AppDatabase.getInstance(requireContext()).dailyGameDataDao()
                .getGamePercentage(GameType.CROSSWORD, dailyTime.curDate).toInt()
            binding.dailyCpb.progress = percentage
            binding.dailyCpb.title = getString(R.string.game_percentage, percentage)
            // The note is visible only when today's daily is fully solved.
            binding.dailiesSolvedTodayTv.isVisible = percentage == 100
            binding.dailiesSolvedTodayTv.setText(R.string.daily_game_already_finished)
            // The same file and size limit as DailyGameFragment's: "05-03-2024" is daily/2024/3/5.json.
            val date = dailyTime.curDate.split("-").map { it.toInt() }
            // A file larger than the byte limit goes to the failure branch, just like a missing
            // one.
            Firebase.storage.reference.child("crosswords/daily/${date[2]}/${date[1]}/${date[0]}.json")
                .getBytes(255L * 1024)
                .addOnSuccessListener {
                    dailyDate = dailyTime.curDate
                    _binding?.dailyLoadingLayout?.isVisible = false
                }
                .addOnFailureListener {
                    // The loading layout stays up, so the card keeps covering the daily with the
                    // failure text. dailyDate stays null and taps do nothing.
                    _binding?.dailyProgressBar?.isVisible = false
                    _binding?.dailyLoadFailureTv?.isVisible = true
                }
        }
    }

    /**
     * The day's word is alkalima_daily_words/{dd-MM-yyyy} in the database. It is stored with its
     * day, and a new day's word replaces it and its game. The card shows whether it is solved, the
     * time left to it and yesterday's word.
     */
    private fun bindDailyWordCard() {
        val context = requireContext()
        val words = Firebase.database.reference.child("alkalima_daily_words")
        // The spinner stays until today's word returns.
        binding.dailyWordProgressBar.visibility = View.VISIBLE
        (requireActivity() as MainActivity).getOrFetchDailyTime { dailyTime ->
            val date = dailyTime.curDate
            words.child(date).get().addOnSuccessListener { snapshot ->
                dailyWord = snapshot.getValue(String::class.java)?.also {
                    // Only a new date resets the stored daily. Fetching the same day again keeps
                    // its solved state and its game.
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
            // Locale.US keeps the digits and parsing the same on every device. The pattern must
            // match the dd-MM-yyyy keys and dailyTime.curDate.
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            val yesterday = Calendar.getInstance().apply {
                // Throws if curDate does not follow the pattern. Calendar handles month and year
                // rollover, so 01-03-2024 becomes 29-02-2024.
                time = format.parse(date)!!
                add(Calendar.DAY_OF_MONTH, -1)
            }
            // Runs alongside today's fetch, independently of it. A missing word sets the text to
            // null, which leaves it empty.
            words.child(format.format(yesterday.time)).get().addOnSuccessListener { snapshot ->
                _binding?.yesterdayWordTv?.text =
                    snapshot.getValue(String::class.java)?.let { getString(R.string.yesterday_word, it) }
            }
        }
    }

    /**
     * Opens the day's daily once its puzzle is known to be there.
     */
    private fun openDailyGame() {
        // Null until bindDailyCard's storage check succeeds.
        val date = dailyDate ?: return
        openGame(DailyGameFragment.newInstance(date), DailyGameFragment.TAG)
    }

    /**
     * Opens today's word game once the card knows the word.
     */
    private fun openDailyWordGame() {
        // Null until the daily-word fetch finds a word.
        val word = dailyWord ?: return
        openGame(AlKalimaDailyGameFragment.newInstance(word), AlKalimaDailyGameFragment.TAG)
    }

    private fun showDailyLeaderboards() {
        LeaderboardsDialogFragment.newInstance(
            listOf(LeaderboardType.DAILIES_SOLVED, LeaderboardType.DAILY_GAME_TIME)
        ).show(childFragmentManager, "leaderboards")
    }

    /**
     * The multiplayer card opens the entrance to head to head and friendly groups, for signed-in
     * users only; its help button tells how multiplayer games go.
     */
    private fun bindMultiplayerCard() {
        binding.multiplayerCard.setOnClickListener { openMultiplayerEntrance() }
        binding.playRandomMultiplayerIv.setOnClickListener { openMultiplayerEntrance() }
        binding.multiplayerHelperBtn.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext()).setView(R.layout.dialog_multiplayer_helper).show()
        }
    }

    private fun openMultiplayerEntrance() {
        val user = FirebaseAuth.getInstance().currentUser
        // Multiplayer needs a user id, so a signed-out user gets only a toast.
        if (user == null) {
            (requireActivity() as MainActivity).showSignInToast()
            return
        }
        // A null display name is sent as an empty string. The dialog opens on head to head.
        MultiplayerEntranceDialog.newInstance(user.uid, user.displayName.orEmpty(), MultiplayerType.HEAD_TO_HEAD)
            .show(childFragmentManager, "multiplayer_entrance_dialog")
    }

    private fun showMultiplayerLeaderboards() {
        MultiplayerLeaderboardsDialogFragment.newInstance(
            listOf(LeaderboardType.MULTIPLAYER_MONTHLY_WINS), null
        ).show(childFragmentManager, "leaderboards")
    }
}
