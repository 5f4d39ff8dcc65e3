/*
 * Robolectric tests of the dialog that lets a player suggest a clue. openDialog launches the app,
 * taps the home card and returns the dialog's view. fill sets a text field's text, and suggestions
 * reads everything stored under added_clues in the Firebase database.
 */
package com.brirorix.crosswords.view.dialogs

import android.view.View
import com.brirorix.crosswords.R
import com.brirorix.crosswords.Screens.click
import com.brirorix.crosswords.Screens.find
import com.brirorix.crosswords.Screens.idle
import com.brirorix.crosswords.Screens.launch
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Firebase
import com.google.firebase.database.database
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddCluesDialogTest {

    private fun openDialog(): View {
        val activity = launch()
        activity.click(R.id.add_clues_card)
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_fragment)!!
        // The dialog lives in the main fragment's child fragment manager, not the activity's.
        return main.childFragmentManager.find<AddCluesDialog>("add_clues_dialog")!!.requireView()
    }

    private fun View.fill(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)

    private fun suggestions() = Firebase.database.reference.child("added_clues").get().result

    @Test
    fun sendsADefinitionWithItsSolution() {
        val dialog = openDialog()
        dialog.fill(R.id.definition_tf, "مسكن")
        dialog.fill(R.id.solution_tf, "بيت")
        dialog.findViewById<View>(R.id.send_clue_btn).performClick()
        idle()

        // single() fails unless exactly one suggestion was written.
        val sent = suggestions().children.single()
        // Each suggestion stores its definition and solution as child values.
        assertEquals(listOf("مسكن", "بيت"), listOf("definition", "solution").map { sent.child(it).value })
    }

    @Test
    fun refusesAnEmptySolution() {
        val dialog = openDialog()
        dialog.fill(R.id.definition_tf, "مسكن")
        dialog.findViewById<View>(R.id.send_clue_btn).performClick()
        idle()

        assertEquals(dialog.context.getString(R.string.dialog_add_clues_solution_empty),
            dialog.findViewById<android.widget.TextView>(R.id.send_clue_error_tv).text.toString())
        // The refusal comes before anything is written, so added_clues never exists.
        assertFalse(suggestions().exists())
    }
}
