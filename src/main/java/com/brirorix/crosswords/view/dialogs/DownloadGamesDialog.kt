package com.brirorix.crosswords.view.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.DialogDownloadGamesBinding
import com.brirorix.crosswords.model.entities.game.Game
import com.brirorix.crosswords.model.entities.game.blocks.Block
import com.brirorix.crosswords.model.entities.game.blocks.ImageQuiz
import com.brirorix.crosswords.model.entities.game.serializers.BlockSerializer
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.model.room.entities.GameJson
import com.brirorix.crosswords.viewmodel.GameJsonViewModel
import com.google.firebase.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.storage
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException

class DownloadGamesDialog : DialogFragment() {

    private lateinit var gameType: GameType
    private var packNum: Int = 0

    var _binding: DialogDownloadGamesBinding? = null
    private var downloadJob: Job? = null
    /**
     * Game numbers missing from the database when the dialog opened; assigned once by the
     * coroutine in onCreateView, and the count that downloaded plus failedToDownload must reach.
     */
    var toDownload: Set<Int> = setOf()
    val downloaded = mutableSetOf<Int>()
    val failedToDownload = mutableSetOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packNum = requireArguments().getInt(PACK_BUNDLE_KEY)
        // From API 33 the typed getSerializable overload is used; older versions use the untyped
        // call with a cast.
        gameType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireArguments().getSerializable(GAME_TYPE_BUNDLE_KEY, GameType::class.java)!!
        else
            requireArguments().getSerializable(GAME_TYPE_BUNDLE_KEY) as GameType

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDownloadGamesBinding.inflate(inflater, container, false)
        // Outside taps do not close the dialog; back still cancels it and runs the listener below.
        dialog?.setCanceledOnTouchOutside(false)
        // On cancel, drop the crossword games of this pack that were not fully downloaded
        dialog?.setOnCancelListener {
            if (gameType == GameType.CROSSWORD)
                AppDatabase.getInstance(requireContext()).gameJsonDao().deleteGameJson(gameType, packNum, toDownload - downloaded)
        }

