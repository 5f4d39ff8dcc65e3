/*
 * Builds the account screen, which shows the user, the coin count and the subscription state,
 * nests a PreferencesFragment, and wires buttons for sign-in or sign-out, account deletion and
 * subscriptions. Sign-in, sign-out and the pro flag come from the host MainActivity. The interface
 * methods authStateChanged and updateProUserUi redraw the views and are also run once when the
 * view is created. Every update goes through the view binding, which is valid only between
 * onCreateView and onDestroyView, so these methods must not run outside that span.
 */
package com.brirorix.crosswords.view.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.FragmentAccountBinding
import com.brirorix.crosswords.prefs.PrefsUtil
import com.brirorix.crosswords.view.activities.MainActivity
import com.brirorix.crosswords.view.dialogs.purchases.SubscribeDialog
import com.brirorix.crosswords.view.fragments.callbacks.ProUserUiCallback
import com.brirorix.crosswords.view.fragments.providers.CoinsViewProvider
import com.firebase.ui.auth.AuthUI
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException

class AccountFragment : Fragment(), AuthUiCallback, CoinsViewProvider, ProUserUiCallback {

    private var _binding: FragmentAccountBinding? = null
    private val binding get() = _binding!!
    companion object {
        const val TAG = "ACCOUNT_FRAGMENT_TAG"
        fun newInstance() = AccountFragment()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        // Draws the auth state before the listeners are set, so the login button text is already
        // in place for the text check in its click handler.
        authStateChanged()
        val activity = requireActivity() as MainActivity
        updateProUserUi(activity.isProUser)
        // Using replace means a recreated view gets a fresh PreferencesFragment in pref_layout
        // instead of a second one stacked there.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.pref_layout, PreferencesFragment())
            .commit()

        binding.loginBtn.setOnClickListener {
            // Chooses sign-in or sign-out from the button text that authStateChanged set, so an
            // anonymous user, whose button reads login, is sent to login.
            if (binding.loginBtn.text == getString(R.string.login)) {
                val activity = requireActivity() as MainActivity
                activity.login()
            } else {
                val activity = requireActivity() as MainActivity
                activity.logout()
            }
        }

        binding.deleteAccountBtn.setOnClickListener {
           deleteAccountBtnClicked()
        }
        
        binding.manageSubscriptionsBtn.setOnClickListener {
            val activity = requireActivity() as MainActivity
            // isProUser is read again at click time rather than taken from the label set by
            // updateProUserUi.
            if (activity.isProUser) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                SubscribeDialog.newInstance().show(childFragmentManager, "subscribe_dialog")
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Goes through binding, so reading it after onDestroyView throws.
     */
    override val coinsView: TextView
        get() = binding.cardCoinsView.coinsCountTv

    override fun authStateChanged() {
        // The coin count is refreshed from preferences on each call, together with the user views.
        coinsView.text = PrefsUtil.getCoinsCount(requireContext()).toString()
        val user = FirebaseAuth.getInstance().currentUser
        // There are three states: a signed-in non-anonymous user gets a logout button, a name and
        // a photo; an anonymous user gets login and the guest name; no user gets login, with the
        // name hidden and cleared.
        if (user != null) {
            if (!user.isAnonymous) {
                binding.loginBtn.text = getString(R.string.logout)
                binding.userTv.visibility = View.VISIBLE
                binding.userTv.text = PrefsUtil.getDisplayName(user)
                // Without a photo URL the default icon is set, so an earlier picture does not stay
                // on screen.
                if (user.photoUrl != null) {
                    Glide.with(requireContext())
                        .load(user.photoUrl)
                        .dontAnimate()
                        .into(binding.userIv)
                } else {
                    binding.userIv.setImageResource(R.drawable.ic_user_info)
                }
            } else {
                binding.loginBtn.text = getString(R.string.login)
                binding.userTv.visibility = View.VISIBLE
                binding.userTv.text = getString(R.string.guest_display_name)
                binding.userIv.setImageResource(R.drawable.ic_user_info)
            }
        } else {
            binding.loginBtn.text = getString(R.string.login)
            binding.userTv.visibility = View.GONE
            binding.userTv.text = null
            binding.userIv.setImageResource(R.drawable.ic_user_info)
        }
    }

    override fun updateProUserUi(isProUser: Boolean) {
        // Only the label changes here; the click handler decides what to open.
        val manageSubscriptionText =  if (isProUser) {
            getString(R.string.manage_subscriptions)
        } else {
            getString(R.string.go_premium)
        }
        binding.manageSubscriptionsBtn.text = manageSubscriptionText
    }

    private fun deleteAccountBtnClicked() {
        // Asks for confirmation first; only OK calls deleteAccount, and Cancel just closes the
        // alert.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.fragment_account_delete_account_btn)
            .setMessage(R.string.fragment_account_delete_account_alert)
            .setPositiveButton(R.string.ok) { _, _ ->
                deleteAccount()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun deleteAccount() {
        // Deletion is asynchronous; the UI updates only in the listeners below, while the view
        // is still there.
        AuthUI.getInstance()
            .delete(requireContext())
            .addOnSuccessListener {
                if (_binding == null) return@addOnSuccessListener
                Toast.makeText(
                    requireContext(),
                    R.string.fragment_account_user_deleted_successfully,
                    Toast.LENGTH_SHORT
                ).show()
                // Redraws from the current user after the deletion succeeds.
                authStateChanged()
            }
            .addOnFailureListener { ex ->
                if (_binding == null) return@addOnFailureListener
                // Firebase raises this when the last sign-in is too old for deletion, and the user
                // is told to sign in again; any other error gets a general failure message.
                if (ex is FirebaseAuthRecentLoginRequiredException) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.fragment_account_delete_account_failed_title)
                        .setMessage(R.string.fragment_account_user_delete_re_authenticate)
                        .setNeutralButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                } else {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.fragment_account_delete_account_failed_title)
                        .setMessage(R.string.fragment_account_user_failed_to_delete)
                        .setNeutralButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
    }
}
