/*
 * Base fragment for one leaderboard page: it shows a progress bar, then lists users from a
 * realtime-database snapshot and scrolls toward the signed-in user's row. Subclasses own the
 * database query and attach the shared listener to it. The listener turns each child snapshot into
 * a user of the type's leaderboard class, keyed by the child key, and puts them into a new
 * adapter. The leaderboard type must come in the arguments before onAttach runs, and the view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.brirorix.crosswords.view.fragments.leaderboards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.FragmentLeaderboardBinding
import com.brirorix.crosswords.leaderboards.LeaderboardType
import com.brirorix.crosswords.leaderboards.LeaderboardUser
import com.brirorix.crosswords.view.recyclerview.adapter.LeaderboardAdapter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

abstract class LeaderboardFragment : Fragment() {

    protected var _binding: FragmentLeaderboardBinding? = null
    /**
     * Throws if used outside the view's lifetime, so callbacks that can arrive later check
     * _binding first.
     */
    private val binding get() = _binding!!

    private var _leaderboardType: LeaderboardType? = null
    /**
     * Set in onAttach; reading it earlier throws.
     */
    val leaderboardType get() = _leaderboardType!!

    /**
     * One listener per fragment, so the same object can be added in onStart and removed in onStop
     * by subclasses.
     */
    var listener : ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Snapshots that arrive after onDestroyView are ignored instead of touching a released
            // binding.
            if (_binding == null) {
                return
            }
            val uid = FirebaseAuth.getInstance().uid
            var foundSelf : LeaderboardUser? = null
            val all = ArrayList<LeaderboardUser?>()
            for(userSnapshot: DataSnapshot in dataSnapshot.children) {
                val user : LeaderboardUser? = userSnapshot.getValue(leaderboardType.leaderboardClass)
                // The child key is used as the uid. A child that maps to null throws here.
                user!!.uid = userSnapshot.key!!
                // Only users with a positive score are listed, but the signed-in user is still
                // matched below even with a zero score.
                if (user.score > 0) {
                    all.add(user)
                }
                if (user.uid == uid) {
                    foundSelf = user
                }
            }

            val adapter = LeaderboardAdapter(all, leaderboardType.isDescending)
            binding.leadersList.adapter = adapter

            if (foundSelf != null) {
                val position : Int = adapter.users.indexOf(foundSelf)
                // Scroll so the current user's row shows with up to three rows above it
                binding.leadersList.post {
                    // Posted so the scroll runs after the list has taken the new adapter; the view
                    // may be gone by then.
                    if (_binding == null) return@post
                    val height = resources.getDimension(R.dimen.adapter_leaderboard_height)
                    // With the user at position 5 this scrolls two row heights; at positions 0 to
                    // 3 it does not scroll.
                    binding.leadersList.smoothScrollBy(0, height.toInt() * Integer.max(position - 3, 0), AccelerateDecelerateInterpolator())
                }
            }
            // The progress bar is hidden only after the list has been filled, so it covers the
            // whole load.
            binding.progressBar.visibility = View.GONE
        }

        override fun onCancelled(databaseError: DatabaseError) {
            // Safe-call because a cancel can come after the view is destroyed.
            _binding?.progressBar?.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The argument is required and must be the exact name of a LeaderboardType constant,
        // otherwise this throws.
        _leaderboardType = LeaderboardType.valueOf(arguments?.getString(LEADERBOARD_TYPE_KEY)!!)
    }

    companion object {
        const val LEADERBOARD_TYPE_KEY = "LEADERBOARD_TYPE_KEY"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLeaderboardBinding.inflate(inflater, container, false)

        binding.progressBar.visibility = View.VISIBLE

        // A new layout manager for each created view, because the list view is rebuilt after every
        // onDestroyView.
        binding.leadersList.layoutManager = LinearLayoutManager(requireContext())

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
