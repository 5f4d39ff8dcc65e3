/*
 * Shows one pack's puzzles in a grid, under a header whose title and progress bar share transition
 * names with the pack's row so they move in from the packs list. The type and pack number come
 * from the arguments set by newInstance. showGames reads which puzzles are stored in the local
 * database, picks the cloud icon and rebuilds the grid adapter. It runs when the view is created
 * and again whenever the download dialog reports it has finished. Tapping a puzzle asks
 * MainActivity to open it in a StandardGameFragment.
 */
package com.brirorix.crosswords.view.fragments.packs

import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.DownloadGamesDialog
import com.brirorix.crosswords.view.fragments.game.StandardGameFragment
import com.brirorix.crosswords.view.recyclerview.adapter.GamesInPackAdapter

/**
 * The puzzles of one pack: each one's progress and whether it is downloaded. The cloud button
 * downloads the rest of the pack; a tap on a puzzle opens it.
 */
class GamesInPackFragment : Fragment() {

    private lateinit var gameType: GameType
    private var packNum = 0

    private lateinit var downloadIv: ImageView
    private lateinit var gamesGrid: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getSerializable is used; older versions fall back to the
        // deprecated untyped call and a cast.
        gameType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(GAME_TYPE_KEY, GameType::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(GAME_TYPE_KEY) as GameType
        }
        packNum = requireArguments().getInt(PACK_KEY)
        // The platform move transition animates the shared title and progress bar from their place
        // in the packs list.
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_games_in_pack, container, false)
        // The names the pack's row gave these views in the packs list.
        view.findViewById<TextView>(R.id.pack_num_tv).apply {
            text = getString(R.string.pack_num, packNum)
            // Must equal the name the row's title carried when PacksFragment.openPack added it as
            // a shared element, e.g. title_3 for pack 3, or the animation finds no target.
            transitionName = "title_$packNum"
        }
        view.findViewById<ProgressBar>(R.id.pack_progress_bar).apply {
            max = gameType.gamesPerPack
            // The bar is solved puzzles over the pack size: 7 solved in a 10-puzzle pack fills
            // seven tenths of it.
            progress = AppDatabase.getInstance(requireContext()).gameDataDao()
                .getGamesSolvedInPack(gameType, packNum)
            transitionName = "progressBar_$packNum"
        }
        gamesGrid = view.findViewById(R.id.games_grid)
        downloadIv = view.findViewById(R.id.download_all_pack_iv)
        downloadIv.setOnClickListener {
            DownloadGamesDialog.newInstance(gameType, packNum).show(childFragmentManager, "download_dialog")
        }
        // Registered on childFragmentManager because the dialog is shown there. Being tied to
        // viewLifecycleOwner means results stop being delivered once the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            DownloadGamesDialog.FRAGMENT_RESULT_FINISHED_REQUEST_KEY, viewLifecycleOwner
        ) { _, _ -> showGames() }
        showGames()
        return view
    }

    private fun showGames() {
        val downloaded = AppDatabase.getInstance(requireContext()).gameJsonDao()
            .findDownloadedGames(gameType, packNum)
        // The pack counts as fully stored only when the stored count reaches gamesPerPack; with 9
        // of 10 stored, the download icon still shows.
        downloadIv.setImageResource(
            if (downloaded.size < gameType.gamesPerPack) R.drawable.ic_cloud_download else R.drawable.ic_cloud_done
        )
        // A new adapter on each call, so the grid shows the latest stored list without notify
        // calls.
        gamesGrid.adapter = GamesInPackAdapter(gameType, packNum, downloaded) { openGame(it) }
    }

    private fun openGame(gameNum: Int) {
        (requireActivity() as MainActivity).openGame(
            StandardGameFragment.newInstance(gameType, packNum, gameNum), StandardGameFragment.TAG, null
        )
    }

    companion object {
        private const val GAME_TYPE_KEY = "GAME_TYPE_KEY"
        private const val PACK_KEY = "PACK_NUM_KEY"

        fun newInstance(gameType: GameType, packNum: Int): GamesInPackFragment {
            return GamesInPackFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(GAME_TYPE_KEY, gameType)
                    putInt(PACK_KEY, packNum)
                }
            }
        }
    }
}
