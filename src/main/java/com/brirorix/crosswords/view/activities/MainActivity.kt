/*
 * Hosts the app's screens in main_fragment under a bottom navigation bar and serves its fragments
 * shared work: coins, sign-in, pro status, the dailies' day and one rewarded ad. Changes to coins,
 * auth state or pro status are pushed to every fragment with a view by walking the fragment tree,
 * child managers included. Game screens are pushed on the back stack under "initial", and a tab
 * change pops them before it replaces the screen.
 */
package com.brirorix.crosswords.view.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.brirorix.crosswords.MyApplication
import androidx.lifecycle.ViewModelProvider
import com.brirorix.crosswords.R
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.achievements.AchievementsManager
import com.brirorix.crosswords.achievements.AchievementsProvider
import com.brirorix.crosswords.ads.BannerAds
import com.brirorix.crosswords.ads.RewardForWatchingListener
import com.brirorix.crosswords.ads.RewardForWatchingProvider
import com.brirorix.crosswords.backup.BackupManager
import com.brirorix.crosswords.backup.SyncUserTask
import com.brirorix.crosswords.databinding.ActivityMainBinding
import com.brirorix.crosswords.firebase.dynamiclinks.DynamicLinksService
import com.brirorix.crosswords.firebase.functions.FunctionsUtil
import com.brirorix.crosswords.model.DailyTime
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.dialogs.referral.ReferralLoginDialog
import com.brirorix.crosswords.view.fragments.AccountFragment
import com.brirorix.crosswords.view.fragments.AchievementsFragment
import com.brirorix.crosswords.view.fragments.AuthUiCallback
import com.brirorix.crosswords.view.fragments.MainFragment
import com.brirorix.crosswords.view.fragments.callbacks.ProUserUiCallback
import com.brirorix.crosswords.view.fragments.game.MultiplayerGameFragment
import com.brirorix.crosswords.view.fragments.packs.PacksTabFragment
import com.brirorix.crosswords.view.fragments.providers.CoinsViewProvider
import com.brirorix.crosswords.view.fragments.store.StoreFragment
import com.brirorix.crosswords.viewmodel.PacksViewModel
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the achievement and rewarded-ad providers itself, so all its fragments share one
 * AchievementsManager and one loaded ad.
 */
class MainActivity : AppCompatActivity(), AchievementsProvider, RewardForWatchingProvider {

    /**
     * Set at the start of onCreate; reading it before then throws.
     */
    private lateinit var binding: ActivityMainBinding

    override val achievementsManager = AchievementsManager()

    /**
     * Whether the user has the premium subscription: double coins, no ads, every pack open. Billing
     * tells it, and each change goes to the banner and to every visible ProUserUiCallback.
     */
    var isProUser = false
        /**
         * Only the billing observer in onCreate assigns it.
         */
        private set

    /**
     * The page the Packs tab opens on; the home cards' packs buttons choose it.
     */
    private var packsGameType = GameType.CROSSWORD

    /**
     * The last day the server gave, with the elapsedRealtime of that answer below; a null day
     * means it was never fetched.
     */
    private var dailyTime: DailyTime? = null
    private var dailyTimeFetchedAt = 0L

    /**
     * Non-null only between a finished load and the ad being shown; showAd clears it before
     * showing, so an ad is shown at most once.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Keeps a second load from starting while one is in flight.
     */
    private var isLoadingRewardedAd = false
    /**
     * The one screen told about load, reward and close; setListener replaces any earlier one.
     */
    private var rewardListener: RewardForWatchingListener? = null

