/*
 * Offers the player a choice to sign in or continue without signing in; sign-in is handed to the
 * host MainActivity, and either button closes the dialog.
 */
package com.brirorix.crosswords.view.dialogs.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brirorix.crosswords.databinding.DialogReferralLoginBinding
import com.brirorix.crosswords.view.activities.MainActivity

class ReferralLoginDialog : DialogFragment() {

    /**
     * The binding exists only between onCreateView and onDestroyView, and the binding getter
     * throws if it is used outside that span.
     */
    private var _binding: DialogReferralLoginBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = ReferralLoginDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogReferralLoginBinding.inflate(inflater, container, false)

        binding.loginBtn.setOnClickListener {
            // The cast throws if the dialog is shown from any other activity.
            val activity = requireActivity() as MainActivity
            activity.login()
            dismiss()
        }

        binding.continueBtn.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
