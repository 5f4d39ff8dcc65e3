package com.brirorix.crosswords.view.activities

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brirorix.crosswords.MyApplication
import com.brirorix.crosswords.R
import com.brirorix.crosswords.achievements.AchievementsManager
import com.brirorix.crosswords.achievements.AchievementsProvider
import com.brirorix.crosswords.ads.BannerAds
import com.brirorix.crosswords.ads.RewardForWatchingListener
import com.brirorix.crosswords.ads.RewardForWatchingProvider
import com.brirorix.crosswords.databinding.ActivityMainBinding
import com.brirorix.crosswords.firebase.functions.FunctionsUtil
import com.brirorix.crosswords.model.DailyTime
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.fragments.AchievementsFragment
import com.brirorix.crosswords.view.fragments.AuthUiCallback
import com.brirorix.crosswords.view.fragments.MainFragment
import com.brirorix.crosswords.view.fragments.callbacks.ProUserUiCallback
import com.brirorix.crosswords.view.fragments.game.MultiplayerGameFragment
import com.brirorix.crosswords.view.fragments.providers.CoinsViewProvider
import com.brirorix.crosswords.view.fragments.store.StoreFragment
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics

class MainActivity : AppCompatActivity(), AchievementsProvider, RewardForWatchingProvider {

    private lateinit var binding: ActivityMainBinding

    override val achievementsManager = AchievementsManager()

    /**
     * Whether the user has the premium subscription: double coins, no ads, every pack open. Billing
     * tells it, and each change goes to the banner and to every visible ProUserUiCallback.
     */
    var isProUser = false
        private set

    private var dailyTime: DailyTime? = null
    private var dailyTimeFetchedAt = 0L

    private var rewardedAd: RewardedAd? = null
    private var isLoadingRewardedAd = false
    private var rewardListener: RewardForWatchingListener? = null

    private val signInLauncher = registerForActivityResult(FirebaseAuthUIActivityResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            notifyAuthStateChanged(supportFragmentManager)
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
                R.id.action_achievements -> AchievementsFragment()
                R.id.action_store -> StoreFragment()
                else -> null
            }
            fragment?.let { showTab(it) }
            true
        }
        if (savedInstanceState == null) {
            showTab(MainFragment())
        }
        loadRewardedVideoAd()
        (application as MyApplication).billingDataSource.isProUser.observe(this) { isProUser ->
            this.isProUser = isProUser
            BannerAds.show(binding.adViewContainer, getString(R.string.banner_ad_id), isProUser)
            notifyProUser(isProUser)
        }
    }

    private fun showTab(fragment: Fragment) {
        supportFragmentManager.popBackStackImmediate("initial", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_fragment, fragment)
            .commit()
    }

    fun addCoins(coins: Int) {
        PrefsUtil.increaseCoinsCount(this, coins)
        FirebaseAnalytics.getInstance(this).logEvent(
            FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "coins")
                putDouble(FirebaseAnalytics.Param.VALUE, coins.toDouble())
            }
        )
        refreshCoinsViews(supportFragmentManager)
    }

    private fun refreshCoinsViews(fragmentManager: FragmentManager) {
        for (fragment in fragmentManager.fragments) {
            if (fragment is CoinsViewProvider && fragment.view != null) {
                fragment.coinsView.text = PrefsUtil.getCoinsCount(this).toString()
            }
            refreshCoinsViews(fragment.childFragmentManager)
        }
    }

    /**
     * Opens the multiplayer game [gameId] that the server made for the user, as the home screen
     * opens its games.
     */
    fun goToMultiplayerGame(gameId: String) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_pop_enter,
                R.anim.fragment_pop_exit
            )
            .replace(R.id.main_fragment, MultiplayerGameFragment.newInstance(gameId), MultiplayerGameFragment.TAG)
            .addToBackStack("initial")
            .setReorderingAllowed(true)
            .commit()
    }

    fun login() {
        signInLauncher.launch(AuthUI.getInstance().createSignInIntentBuilder().build())
    }

    fun logout() {
        AuthUI.getInstance().signOut(this).addOnCompleteListener {
            notifyAuthStateChanged(supportFragmentManager)
        }
    }

    fun showSignInToast() {
        Toast.makeText(this, R.string.user_not_connected, Toast.LENGTH_SHORT).show()
    }

    private fun notifyAuthStateChanged(fragmentManager: FragmentManager) {
        for (fragment in fragmentManager.fragments) {
            if (fragment is AuthUiCallback && fragment.view != null) {
                fragment.authStateChanged()
            }
            notifyAuthStateChanged(fragment.childFragmentManager)
        }
    }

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
        val elapsed = SystemClock.elapsedRealtime() - dailyTimeFetchedAt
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
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewManager.launchReviewFlow(this, request.result)
            }
        }
    }

    override fun isAdLoaded() = rewardedAd != null

    override fun loadRewardedVideoAd() {
        if (rewardedAd != null || isLoadingRewardedAd) return
        isLoadingRewardedAd = true
        RewardedAd.load(this, getString(R.string.rewarded_multiply_coins_ad_unit_id), AdRequest.Builder().build()) {
            isLoadingRewardedAd = false
            rewardedAd = it
            rewardListener?.loaded()
        }
    }

    override fun showAd() {
        val ad = rewardedAd ?: return
        rewardedAd = null
        ad.show(this, { rewardListener?.reward() }) {
            rewardListener?.closed()
            loadRewardedVideoAd()
        }
    }

    override fun setListener(listener: RewardForWatchingListener) {
        rewardListener = listener
    }

    override fun clearListener() {
        rewardListener = null
    }
}
