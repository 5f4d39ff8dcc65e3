/*
 * Dialog that shows several leaderboards as swipeable pages, with one tab for each page.
 * newInstance stores the leaderboard types as their names in the arguments. onAttach turns those
 * names back into types in the same order. That order then drives the pager's page count, each
 * page's fragment and each tab's title.
 */
package com.brirorix.crosswords.view.fragments.leaderboards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brirorix.crosswords.databinding.DialogFragmentLeaderboardsBinding
import com.brirorix.crosswords.leaderboards.LeaderboardType
import com.brirorix.crosswords.view.viewpager.transformer.ZoomOutPageTransformer
import com.google.android.material.tabs.TabLayoutMediator

class LeaderboardsDialogFragment : DialogFragment() {

    private var _binding: DialogFragmentLeaderboardsBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds the types in tab order. It is filled only from the arguments.
     */
    private val leaderboards = ArrayList<LeaderboardType>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach can run again for the same instance, so the list is cleared to avoid repeated
        // tabs.
        leaderboards.clear()
        for (name in arguments?.getStringArray(LEADERBOARDS_KEY)!!) {
            leaderboards.add(LeaderboardType.valueOf(name))
        }
    }

    companion object {
        const val LEADERBOARDS_KEY = "LEADERBOARDS_KEY"
        /**
         * Enum names are stored as strings so that the arguments survive recreation and can be
         * read back with valueOf.
         */
        fun newInstance(leaderboards: List<LeaderboardType>) : LeaderboardsDialogFragment {
            val fragment = LeaderboardsDialogFragment()
            val args = Bundle()
            val leaderboardNames = ArrayList<String>(leaderboards.size)
            leaderboards.forEach { leaderboardNames.add(it.name) }
            args.putStringArray(LEADERBOARDS_KEY, leaderboardNames.toTypedArray())
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentLeaderboardsBinding.inflate(inflater, container, false)

        // The child fragment manager ties the page fragments to this dialog rather than to its
        // host.
        binding.pager.adapter = LeaderboardsPagerAdapter(childFragmentManager, lifecycle, leaderboards)
        binding.pager.setPageTransformer(ZoomOutPageTransformer())
        // Keeps up to three pages on each side of the current one alive, so nearby leaderboards
        // keep their fragments and listeners instead of being rebuilt on swipe.
        binding.pager.offscreenPageLimit = 3

        // attach() links the tabs to the pager, using the position's type title for each tab.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = leaderboards[position].title
        }.attach()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Creates one page for each type, in list order.
     */
    private class LeaderboardsPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, var types : List<LeaderboardType>) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            return types.size
        }

        override fun createFragment(position: Int): Fragment {
            // Throws if a type returns no fragment.
            return types[position].getLeaderboardFragment()!!
        }
    }
}
