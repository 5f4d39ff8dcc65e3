/*
 * Shows a two-tab pager with one PacksFragment page per game type: page 0 is crossword and page 1
 * is crosslate. The GameType passed to newInstance is read back in onCreate and decides which page
 * opens first. Pages are children of this fragment, so the update methods look them up in
 * childFragmentManager by tag and forward pack counts and pro status to them. Any page that has
 * not been created yet is skipped without error.
 */
package com.brirorix.crosswords.view.fragments.packs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.FragmentPacksTabBinding
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.view.fragments.callbacks.ProUserUiCallback
import com.brirorix.crosswords.view.viewpager.transformer.ZoomOutPageTransformer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PacksTabFragment : Fragment(), ProUserUiCallback {

    private lateinit var gameType: GameType

    /**
     * Page order here must match both the tab labels set in onCreateView and the GameType ordinals
     * used to pick the first page.
     */
    private class PacksPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                PacksFragment.newInstance(GameType.CROSSWORD)
            } else {
                PacksFragment.newInstance(GameType.CROSSLATE)
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getSerializable, and older versions cast the untyped
        // result. The !! throws if the argument is missing, so instances must be created through
        // newInstance.
        gameType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(GAME_TYPE_BUNDLE_KEY, GameType::class.java)!!
        } else {
            (requireArguments().getSerializable(GAME_TYPE_BUNDLE_KEY) as GameType?)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPacksTabBinding.inflate(inflater, container, false)


        // Pages are owned by childFragmentManager and tied to this fragment's lifecycle, which is
        // why the update methods search childFragmentManager for them.
        val packsPagerAdapter = PacksPagerAdapter(childFragmentManager, lifecycle)
        val packsPager: ViewPager2 = binding.pager
        packsPager.adapter = packsPagerAdapter
        packsPager.setPageTransformer(ZoomOutPageTransformer())
        // The enum ordinal is used directly as the page index, so GameType's declaration order
        // must be CROSSWORD then CROSSLATE to open the matching tab.
        packsPager.currentItem = gameType.ordinal
        val packsTabLayout: TabLayout = binding.tabLayout
        TabLayoutMediator(
            packsTabLayout,
            packsPager
        ) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.arroword_singular)
                1 -> tab.setText(R.string.crosslate_singular)
            }
        }.attach()

        return binding.root
    }

    fun updateCrosswordsPacksCount(crosswordsPacksCount: Int) {
        // ViewPager2 tags its page fragments as "f" + position
        val currentFragment =
            childFragmentManager.findFragmentByTag("f0")
        // The is-check handles a null result (page not created yet) as well as any other fragment
        // type, so the count update is dropped in either case.
        if (currentFragment is PacksFragment) {
            currentFragment.updatePacksCount(crosswordsPacksCount)
        }
    }

    fun updateCrosslatesPacksCount(crosslatesPacksCount: Int) {
        val currentFragment =
            childFragmentManager.findFragmentByTag("f1")
        if (currentFragment is PacksFragment) {
            currentFragment.updatePacksCount(crosslatesPacksCount)
        }
    }

    override fun updateProUserUi(isProUser: Boolean) {
        // Only true is forwarded to the pages, and false leaves them unchanged.
        if (isProUser) {
            val crosswordFragment =
                childFragmentManager.findFragmentByTag("f0")
            val crosslateFragment =
                childFragmentManager.findFragmentByTag("f1")
            if (crosswordFragment is PacksFragment) {
                crosswordFragment.notifyIsProUser(true)
            }
            if (crosslateFragment is PacksFragment) {
                crosslateFragment.notifyIsProUser(true)
            }
        }
    }

    companion object {

        const val TAG = "Packs Tab Fragment Tag"

        private const val GAME_TYPE_BUNDLE_KEY = "Game Type Bundle Key"

        /**
         * Storing the game type in the arguments keeps it available when the system recreates the
         * fragment, because onCreate reads it from there.
         */
        fun newInstance(gameType: GameType): PacksTabFragment {
            val fragment = PacksTabFragment()
            val bundle = Bundle()
            bundle.putSerializable(GAME_TYPE_BUNDLE_KEY, gameType)
            fragment.arguments = bundle
            return fragment
        }
    }

}