    /**
     * Registered as a field because the Activity Result API needs registration before the activity
     * starts; a cancelled or failed sign-in does nothing.
     */
    private val signInLauncher = registerForActivityResult(FirebaseAuthUIActivityResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Screens refresh for the new user first, and then the backup merge starts.
            notifyAuthStateChanged(supportFragmentManager)
            syncUser()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each tab replaces the screen in main_fragment, after leaving any game opened from the
        // previous one; a tab whose screen is not built yet only gets selected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val fragment: Fragment? = when (item.itemId) {
                R.id.action_play -> MainFragment()
                // The chosen page is used once and then reset, so after showPacks a plain tap on
                // the tab opens the crossword page again.
                R.id.action_packs -> PacksTabFragment.newInstance(packsGameType)
                    .also { packsGameType = GameType.CROSSWORD }
                R.id.action_achievements -> AchievementsFragment()
                R.id.action_store -> StoreFragment()
                R.id.action_account -> AccountFragment.newInstance()
                else -> null
            }
            fragment?.let { showTab(it) }
            // Returning true lets the bar show the item as selected.
            true
        }
        // Runs only on a fresh start: after recreation the FragmentManager restores the shown
        // screen, and the referral prompt is not asked again.
        if (savedInstanceState == null) {
            showTab(MainFragment())
            showReferralLogin()
        }
        // Does nothing if an ad is already loaded or loading.
        loadRewardedVideoAd()
        (application as MyApplication).billingDataSource.isProUser.observe(this) { isProUser ->
            this.isProUser = isProUser
            // isProUser is stored just before this, so a screen that reads it while being notified
            // sees the new value.
            BannerAds.show(binding.adViewContainer, getString(R.string.banner_ad_id), isProUser)
            notifyProUser(isProUser)
        }

        // The packs counts come from the server once; an open Packs tab gets them at once, and the
        // home screen's cards read them once saved, after the observers are told. The factory is
        // this Application's: the shared one keeps the first Application it was given.
        val packsViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[PacksViewModel::class.java]
        packsViewModel.packs.observe(this) { packsTab()?.updateCrosswordsPacksCount(it); rebindHome() }
        packsViewModel.crosslatePacks.observe(this) { packsTab()?.updateCrosslatesPacksCount(it); rebindHome() }
    }

    /**
     * Null whenever main_fragment shows any other screen, and then the counts are dropped here.
     */
    private fun packsTab() = supportFragmentManager.findFragmentById(R.id.main_fragment) as? PacksTabFragment

    /**
     * Posted to run after the current work on the main thread; only a resumed home screen rebinds.
     */
    private fun rebindHome() = binding.root.post {
        (supportFragmentManager.findFragmentById(R.id.main_fragment) as? MainFragment)?.takeIf { it.isResumed }?.bindStandardCards()
    }

    /**
     * Opens the Packs tab on the page of [gameType].
     */
    fun showPacks(gameType: GameType) {
        packsGameType = gameType
        // Order matters: selecting the item fires the tab listener, which reads packsGameType.
        binding.bottomNavigation.selectedItemId = R.id.action_packs
    }

    private fun showTab(fragment: Fragment) {
        // Pops the game screens stacked under "initial" so the new tab does not sit below them;
        // with no such entry nothing happens. It is immediate, so the pop is done before the
        // replace is committed.
        supportFragmentManager.popBackStackImmediate("initial", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_fragment, fragment)
            .commit()
    }

    /**
     * Opens the game's page on the social network of [type] (FACEBOOK, INSTAGRAM or TIKTOK); the
     * tap counts as following it.
     */
    fun openSocialPage(type: AchievementTypeEnum) {
        // Recorded before the page opens, so it counts even when no app can show the link.
        achievementsManager.achieved(this, type)
        val url = when (type) {
            AchievementTypeEnum.FACEBOOK -> "https://facebook.example/crosswords"
            AchievementTypeEnum.INSTAGRAM -> "https://instagram.example/crosswords"
            else -> "https://tiktok.example/@crosswords"
        }
        // With no app for ACTION_VIEW, the exception is caught and printed and nothing else
        // happens.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun addCoins(coins: Int) {
        // Saved locally first, then the new total goes to the backup: 100 coins plus 25 sends 125.
        PrefsUtil.increaseCoinsCount(this, coins)
        BackupManager.updateUserCoins(PrefsUtil.getCoinsCount(this))
        FirebaseAnalytics.getInstance(this).logEvent(
            FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "coins")
                putDouble(FirebaseAnalytics.Param.VALUE, coins.toDouble())
            }
        )
        refreshCoinsViews(supportFragmentManager)
    }

    /**
     * Walks each fragment and then its children, depth first; a fragment with no view is skipped,
     * but its children are still visited.
     */
    private fun refreshCoinsViews(fragmentManager: FragmentManager) {
        for (fragment in fragmentManager.fragments) {
            if (fragment is CoinsViewProvider && fragment.view != null) {
                fragment.coinsView.text = PrefsUtil.getCoinsCount(this).toString()
            }
            refreshCoinsViews(fragment.childFragmentManager)
        }
    }

    /**
     * Opens the multiplayer game [gameId] that the server made for the user.
     */
    fun goToMultiplayerGame(gameId: String) =
        openGame(MultiplayerGameFragment.newInstance(gameId), MultiplayerGameFragment.TAG)

    /**
     * Opens a game screen in main_fragment; leaving the back stack entry [backStackName] ("initial",
     * which the game screens pop to go home) returns to the screen it was opened from.
     */
    fun openGame(game: Fragment, tag: String, backStackName: String? = "initial") {
        // The animations are given in order: enter and exit, then the two used when the entry is
        // popped.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_pop_enter,
                R.anim.fragment_pop_exit
            )
            .replace(R.id.main_fragment, game, tag)
            .addToBackStack(backStackName)
            .setReorderingAllowed(true)
            .commit()
    }

    fun login() {
        // The result arrives in signInLauncher.
        signInLauncher.launch(AuthUI.getInstance().createSignInIntentBuilder().build())
    }

    fun logout() {
        // The screens are told once sign-out completes, whether it succeeded or not.
        AuthUI.getInstance().signOut(this).addOnCompleteListener {
            notifyAuthStateChanged(supportFragmentManager)
        }
    }

    /**
     * Merges the backup of the user who just signed in into this device, showing its progress.
     */
    private fun syncUser() {
        val user = FirebaseAuth.getInstance().currentUser ?: return
        // Not cancelable, so the user waits until the merge ends.
        val dialog = AlertDialog.Builder(this).setView(R.layout.spots_dialog).setCancelable(false).show()
        val title = dialog.findViewById<TextView>(R.id.spots_title)!!
        // Starts with an empty status; each SyncUserTask update fills the same string again.
        title.text = getString(R.string.synchronizing, "")
        BackupManager.userRef(user).get().addOnCompleteListener { task ->
            lifecycleScope.launch {
                // If the activity is destroyed first, the lifecycleScope coroutine is cancelled
                // and the closing steps below do not run.
                if (task.isSuccessful) {
                    // The merge runs off the main thread, and its status updates switch back to
                    // Main to touch the title.
                    withContext(Dispatchers.IO) {
                        SyncUserTask(this@MainActivity) { status ->
                            withContext(Dispatchers.Main) { title.text = getString(R.string.synchronizing, status) }
                        }.doInBackground(task.result)
                    }
                }
                // Reached after success or failure alike: the dialog closes and the coins views
                // show whatever the merge stored.
                dialog.dismiss()
                refreshCoinsViews(supportFragmentManager)
            }
        }
    }

    /**
     * Asks a signed-out user who came through a friend's invite link, now or before, to sign in.
     */
    private fun showReferralLogin() {
        DynamicLinksService(this).getReferringUser(intent) { referringUser ->
            referringUser?.let { PrefsUtil.setReferringUser(this, it) }
            if (FirebaseAuth.getInstance().currentUser == null && PrefsUtil.getReferringUser(this) != null) {
                ReferralLoginDialog.newInstance().show(supportFragmentManager, "referral_login_dialog")
            }
        }
    }

    fun showSignInToast() {
        Toast.makeText(this, R.string.user_not_connected, Toast.LENGTH_SHORT).show()
    }

    private fun notifyAuthStateChanged(fragmentManager: FragmentManager) {
        // The same depth-first walk as refreshCoinsViews.
        for (fragment in fragmentManager.fragments) {
            if (fragment is AuthUiCallback && fragment.view != null) {
                fragment.authStateChanged()
            }
            notifyAuthStateChanged(fragment.childFragmentManager)
        }
    }

    /**
     * Starts from supportFragmentManager and recurses into each fragment's children.
     */
    private fun notifyProUser(isProUser: Boolean, fragmentManager: FragmentManager = supportFragmentManager) {
        for (fragment in fragmentManager.fragments) {
            if (fragment is ProUserUiCallback && fragment.view != null) {
                fragment.updateProUserUi(isProUser)
            }
            notifyProUser(isProUser, fragment.childFragmentManager)
        }
    }

    /**
     * Gives the day of the dailies, asking the server once a day.
     */
    fun getOrFetchDailyTime(callback: (DailyTime) -> Unit) {
        val cached = dailyTime
        // elapsedRealtime does not jump when the wall clock is changed, so the cache's age is not
        // thrown off by it.
        val elapsed = SystemClock.elapsedRealtime() - dailyTimeFetchedAt
        // A cached day is reused until its countdown would run out: fetched with 3,600,000 ms
        // left, a call 600,000 ms later gets a copy with 3,000,000 left, and at 3,600,000 elapsed
        // the server is asked again.
        if (cached != null && elapsed < cached.millisUntilNextDay) {
            callback(cached.copy(millisUntilNextDay = cached.millisUntilNextDay - elapsed))
            return
        }
        FunctionsUtil.getDailyTime {
            dailyTime = it
            dailyTimeFetchedAt = SystemClock.elapsedRealtime()
            callback(it)
        }
    }

    /**
     * Asks the store for an in-app review; without a store the request fails and nothing shows.
     */
    fun launchReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        // Two steps: request a ReviewInfo, then launch the flow with it; a failed request ends
        // here.
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewManager.launchReviewFlow(this, request.result)
            }
        }
    }

    override fun isAdLoaded() = rewardedAd != null

    override fun loadRewardedVideoAd() {
        // Only one ad is kept or loading at a time.
        if (rewardedAd != null || isLoadingRewardedAd) return
        isLoadingRewardedAd = true
        RewardedAd.load(this, getString(R.string.rewarded_multiply_coins_ad_unit_id), AdRequest.Builder().build()) {
            // Whatever the load hands back is stored, and then the listener is told.
            isLoadingRewardedAd = false
            rewardedAd = it
            rewardListener?.loaded()
        }
    }

    override fun showAd() {
        // Cleared before showing, so a second showAd during the ad does nothing.
        val ad = rewardedAd ?: return
        rewardedAd = null
        // The first callback gives the reward; closing tells the listener and loads the next ad at
        // once.
        ad.show(this, { rewardListener?.reward() }) {
            rewardListener?.closed()
            loadRewardedVideoAd()
        }
    }

    override fun setListener(listener: RewardForWatchingListener) {
        rewardListener = listener
    }

    /**
     * After this, load, reward and close reach no one.
     */
    override fun clearListener() {
        rewardListener = null
    }
}
