/*
 * Serves one of two FavoritesViewModel lists, chosen by isSelected. One is the selected topics,
 * each with a remove button and a drag handle. The other is the available topics, each with an add
 * button. The topics property reads the view model on every access, so counts and binds use its
 * current lists and the adapter holds no copy. Button taps only call the view model, and the
 * adapter issues no notify calls itself. Dragging starts through the optional ItemTouchHelper when
 * the handle is pressed.
 */
package com.callavia.android.sections.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemFavoritesBinding
import com.callavia.android.sections.viewmodel.FavoritesViewModel

/**
 * Favourite sections of the slider: the selected ones (removable, reordered by dragging the handle)
 * or the available ones (to add).
 */
class FavoritesAdapter(
    private val viewModel: FavoritesViewModel,
    private val isSelected: Boolean,
    private val touchHelper: ItemTouchHelper? = null
) : RecyclerView.Adapter<FavoritesAdapter.FavoriteHolder>() {

    class FavoriteHolder(val binding: ItemFavoritesBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This is a getter rather than a stored list, so changes made in the view model are seen the
     * next time the adapter counts or binds.
     */
    private val topics: List<String>
        get() = if (isSelected) viewModel.selectedTopics else viewModel.availableTopics

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteHolder {
        return FavoriteHolder(
            ItemFavoritesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: FavoriteHolder, position: Int) {
        val topic = topics[position]
        with(holder.binding) {
            root.setBackgroundColor(CustomizationConfig.sectionCellBackgroundColor)
            tvTopic.text = topic
            tvTopic.setTextColor(CustomizationConfig.sectionTextColor)
            // The divider is hidden on the last row. For example, with 3 topics, rows 0 and 1 show
            // it and row 2 does not.
            vDivider.visibility = if (position < topics.size - 1) View.VISIBLE else View.GONE

            bAdd.setText(if (isSelected) R.string.remove else R.string.add)
            CustomizationConfig.setSelectedColors(bAdd)
            bAdd.setOnClickListener {
                // A selected row removes its topic and an available row adds it. The button text
                // set above matches that choice.
                if (isSelected) viewModel.removeTopic(topic) else viewModel.selectTopic(topic)
            }

            ivMove.visibility = if (isSelected) View.VISIBLE else View.GONE
            ivMove.setColorFilter(CustomizationConfig.sectionTextColor)
            // When a finger goes down on the handle, the holder is passed to touchHelper to start
            // a drag; with no helper, nothing happens. Returning false leaves the event
            // unconsumed.
            ivMove.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    touchHelper?.startDrag(holder)
                }
                false
            }
        }
    }

    override fun getItemCount(): Int = topics.size
}
