/*
 * Drives MainActivity's packs screens under Robolectric: choosing packs, downloading their puzzles
 * through DownloadGamesDialog and opening one. Each test sets its inputs before launch: Room rows,
 * the Firebase pack count, stored files or the billing stub. Rows are reached through row, which
 * reads the RecyclerView of the ViewPager2 page on show, or else the puzzle grid, and only once a
 * holder is bound. Downloads are read back from the fragment result DownloadGamesDialog sends at
 * its end and from the database. leave closes the screens and drops the storage folder property
 * that a test may set.
 */
package com.brirorix.crosswords.view.fragments.packs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.PurchaseScreen
import com.brirorix.crosswords.MyApplication
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.brirorix.crosswords.Screens.loadedGame
import com.brirorix.crosswords.Screens.waitUntil
import com.brirorix.crosswords.model.enums.GameType
import com.brirorix.crosswords.model.room.AppDatabase
import com.brirorix.crosswords.model.room.entities.GameData
import com.brirorix.crosswords.model.room.entities.GameJson
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.DownloadGamesDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Firebase
import com.google.firebase.database.database
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class PacksTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Rows written through this before launch are what the packs screens then show, as the
     * pack-lock and stored-puzzle tests rely on.
     */
    private val db = AppDatabase.getInstance(context)

    @After
    fun leave() {
        Screens.closeAll()
        // Cleared so the temporary storage folder set by the missing-picture test does not carry
        // over into later tests in the same JVM.
        System.clearProperty("crosswords.storage.dir")
    }

    /**
     * The row at [position] of the packs on the Packs tab's page in view, else of a pack's puzzles,
     * once laid out.
     */
    private fun MainActivity.row(position: Int): View {
        var row: View? = null
        // A holder exists only once the adapter has bound that position, so the lookup is retried
        // until one appears.
        waitUntil("row $position") {
            val tab = supportFragmentManager.findFragmentById(R.id.main_fragment) as? PacksTabFragment
            val page = tab?.view?.findViewById<ViewPager2>(R.id.pager)?.currentItem
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, here
            // the current page. With no Packs tab the chain gives null and the pack's puzzle grid
            // is used.
            val list = tab?.childFragmentManager?.findFragmentByTag("f$page")?.view ?: findViewById(R.id.games_grid)
            row = (list as? RecyclerView)?.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
    }

    /**
     * Gives the resource id the icon's drawable was created from, through Robolectric's shadow, so
     * it can be compared with R.drawable values.
     */
    private fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun downloadsPackOneFromThePacksTabAndOpensItsSecondPuzzle() {
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_packs
        activity.row(0).findViewById<View>(R.id.card).performClick()
        idle()
        activity.click(R.id.download_all_pack_iv)
        // The download's end is seen only through row 1's icon turning to the done cloud, so the
        // test waits on it.
        waitUntil("the download") { activity.row(1).icon(R.id.download_iv) == R.drawable.ic_cloud_done }
        assertEquals(R.drawable.ic_cloud_download, activity.row(3).icon(R.id.download_iv))

        activity.row(1).findViewById<View>(R.id.card).performClick()
        val game = activity.loadedGame()
        // Positions count from 0 and puzzles from 1, so row 1 opens pack 1's puzzle 2, as the game
        // fragment's arguments show.
        assertEquals(listOf(1, 2), listOf(game.requireArguments().getInt("PACK_NUM_KEY"),
            game.requireArguments().getInt("GAME_NUM_KEY")))
        assertTrue(game.game.views.isNotEmpty())
    }

    @Test
    fun packOpensWithEnoughSolvedPuzzlesOrForProAndTheListEndsComingSoon() {
        Firebase.database.reference.child("crosslatePacksCount").setValue(3)
        (1..15).forEach { db.gameDataDao().upsert(GameData(GameType.CROSSLATE, 1, it, 100f, "", 0, false)) }
        val activity = launch()
        activity.click(R.id.crosslates_packs_btn)

        // With a count of 3, rows 0 to 2 are packs 1 to 3 and row 3 is the coming-soon item. The
        // fifteen rows leave pack 2 open while pack 3 shows the text built with 15.
        assertEquals(View.GONE, activity.row(1).findViewById<View>(R.id.locked_layout).visibility)
        val locked = activity.row(2).findViewById<View>(R.id.locked_layout)
        assertEquals(View.VISIBLE, locked.visibility)
        val needed = context.getString(R.string.packs_adapter_needed_to_unlock, 15)
        assertEquals(needed, locked.findViewById<TextView>(R.id.needed_to_unlock_tv).text)
        // A tap on the lock only repeats that text as a toast and keeps the Packs tab on screen.
        locked.performClick()
        assertEquals(needed, ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_fragment) is PacksTabFragment)
        assertEquals(View.VISIBLE, activity.row(3).findViewById<View>(R.id.coming_soon_view).visibility)

        (activity.application as MyApplication).billingDataSource.launchBillingFlow(activity, "premium_monthly")
        PurchaseScreen.pay()
        waitUntil("pack 3 open") { activity.row(2).findViewById<View>(R.id.locked_layout).visibility == View.GONE }
    }

    /** Shows [dialog] and gives the puzzles it reports downloaded at its end. */
    private fun download(activity: MainActivity, dialog: DownloadGamesDialog): IntArray {
        var result: IntArray? = null
        // Set before show so the result cannot be sent before anyone listens. With the activity as
        // owner, the result is delivered once it is at least started.
        activity.supportFragmentManager.setFragmentResultListener(
            DownloadGamesDialog.FRAGMENT_RESULT_FINISHED_REQUEST_KEY, activity
        ) { _, bundle -> result = bundle.getIntArray(DownloadGamesDialog.FRAGMENT_RESULT_FINISHED_BUNDLE_KEY) }
        dialog.show(activity.supportFragmentManager, "download")
        waitUntil("the download's end") { result != null }
        return result!!
    }

    @Test
    fun downloadSkipsStoredPuzzlesAndEndsWithTheFilesThatExist() {
        // Puzzle 1 is already stored with a placeholder body, so only puzzle 2 is reported, and
        // both are in the table afterwards.
        db.gameJsonDao().insert(GameJson(GameType.CROSSLATE, 1, 1, "{}"))
        val dialog = DownloadGamesDialog.newInstance(GameType.CROSSLATE, 1)
        assertEquals(listOf(2), download(launch(), dialog).toList())
        assertEquals("1/19", dialog._binding!!.body.text.toString())
        assertEquals(listOf(1, 2), db.gameJsonDao().findDownloadedGames(GameType.CROSSLATE, 1).sorted())
    }

    @Test
    fun aPuzzleWithAMissingPictureOrABrokenFileFailsAndTheOthersEndTheDownload() {
        val storage = Files.createTempDirectory("storage").toFile()
        // Points the app's storage at a fresh temporary folder; leave clears the property
        // afterwards.
        System.setProperty("crosswords.storage.dir", storage.path)
        // Puzzle 2 of the stub storage serves as a readable template for the three files below.
        val puzzle = File("stubs/data/storage/crosswords/packs/1/2.json").readText()
        File("stubs/data/storage/images").copyRecursively(File(storage, "images"))
        File(storage, "crosswords/packs/1").apply { mkdirs() }.let { pack ->
            File(pack, "1.json").writeText(puzzle.replace("celeb_1", "missing"))
            File(pack, "2.json").writeText("""{"blocks": [""")
            File(pack, "3.json").writeText(puzzle)
        }

        assertEquals(listOf(3), download(launch(), DownloadGamesDialog.newInstance(GameType.CROSSWORD, 1)).toList())
    }

    @Test
    fun puzzlesThatArriveAfterTheDialogIsGoneAreNotStored() {
        val activity = launch()
        val dialog = DownloadGamesDialog.newInstance(GameType.CROSSWORD, 1)
        dialog.show(activity.supportFragmentManager, "download")
        // Runs the show transaction now, so the dialog starts asking for files before the wait
        // below.
        activity.supportFragmentManager.executePendingTransactions()
        // Waits, with the main thread held, until the dialog has asked for the files.
        val end = System.currentTimeMillis() + 15_000
        // The 15 s limit keeps a stalled request from hanging the test forever.
        while (dialog.toDownload.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(5)
        // The manager is taken before dismiss, and its pending transactions run at once so the
        // dialog is gone before any file arrives.
        dialog.parentFragmentManager.also { dialog.dismiss() }.executePendingTransactions()
        // Gives the download time to deliver, then runs what it posted to the main looper, which
        // must store nothing.
        Thread.sleep(500)
        idle()
        assertEquals(listOf<Int>(), db.gameJsonDao().findDownloadedGames(GameType.CROSSWORD, 1))
    }
}
