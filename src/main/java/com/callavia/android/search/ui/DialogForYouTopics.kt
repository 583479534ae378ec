/*
 * Lists the reader's saved for-you sections under a leading "recommended" entry in a bottom sheet.
 * It checks the topic currently chosen, and on a tap it hands that topic to a callback and closes.
 * create has to be used to open it, because it supplies the selected topic, the callback and the
 * sheet style, which exist only in memory. An instance recreated without the callback closes
 * itself at once.
 */
package com.callavia.android.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.DialogForYouTopicsBinding
import com.callavia.android.databinding.ItemForYouDialogBinding
import com.callavia.android.db.Prefs

/**
 * Bottom sheet to pick which of the reader's for-you topics the feed shows ("recommended" first);
 * the picked topic is handed to the listener.
 */
class DialogForYouTopics : BottomSheetDialogFragment(R.layout.dialog_for_you_topics) {

    lateinit var binding: DialogForYouTopicsBinding
    /**
     * Compared for equality with each row's topic to decide which row shows the checkmark.
     */
    private var selectedTopic = ""
    private var listener: ((String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (listener == null) {
            // Recreated by the system without its listener: a pick would go nowhere
            dismissAllowingStateLoss()
            return
        }
        binding = DialogForYouTopicsBinding.bind(view)

        // toMutableList makes a copy, so inserting the leading entry leaves the stored sections
        // list as it is.
        val topics = Prefs.forYouSections.toMutableList()
        // Index 0, so the rows read "recommended" first, then the saved sections in stored order.
        topics.add(0, "recommended")

        binding.rvTopics.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTopics.adapter = TopicsAdapter(topics)
    }

    class TopicHolder(val binding: ItemForYouDialogBinding) : RecyclerView.ViewHolder(binding.root)

    inner class TopicsAdapter(private val topics: List<String>) : RecyclerView.Adapter<TopicHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
            return TopicHolder(ItemForYouDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: TopicHolder, position: Int) {
            val topic = topics[position]
            with(holder.binding) {
                tvTitle.text = ProfileConfig.getTopicLabel(root.context, topic)
                // INVISIBLE keeps the mark's space on unchecked rows, and each bind sets it anew
                // because holders are reused.
                ivCheckmark.visibility = if (topic == selectedTopic) View.VISIBLE else View.INVISIBLE
                ivCheckmark.setColorFilter(CustomizationConfig.forYouFeedSectionAccentColor)
            }
            holder.itemView.setOnClickListener {
                // Listener first, then close; the listener is non-null here, since onViewCreated
                // dismissed the sheet otherwise.
                listener?.invoke(topic)
                dismiss()
            }
        }

        override fun getItemCount() = topics.size
    }

    companion object {
        fun create(selectedTopic: String, manager: FragmentManager, listener: (String) -> Unit): DialogForYouTopics {
            val dialog = DialogForYouTopics()
            dialog.selectedTopic = selectedTopic
            dialog.listener = listener
            // The style is set before show so that it applies when the dialog is built.
            dialog.setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme)
            dialog.show(manager, "dialog")
            return dialog
        }
    }
}
