/*
 * Dialog with two independent forms, each validated when its own button is clicked. A valid form
 * is written under its own Realtime Database node, and the dialog closes. An invalid form shows a
 * string resource in that form's error text. Clue suggestions are stored as a map with definition
 * and solution, and celebrity suggestions as a bare string. Nothing waits for the write: the toast
 * and the dismissal follow right after setValue is called.
 */
package com.brirorix.crosswords.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.brirorix.crosswords.R
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Firebase
import com.google.firebase.database.database

/**
 * Lets the player suggest a clue for the puzzles: a definition with its solution, or the name of
 * a celebrity for a picture clue. Suggestions go to the database for review.
 */
class AddCluesDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_add_clues, container, false)
        val definitionTf = view.findViewById<TextInputLayout>(R.id.definition_tf)
        val solutionTf = view.findViewById<TextInputLayout>(R.id.solution_tf)
        val celebTf = view.findViewById<TextInputLayout>(R.id.celeb_tf)
        val clueErrorTv = view.findViewById<TextView>(R.id.send_clue_error_tv)
        val celebErrorTv = view.findViewById<TextView>(R.id.send_celeb_error_tv)

        view.findViewById<View>(R.id.send_clue_btn).setOnClickListener {
            // editText!! requires each TextInputLayout in the layout to wrap an EditText; the text
            // is trimmed, so input of spaces only counts as empty.
            val definition = definitionTf.editText!!.text.toString().trim()
            val solution = solutionTf.editText!!.text.toString().trim()
            // Checks run in order and the first failure wins; an empty definition with a
            // one-letter solution shows only the definition error.
            val error = when {
                definition.isEmpty() -> R.string.dialog_add_clues_definition_empty
                solution.isEmpty() -> R.string.dialog_add_clues_solution_empty
                // A one-character solution such as "a" is rejected; two characters pass.
                solution.length < 2 -> R.string.dialog_add_clues_solution_should_be_at_least_2_letters
                else -> null
            }
            if (error == null) {
                send("added_clues", mapOf("definition" to definition, "solution" to solution))
            } else {
                // Replaces any earlier error in this form; a later valid send closes the dialog.
                clueErrorTv.setText(error)
            }
        }
        view.findViewById<View>(R.id.send_celeb_btn).setOnClickListener {
            val celeb = celebTf.editText!!.text.toString().trim()
            val error = when {
                celeb.isEmpty() -> R.string.dialog_add_clues_celeb_empty
                // Two characters fail and three pass.
                celeb.length < 3 -> R.string.dialog_add_clues_celeb_should_be_at_least_3_letters
                else -> null
            }
            if (error == null) {
                send("added_celebs", celeb)
            } else {
                celebErrorTv.setText(error)
            }
        }
        return view
    }

    private fun send(node: String, suggestion: Any) {
        // push() makes a fresh key for each suggestion, so repeated suggestions are stored side by
        // side and never overwrite each other.
        Firebase.database.reference.child(node).push().setValue(suggestion)
        Toast.makeText(requireContext(), R.string.dialog_add_clues_sent_successfully, Toast.LENGTH_SHORT).show()
        dismiss()
    }
}
