/*
 * Shows the signed-in user's invite link, lets them copy it or share it through the system
 * chooser, and locks the screen when nobody is signed in. onCreateView wires the click handlers
 * and then calls updateDynamicLinkUi. That method checks FirebaseAuth and asks DynamicLinksService
 * for the link, and its callbacks store the link in inviteUri and update the view.
 * authStateChanged reruns the same refresh, and the copy and share handlers read inviteUri, which
 * is null until a request succeeds.
 */
package com.brirorix.crosswords.view.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brirorix.crosswords.R
import com.brirorix.crosswords.achievements.AchievementTypeEnum
import com.brirorix.crosswords.databinding.FragmentInviteFriendsBinding
import com.brirorix.crosswords.firebase.dynamiclinks.DynamicLinksService
import com.brirorix.crosswords.view.activities.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

class InviteFriendsFragment: Fragment(), AuthUiCallback {

    companion object {

        const val TAG = "INVITE_FRIENDS_FRAGMENT_TAG"


        fun newInstance() = InviteFriendsFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses safe calls, so link
     * callbacks arriving after the view is gone change nothing.
     */
    private var _binding: FragmentInviteFriendsBinding? = null
    /**
     * Set only by a successful link request; the signed-out and error branches leave it unchanged.
     */
    private var inviteUri: Uri? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentInviteFriendsBinding.inflate(inflater, container, false)

        // Tapping the locked overlay asks MainActivity to show its sign-in toast; under any other
        // host activity nothing happens.
        _binding?.inviteFriendsLockedView?.setOnClickListener {
            (activity as? MainActivity)?.showSignInToast()
        }

        _binding?.codeTv?.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clipboard gets the full URI, while codeTv shows only its last path segment.
            val clip = ClipData.newRawUri("Invite Friends", inviteUri)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, R.string.fragment_invite_friends_link_copied, Toast.LENGTH_SHORT).show()
        }

        _binding?.shareBtn?.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    "لقد أرسلت لك 500 قطعة معدنية هدية لمساعدتك في حل الكلمات المسهمة\n${inviteUri}"
                )
            }

            // Every tap logs a SHARE event with the link as item id and records the INVITE_FRIENDS
            // achievement, even if the user then cancels the chooser.
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, "share_invite_friends")
                putString(FirebaseAnalytics.Param.ITEM_ID, inviteUri.toString())
            }
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SHARE, bundle)

            (activity as? MainActivity)?.achievementsManager?.achieved(requireContext(), AchievementTypeEnum.INVITE_FRIENDS)
            requireActivity().startActivity(Intent.createChooser(shareIntent, "الكلمات المسهمة"))
        }

        updateDynamicLinkUi()

        // _binding was assigned at the start of this method, so the non-null assertion holds here.
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateDynamicLinkUi() {

        // The branches below hide the bar again, but if context is null no request is made and the
        // bar stays visible.
        _binding?.inviteFriendsProgressBar?.visibility = View.VISIBLE

        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser == null) {

            _binding?.inviteFriendsLockedView?.visibility = View.VISIBLE
            _binding?.inviteFriendsProgressBar?.visibility = View.GONE
            _binding?.inviteFriendsLockedTv?.setText(R.string.fragment_invite_friends_disabled_text)
            _binding?.codeTv?.text = null
        } else {
            // On success the code text is the link's last segment, so a link ending in "/abc"
            // shows "abc".
            context?.let { context ->
                DynamicLinksService(context).getUserInviteLink(
                    onSuccess = { inviteUri ->
                        this.inviteUri = inviteUri

                        _binding?.inviteFriendsProgressBar?.visibility = View.GONE
                        _binding?.inviteFriendsLockedView?.visibility = View.GONE
                        _binding?.codeTv?.text = inviteUri?.lastPathSegment
                    },
                    onError = {
                        _binding?.inviteFriendsLockedView?.visibility = View.VISIBLE
                        _binding?.inviteFriendsProgressBar?.visibility = View.GONE
                        _binding?.inviteFriendsLockedTv?.setText(R.string.fragment_invite_friends_link_creation_error)
                        _binding?.codeTv?.text = null
                    }
                )
            }

        }
    }

    /**
     * Reruns the whole refresh, so signing in starts a new link request and signing out shows the
     * locked view.
     */
    override fun authStateChanged() {
        updateDynamicLinkUi()
    }
}
