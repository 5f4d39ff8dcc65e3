/*
 * Lists the packs of one game type and opens a pack by replacing the main container with
 * GamesInPackFragment. The tapped row's title and progress bar are carried across as shared
 * elements. The adapter is built once in onCreate, so it outlives the view and keeps the counts
 * and pro state that MainActivity pushes later through updatePacksCount and notifyIsProUser. Taps
 * on locked packs are ignored.
 */
package com.brirorix.crosswords.view.fragments.packs

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.recyclerview.adapter.PacksAdapter

/**
 * A page of the Packs tab: the packs of one game type. An open pack shows its puzzles.
 */
class PacksFragment : Fragment() {

    private lateinit var gameType: GameType
    private lateinit var adapter: PacksAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(GAME_TYPE_BUNDLE_KEY, GameType::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(GAME_TYPE_BUNDLE_KEY) as GameType
        }
        // Starts from the last count known; MainActivity hands on the server's.
        adapter = PacksAdapter(
            gameType,
            gameType.getPacksCount(requireContext()),
            (activity as? MainActivity)?.isProUser ?: false
        ) { packNumber, title, progressBar, _, isLocked ->
            if (!isLocked) openPack(packNumber, title, progressBar)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_packs, container, false)
        view.findViewById<RecyclerView>(R.id.packs_list).adapter = adapter
        return view
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePacksCount(count: Int) {
        // requireContext throws if the fragment is not attached when a new count is pushed.
        adapter.setPacksCount(requireContext(), count)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyIsProUser(isProUser: Boolean) {
        // Every row is redrawn with the new pro flag.
        adapter.setIsProUser(isProUser)
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the pack's puzzles in place of the tab, its title and progress moving across.
     */
    private fun openPack(packNum: Int, title: View, progressBar: View) {
        // Uses the activity's manager because main_fragment is the activity's container, so the
        // pack's view takes the place of this whole tab and the back stack entry returns to it.
        requireActivity().supportFragmentManager.beginTransaction()
            .addSharedElement(title, title.transitionName)
            .addSharedElement(progressBar, progressBar.transitionName)
            .replace(R.id.main_fragment, GamesInPackFragment.newInstance(gameType, packNum))
            .addToBackStack("initial")
            .setReorderingAllowed(true)
            .commit()
    }

    companion object {
        private const val GAME_TYPE_BUNDLE_KEY = "Game Type Bundle Key"

        fun newInstance(gameType: GameType): PacksFragment {
            return PacksFragment().apply {
                arguments = Bundle().apply { putSerializable(GAME_TYPE_BUNDLE_KEY, gameType) }
            }
        }
    }
}
