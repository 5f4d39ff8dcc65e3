/*
 * Shows the given leaderboard types as pager tabs for either the month of a hyphenated date string
 * or the month before it. The types travel through the arguments as enum names and are restored in
 * onCreate. The date also comes from the arguments; when it is absent, it is fetched
 * asynchronously through FunctionsUtil. initByDate stores the date and labels the two month chips,
 * then calls updateSelection. updateSelection rebuilds the title, the pager adapter and the tab
 * mediator, and each chip toggle calls it again.
 */
package com.brirorix.crosswords.view.fragments.leaderboards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brirorix.crosswords.R
import com.brirorix.crosswords.databinding.DialogFragmentMultiplayerLeaderboardsBinding
import com.brirorix.crosswords.firebase.functions.FunctionsUtil
import com.brirorix.crosswords.leaderboards.LeaderboardType
import com.brirorix.crosswords.view.viewpager.transformer.ZoomOutPageTransformer
import com.google.android.material.tabs.TabLayoutMediator

class MultiplayerLeaderboardsDialogFragment : DialogFragment() {

    /**
     * Creates one page per leaderboard type, in list order, and hands the same date string to
     * every page's fragment.
     */
    private class MultiplayerLeaderboardsPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        var types: List<LeaderboardType>,
        var date: String
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return types.size
        }

        override fun createFragment(position: Int): Fragment {
            return types[position].getLeaderboardFragment(date)
        }
    }

    private var _binding: DialogFragmentMultiplayerLeaderboardsBinding? = null

    lateinit var leaderboards: List<LeaderboardType>

    private var date: String? = null

    /**
     * Decides whether updateSelection and the chip listeners show the current month or the
     * previous one; it starts on the current month.
     */
    private var isCurMonthSelected = true

    private var tabLayoutMediator: TabLayoutMediator? = null

    companion object {
        private const val LEADERBOARDS_TYPES_KEY = "LEADERBOARDS_TYPES_KEY"
        private const val DATE_KEY = "DATE_KEY"

        fun newInstance(leaderboards: List<LeaderboardType>, date: String?) : MultiplayerLeaderboardsDialogFragment {
            val fragment = MultiplayerLeaderboardsDialogFragment()
            val args = Bundle()
            // A Bundle cannot hold the enum list directly, so each type is stored by name; valueOf
            // in onCreate turns the names back and throws on an unknown name.
            args.putStringArrayList(LEADERBOARDS_TYPES_KEY, ArrayList(leaderboards.map { it.name }))
            args.putString(DATE_KEY, date)
            fragment.arguments = args
            return fragment
        }
    }

    private fun getCurMonthAndYear(): Pair<Int, Int>? {
        return date?.let {
            // The first hyphen-separated part is ignored, the second is the month and the third is
            // the year, so "x-3-2000" gives (3, 2000); toInt throws on non-numeric parts.
            val (_, month, year) = it.split("-")
            Pair(month.toInt(), year.toInt())
        }
    }

    private fun getPrevMonthAndYear(): Pair<Int, Int>? {
        return date?.let {
            val (curMonth, curYear) = getCurMonthAndYear()!!
            // January wraps to December of the previous year, so (1, 2000) becomes (12, 1999); any
            // other month just decreases by one.
            if (curMonth == 1) Pair(12, curYear - 1) else Pair(curMonth - 1, curYear)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leaderboards = requireArguments().getStringArrayList(LEADERBOARDS_TYPES_KEY)!!.map { LeaderboardType.valueOf(it) }
        date = requireArguments().getString(DATE_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentMultiplayerLeaderboardsBinding.inflate(inflater, container, false)


        // A date from the arguments sets up the view at once; otherwise setup waits for the
        // fetched date.
        date?.let { initByDate(it) }
            ?: FunctionsUtil.getDailyTime {
                // The callback can arrive after the view is destroyed or the fragment is removed,
                // and setting up then would touch a released binding.
                if (_binding == null || !isAdded) return@getDailyTime
                initByDate(it.curDate)
            }

        // Only checking a chip changes the month. Unchecking the active chip is undone by the two
        // lines below, so exactly one chip ends up checked.
        _binding?.curMonthChip?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!isCurMonthSelected) {
                    isCurMonthSelected = true
                    updateSelection()
                }
            }
            _binding?.curMonthChip?.isChecked = isCurMonthSelected
            _binding?.prevMonthChip?.isChecked = !isCurMonthSelected
        }

        _binding?.prevMonthChip?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (isCurMonthSelected) {
                    isCurMonthSelected = false
                    updateSelection()
                }
            }
            _binding?.curMonthChip?.isChecked = isCurMonthSelected
            _binding?.prevMonthChip?.isChecked = !isCurMonthSelected
        }

        return _binding!!.root
    }

    private fun initByDate(date: String) {
        // A date that does not split into three parts is ignored, so the chips stay as laid out
        // and the pager gets no adapter.
        if (date.split("-").size != 3)
            return
        // The date is stored so that getCurMonthAndYear and getPrevMonthAndYear can read it.
        this@MultiplayerLeaderboardsDialogFragment.date = date

        val (curMonth, curYear) = getCurMonthAndYear()!!
        val (prevMonth, prevYear) = getPrevMonthAndYear()!!
        _binding?.apply {
            monthChoiceLayout?.visibility = View.VISIBLE

            curMonthChip?.text = getString(R.string.dialog_multiplayer_chip_text, curMonth, curYear)
            prevMonthChip?.text = getString(R.string.dialog_multiplayer_chip_text, prevMonth, prevYear)

            curMonthChip?.isChecked = isCurMonthSelected
            prevMonthChip?.isChecked = !isCurMonthSelected
        }

        updateSelection()
    }

    override fun onDestroyView() {
        // The binding is cleared because the view no longer exists, and late callbacks check for
        // this.
        _binding = null
        super.onDestroyView()
    }

    private fun updateSelection() {
        val (selectedMonth, selectedYear) = if (isCurMonthSelected) getCurMonthAndYear()!! else getPrevMonthAndYear()!!
        _binding?.titleTv?.text = getString(R.string.dialog_multiplayer_leaderboards_title, selectedMonth, selectedYear)
        // The page date always uses day 01 with an unpadded month, e.g. month 3 of 2000 gives
        // "01-3-2000". A fresh adapter makes every page reload for the new month.
        _binding?.pager?.adapter = MultiplayerLeaderboardsPagerAdapter(childFragmentManager, lifecycle, leaderboards, "01-$selectedMonth-$selectedYear")

        _binding?.pager?.setPageTransformer(ZoomOutPageTransformer())

        // Keeps up to three pages on each side of the current one alive, so swiping between nearby
        // leaderboards does not recreate them.
        _binding?.pager?.offscreenPageLimit = 3

        // Tab titles come from the same list that sizes the adapter, so positions match. The
        // mediator of the month shown before lets go of the tabs and the pager first.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(_binding!!.tabLayout, _binding!!.pager) { tab, position ->
            tab.text = leaderboards[position].title
        }.apply { attach() }
    }
}
