/*
 * Shows each player of one multiplayer game with their score in a dialog. newInstance packs the
 * game code and quiz count into the fragment arguments, and onCreate reads them back, so the
 * dialog has to be built through newInstance or onCreate throws. onCreateView sets up the list,
 * asks a view model for the game's user list, and builds a new adapter each time that list
 * changes. The binding exists only between onCreateView and onDestroyView.
 */
package com.brirorix.crosswords.view.fragments.multiplayer

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirorix.crosswords.databinding.DialogMultiplayerUserScoreBinding
import com.brirorix.crosswords.livedata.MultiplayerGameUsersViewModel
import com.brirorix.crosswords.model.entities.game.multiplayer.MultiplayerUser
import com.brirorix.crosswords.view.recyclerview.adapter.multiplayer.MultiplayerUsersScoreAdapter
import com.brirorix.crosswords.view.recyclerview.decoration.GridSpacingItemDecoration

class MultiplayerUsersScoreDialog : DialogFragment() {

    companion object {
        private const val GAME_CODE_ARG: String = "game code arg"
        private const val QUIZZES_COUNT_ARG: String = "quizzes count arg"

        /**
         * Arguments survive fragment re-creation, unlike constructor parameters, so the system can
         * rebuild this dialog with the same game code and quiz count.
         */
        fun newInstance(gameCode: String, quizzesCount: Int): MultiplayerUsersScoreDialog {
            // Create new instance of this dialog fragment
            val dialog = MultiplayerUsersScoreDialog()

            // Put gameCode and quizzesCount values to the arguments bundle
            val args = Bundle()
            args.putString(GAME_CODE_ARG, gameCode)
            args.putInt(QUIZZES_COUNT_ARG, quizzesCount)

            // assign bundle to dialog fragment
            dialog.arguments = args
            return dialog
        }

    }
    /* Shared Data */
    private lateinit var gameCode: String
    private var quizzesCount: Int = 0

    /* Binding */
    private var _binding: DialogMultiplayerUserScoreBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get all shared data from the arguments
        gameCode = requireArguments().getString(GAME_CODE_ARG)!!
        // A missing count reads as 0, while a missing game code throws at the !! above.
        quizzesCount = requireArguments().getInt(QUIZZES_COUNT_ARG)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title bar is removed here because a window feature must be requested before the
        // dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Make the window background transparent
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogMultiplayerUserScoreBinding.inflate(inflater, container, false)

        // RecyclerView settings
        _binding?.scoreRecyclerView?.layoutManager =
            LinearLayoutManager(this.context)
        _binding?.scoreRecyclerView?.addItemDecoration(
            GridSpacingItemDecoration(1, 3, false)
        )

        // Get view model data
        val multiplayerGameUsersViewModel: MultiplayerGameUsersViewModel =
            ViewModelProvider(this).get(gameCode, MultiplayerGameUsersViewModel::class.java)
        // The view model is fetched with the game code as its key, so each game gets its own
        // instance in this fragment's store. Each emitted list replaces the adapter with a new one
        // built from the users and quizzesCount. The observer is tied to the fragment, not its
        // view, so an emission after onDestroyView finds a null binding and does nothing.
        val multiplayerGameUsersLiveData: LiveData<List<MultiplayerUser>> =
            multiplayerGameUsersViewModel.getMultiplayerGameUsersLiveData(
                MultiplayerGameUsersViewModel.GAME_REF, gameCode
            )

        // set observers to the live data
        multiplayerGameUsersLiveData.observe(this) { users ->
            _binding?.scoreRecyclerView?.adapter =
                MultiplayerUsersScoreAdapter(users, quizzesCount)
        }


        return _binding!!.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

}
