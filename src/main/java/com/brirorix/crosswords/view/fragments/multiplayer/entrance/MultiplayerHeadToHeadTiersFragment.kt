/*
 * Lets the user choose a tier and join that tier's head-to-head queue for the game type picked in
 * the parent dialog. onCreateView builds the tier list and hands the start button to enterQueue.
 * enterQueue checks and deducts the entrance fee locally, locks the parent dialog, shows the
 * waiting status and writes the user's entry to the queue. queueEntry is the shared state: once
 * set, it freezes the tier choice, and the entry it points to is removed from the database when
 * the fragment is destroyed.
 */
package com.brirorix.crosswords.view.fragments.multiplayer.entrance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R
import com.brirorix.crosswords.firebase.FirebaseUtil
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerTier
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.recyclerview.adapter.multiplayer.HeadToHeadTiersAdapter
import com.google.firebase.database.DatabaseReference

/**
 * Head to head: the user picks a tier, pays its entrance fee and waits in its queue,
 * headToHeadQueue/{game type}/{tier}/{uid}, until the server pairs them with another player.
 */
class MultiplayerHeadToHeadTiersFragment : Fragment() {

    private lateinit var uid: String
    private lateinit var userName: String

    /**
     * Root of every queue; enterQueue appends the game type, the tier's queue id and the uid to
     * it.
     */
    private val headToHeadQueueRef = FirebaseUtil.Database.multiplayerDb.getReference("headToHeadQueue")

    /**
     * The user's place in a queue while waiting.
     */
    private var queueEntry: DatabaseReference? = null

    /**
     * Read on each use, and the cast throws if the parent fragment does not implement
     * MultiplayerEntranceApi.
     */
    private val multiplayerEntranceApi: MultiplayerEntranceApi
        get() = parentFragment as MultiplayerEntranceApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are set only by newInstance; a fragment made any other way fails here on
        // the null assertion.
        uid = requireArguments().getString(UID_ARG)!!
        userName = requireArguments().getString(USERNAME_ARG)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_multiplayer_head_to_head_tiers, container, false)
        // Declared before it is assigned so that the click lambda can refer to the adapter it is
        // passed to.
        lateinit var adapter: HeadToHeadTiersAdapter
        adapter = HeadToHeadTiersAdapter(MultiplayerTier.TIERS) { position ->
            // The tier stays the one paid for while waiting.
            if (queueEntry == null) {
                adapter.selectedTier = MultiplayerTier.TIERS[position]
                adapter.notifyDataSetChanged()
            }
        }
        view.findViewById<RecyclerView>(R.id.tiers_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // enterQueue disables this button, so the same view cannot make a second entry or pay the
        // fee twice.
        view.findViewById<View>(R.id.start_btn).setOnClickListener { enterQueue(view, adapter.selectedTier) }
        return view
    }

    private fun enterQueue(view: View, tier: MultiplayerTier) {
        val context = requireContext()
        // Example: with 40 coins and a fee of 50, the toast shows and nothing is charged or
        // written; with exactly 50 the user pays and enters.
        if (PrefsUtil.getCoinsCount(context) < tier.entranceFee) {
            Toast.makeText(context, R.string.not_enough_coins_toast, Toast.LENGTH_SHORT).show()
            return
        }
        PrefsUtil.decreaseCoinsCount(context, tier.entranceFee)
        multiplayerEntranceApi.setIsLocked(true)
        view.findViewById<View>(R.id.start_btn).isEnabled = false
        view.findViewById<View>(R.id.status_tv).visibility = View.VISIBLE
        view.findViewById<View>(R.id.status_progress_bar).visibility = View.VISIBLE
        // The enum name is lowercased to form the path key, so the queue path uses the type's
        // lowercase name, then the tier's queue id, then the uid.
        queueEntry = headToHeadQueueRef.child(multiplayerEntranceApi.gameType.name.lowercase())
            .child(tier.queueId).child(uid).also {
                // The entry's pro flag is read from the host, which must be MainActivity or the
                // cast throws.
                it.setValue(mapOf("name" to userName, "isProUser" to (activity as MainActivity).isProUser))
            }
    }

    /**
     * Leaving before the server paired the user takes them out of the queue.
     */
    override fun onDestroy() {
        super.onDestroy()
        queueEntry?.removeValue()
    }

    companion object {
        private const val UID_ARG = "user id arg"
        private const val USERNAME_ARG = "user name arg"

        fun newInstance(uid: String, userName: String) = MultiplayerHeadToHeadTiersFragment().apply {
            arguments = Bundle().apply {
                putString(UID_ARG, uid)
                putString(USERNAME_ARG, userName)
            }
        }
    }
}
