/*
 * Routes taps on a RecyclerView's rows to one listener. Every row view that attaches gets the same
 * click listener, which turns the view into its adapter position and passes that on.
 */
package com.brirorix.crosswords.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirorix.crosswords.R

/**
 * Tells a listener which row of a RecyclerView was tapped. It is kept on the RecyclerView under
 * the tag R.id.item_click_support, so adding it again gives the same one.
 */
class ItemClickSupport private constructor(private val recyclerView: RecyclerView) {

    private var onItemClickListener: OnItemClickListener? = null

    private val onClickListener = View.OnClickListener { v ->
        val position = recyclerView.getChildAdapterPosition(v)
        // A row on its way out has no position any more.
        if (position != RecyclerView.NO_POSITION) {
            onItemClickListener?.onItemClicked(recyclerView, position, v)
        }
    }

    init {
        // The tag lets addTo find this instance. The attach listener sees only rows attached from
        // now on, so rows already on screen get no click listener until they attach again.
        recyclerView.setTag(R.id.item_click_support, this)
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Replaces any click listener already set on the row's root view.
                view.setOnClickListener(onClickListener)
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }

    /**
     * Passing null stops delivery while the rows keep their click listener; returns this for
     * chaining.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?): ItemClickSupport {
        onItemClickListener = listener
        return this
    }

    interface OnItemClickListener {
        fun onItemClicked(recyclerView: RecyclerView?, position: Int, v: View?)
    }

    companion object {
        fun addTo(view: RecyclerView): ItemClickSupport =
            view.getTag(R.id.item_click_support) as? ItemClickSupport ?: ItemClickSupport(view)
    }
}
