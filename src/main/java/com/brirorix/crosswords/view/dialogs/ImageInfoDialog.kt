/*
 * Dialog built from three strings passed in its arguments bundle by newInstance; unlike
 * constructor parameters, arguments survive when the fragment is recreated. onCreateView shows the
 * attribution and URL text and has Glide load the image from images/<name>.jpg in the default
 * Firebase Storage bucket.
 */
package com.brirorix.crosswords.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.brirorix.crosswords.databinding.DialogImageInfoBinding
import com.google.firebase.storage.FirebaseStorage

/**
 * A picture clue's image with its attribution and the link to its license.
 */
class ImageInfoDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogImageInfoBinding.inflate(inflater, container, false)
        val args = requireArguments()
        binding.attrTv.text = args.getString(ATTR_KEY)
        binding.urlTv.text = args.getString(URL_KEY)
        Glide.with(requireContext())
            .load(FirebaseStorage.getInstance().reference.child("images").child("${args.getString(IMAGE_NAME_KEY)}.jpg"))
            .into(binding.celebIv)
        return binding.root
    }

    companion object {
        private const val IMAGE_NAME_KEY = "IMAGE_NAME_KEY"
        private const val ATTR_KEY = "ATTR_KEY"
        private const val URL_KEY = "URL_KEY"

        /**
         * Create the dialog only through this method; requireArguments in onCreateView throws if
         * no arguments were set.
         */
        fun newInstance(imageName: String, attr: String, url: String) = ImageInfoDialog().apply {
            arguments = Bundle().apply {
                putString(IMAGE_NAME_KEY, imageName)
                putString(ATTR_KEY, attr)
                putString(URL_KEY, url)
            }
        }
    }
}