        // Launched in its own scope rather than the view lifecycle; onDestroyView cancels it
        // through downloadJob.
        downloadJob = CoroutineScope(Dispatchers.Default).launch {
            // A null result from the DAO is treated as no stored games.
            val dbCompleted = AppDatabase.getInstance(requireContext()).gameJsonDao().findDownloadedGames(gameType, packNum) ?: listOf()
            // E.g. gamesPerPack 10 with games 2 and 5 stored gives {1,3,4,6,7,8,9,10}, size 8. If
            // all are stored the set is empty, and the first updateUi sees 0 + 0 == 0 and finishes
            // at once with an empty result.
            toDownload = (1..gameType.gamesPerPack).toSet().minus(dbCompleted.toSet())
            startDownloading()
        }
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Storage requests already started are not tied to this job; their listeners check isAdded
        // instead.
        downloadJob?.cancel()
    }

    private suspend fun startDownloading() {
        updateUi()
        withContext(Dispatchers.IO) {
            try {
                // downloadGame only starts an asynchronous request, so this loop ends before any
                // file arrives; the catch covers only exceptions thrown while starting requests.
                toDownload.forEach { downloadGame(it) }
            } catch (e: Throwable) {
                if (context != null && isAdded) {
                    Toast.makeText(requireContext(), R.string.dialog_download_games_error, Toast.LENGTH_SHORT).show()
                    dismissAllowingStateLoss()
                }
            }

        }
    }

    private fun downloadGame(gameNum: Int) {
        // Object path: <firebasePath>/packs/<packNum>/<gameNum>.json.
        val storageReference = Firebase.storage.reference
            .child(gameType.firebasePath)
            .child("packs")
            .child(packNum.toString())
            .child("$gameNum.json")

        // getBytes fails, reaching the failure listener, when the file is larger than this limit.
        storageReference.getBytes(GameJsonViewModel.MAX_DOWNLOAD_SIZE)
            .addOnSuccessListener { bytes ->
                // A file that arrives after the dialog is gone is not stored.
                if (context == null || !isAdded) return@addOnSuccessListener
                val json = bytes.decodeToString()
                // Parsing comes before the insert, so malformed JSON counts as failed before
                // anything is stored. The game is parsed only to find its images; the raw JSON is
                // what gets saved.
                val game = try {
                    GsonBuilder()
                        .registerTypeHierarchyAdapter(Block::class.java, BlockSerializer())
                        .create()
                        .fromJson(json, Game::class.java)
                } catch (e: JsonParseException) {
                    failedToDownload.add(gameNum)
                    updateUi()
                    return@addOnSuccessListener
                }

                // Stored before images are fetched, so the row stays even if the images later
                // fail; the cancel listener removes it if the dialog is cancelled.
                AppDatabase.getInstance(requireContext()).gameJsonDao().insert(GameJson(gameType, packNum, gameNum, json))
                if (gameType == GameType.CROSSWORD) {
                    // Ends with the dialog; the sets are changed on the main thread only.
                    lifecycleScope.launch {
                        try {
                            withContext(Dispatchers.IO) {
                                downloadImages(game)
                            }
                            // A crossword counts as downloaded only after all its images are
                            // fetched, and as failed when one of them fails. The cancel listener
                            // relies on this to delete stored JSON whose images never finished.
                            downloaded.add(gameNum)
                        } catch (e: ExecutionException) {
                            failedToDownload.add(gameNum)
                        }
                        updateUi()
                    }
                } else {
                    downloaded.add(gameNum)
                    updateUi()
                }
            }.addOnFailureListener {
                // Network errors and oversized files both end up here.
                failedToDownload.add(gameNum)
                updateUi()
            }
    }

    fun downloadImages(game: Game) {
        // Takes imageName from every ImageQuiz block, skipping other block types and null names;
        // each name maps to images/<name>.jpg.
        val imageNames = game.blocks.mapNotNull { it as? ImageQuiz }.mapNotNull { it.imageName }
        val qualifiedImageNames = imageNames.map { "$it.jpg" }
        val storage = FirebaseStorage.getInstance()
            .reference
            .child("images")

        val futures = qualifiedImageNames.map { storage.child(it) }.map {
            // All requests are submitted before any is waited on, so the images load in parallel
            // into Glide's cache.
            Glide.with(requireContext()).downloadOnly().load(it).submit()
        }

        futures.forEach {
            // get() blocks the calling IO thread; a failed load surfaces as ExecutionException,
            // which the caller counts as a failed game.
            it.get()
        }
    }

    /**
     * Callable from any thread: the work is posted to the main thread, which also reads the sets.
     */
    fun updateUi() {
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.Main) {
                if (context == null || !isAdded) return@withContext
                _binding?.body?.text = getString(R.string.solved_divided_by_available, downloaded.size, toDownload.size)
                _binding?.linearProgressIndicator?.max = toDownload.size
                _binding?.linearProgressIndicator?.progress = downloaded.size
                // Example: 8 to download, 6 downloaded and 2 failed gives 8 == 8, so the dialog
                // finishes; a game still in flight keeps it open.
                if (downloaded.size + failedToDownload.size == toDownload.size) {
                    // Only the successful numbers are sent, as an IntArray under
                    // FRAGMENT_RESULT_FINISHED_BUNDLE_KEY.
                    setFragmentResult(
                        FRAGMENT_RESULT_FINISHED_REQUEST_KEY,
                        bundleOf(FRAGMENT_RESULT_FINISHED_BUNDLE_KEY to downloaded.toIntArray())
                    )
                    // The state-loss variant avoids an exception if this runs after the host has
                    // saved its state.
                    dismissAllowingStateLoss()
                }
            }
        }

    }

    companion object {
        const val FRAGMENT_RESULT_FINISHED_REQUEST_KEY = "FRAGMENT_RESULT_FINISHED_REQUEST_KEY"
        const val FRAGMENT_RESULT_FINISHED_BUNDLE_KEY = "FRAGMENT_RESULT_FINISHED_BUNDLE_KEY"
        private const val GAME_TYPE_BUNDLE_KEY = "Game Type Bundle Key"
        private const val PACK_BUNDLE_KEY = "Pack Bundle Key"

        /**
         * Arguments go in a Bundle so onCreate can read them back, also after the fragment is
         * recreated.
         */
        fun newInstance(
            gameType: GameType,
            packNum: Int
        ): DownloadGamesDialog {

            val dialogFragment = DownloadGamesDialog()

            val bundle = Bundle()
            bundle.putSerializable(GAME_TYPE_BUNDLE_KEY, gameType)
            bundle.putInt(PACK_BUNDLE_KEY, packNum)

            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
}
