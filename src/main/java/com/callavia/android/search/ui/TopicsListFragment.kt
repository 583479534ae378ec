/*
 * Lets the user choose "For You" topics from a list, saving the choice in Prefs and sending add
 * and remove events to analytics. The fragment shares the activity's OnboardingViewModel and fills
 * a RecyclerView whose rows are read straight from ProfileConfig.getForYouTopics(). A header row's
 * switch toggles every topic whose parent is that header, and a plain row toggles itself. Each
 * toggle goes through selectTopic, which rewrites the stored list and then calls updateAdapters to
 * redraw the rows, the placeholder and the view model's save-button flag. During onboarding,
 * leaving the screen with fewer than three topics clears the saved selection.
 */
package com.callavia.android.search.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.FragmentTopicsListBinding
import com.callavia.android.databinding.ItemTopicSelectBinding
import com.callavia.android.db.Prefs
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.search.model.ForYouTopic
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil

class TopicsListFragment : Fragment(R.layout.fragment_topics_list) {


    lateinit var binding: FragmentTopicsListBinding

    private lateinit var viewModel: OnboardingViewModel

    private val adapter = TopicsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentTopicsListBinding.bind(view)

        // The view model is fetched from the activity, so this fragment and anything else the
        // activity scopes the same way share one instance, including the showSaveButton value set
        // below.
        viewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)

        // Fill header title and description
        if (NavigationConfig.topicsHeaderTitle.isNotEmpty()) {
            // The config text replaces the layout's own text only when it is non-empty, so an
            // empty config value keeps the layout default.
            binding.tvHeader.text = NavigationConfig.topicsHeaderTitle
        }
        if (NavigationConfig.topicsHeaderDescription.isNotEmpty()) {
            binding.tvHeaderDescription.text = NavigationConfig.topicsHeaderDescription
        }

        binding.rvTopics.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTopics.adapter = adapter

        updateAdapters()

        // setup colors
        binding.scrollView.setBackgroundColor(CustomizationConfig.sectionBackgroundColor)
        binding.tvHeader.setTextColor(CustomizationConfig.sectionHeaderColor)
        binding.tvHeaderDescription.setTextColor(CustomizationConfig.sectionTextColor)
    }

    private fun updateAdapters() {
        // Posting runs the refresh after the current click or layout pass instead of inside it.
        // With 2 topics saved during onboarding, the placeholder shows and showSaveButton is
        // false. At 3 topics, the placeholder hides and the flag turns true.
        binding.rvTopics.post {
            adapter.notifyDataSetChanged()
            binding.tvPlaceholder.isVisible =
                viewModel.isOnboarding() && Prefs.getForYouSections().size < 3
            viewModel.showSaveButton.postValue(Prefs.getForYouSections().size > 2)
        }
    }

    /**
     * Works on a copy of the stored list. It adds the topic only if it is absent, so there are no
     * duplicates, and on deselect it removes the topic. It then writes the list back and refreshes
     * every row. Child toggles are never logged, and removals are logged only outside onboarding.
     */
    private fun selectTopic(topic: String, select: Boolean, isChild: Boolean) {
        val sectionsList = Prefs.getForYouSections().toMutableList()
        val bundle = Bundle()
        bundle.putString("topic_name", topic)
        if (select) {
            if (!sectionsList.contains(topic))
                sectionsList.add(topic)
            if (!isChild) { // do not log child clicks but save them
                AnalyticsCollector.sendFirebaseEvent(
                    "for_you_add_topic", bundle
                )
            }
        } else {
            sectionsList.remove(topic)
            if (!viewModel.isOnboarding() && !isChild) {
                AnalyticsCollector.sendFirebaseEvent(
                    "for_you_remove_topic", bundle
                )
            }
        }
        Prefs.setForYouSections(sectionsList)
        updateAdapters()
    }

    override fun onResume() {
        super.onResume()
        // The same screen is reported under a different name depending on whether onboarding is
        // running.
        AnalyticsCollector.sendScreenEvent(if (viewModel.isOnboarding()) "Topics" else "Settings (Topic)")
    }

    override fun onStop() {
        // A partial onboarding choice is not kept. For example, leaving with 2 topics selected
        // stores an empty list.
        if (viewModel.isOnboarding() && Prefs.getForYouSections().size < 3) {
            Prefs.setForYouSections(emptyList())
        }
        super.onStop()
    }

    class TopicViewHolder(val binding: ItemTopicSelectBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TopicsAdapter : RecyclerView.Adapter<TopicViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
            val binding = ItemTopicSelectBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TopicViewHolder(binding)
        }

        /**
         * The adapter keeps no list of its own, so the count and rows follow ProfileConfig on each
         * call.
         */
        override fun getItemCount() = ProfileConfig.getForYouTopics().size

        override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
            val topic: ForYouTopic = ProfileConfig.getForYouTopics()[position]
            with(holder.binding) {
                tvTopic.text = topic.label
                CustomizationConfig.setSecondaryColor(switchSelect)
                if (topic.isHeader) {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                    tvTopic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                    tvTopic.setTypeface(null, Typeface.BOLD)
                    tvTopic.setTextColor(CustomizationConfig.sectionHeaderColor)
                    tvSelectAll.isVisible = true
                    // The header label comes from two checks. For example, a section with 3 topics
                    // all selected shows all_selected, and a section with one unselected topic
                    // shows select.
                    val hasChildren = ProfileConfig.getTopicsForSection(topic.name).size > 1
                    val checked = ProfileConfig.areAllTopicsSelectedForSection(topic.systemName)
                    tvSelectAll.text = getString(
                        if (hasChildren && checked) {
                            R.string.all_selected
                        } else if (hasChildren && !checked) {
                            R.string.select_all
                        } else if (!hasChildren && checked) {
                            R.string.selected
                        } else {
                            R.string.select
                        }
                    )

                    tvSelectAll.setTextColor(CustomizationConfig.sectionHeaderColor)
                    switchSelect.isChecked = checked
                    // Uses the checked value captured when the row was bound. Every topic whose
                    // parent matches this header is set to the opposite of that value, one
                    // selectTopic call each. Each call writes Prefs and posts a refresh. A topic
                    // whose systemName contains "/" counts as a child and is not logged.
                    switchSelect.setOnClickListener {
                        PromptUtil.triggerObdeVikPrompt(
                            it.context, if (viewModel.isOnboarding())
                                "onboarding_select_topics_toggle" else "profile_select_topics_toggle"
                        )
                        ProfileConfig.getForYouTopics().forEach {
                            if (it.parent == topic.name)
                                selectTopic(it.systemName, !checked, it.systemName.contains("/"))
                        }
                    }

                } else {
                    // Rows are recycled, so a plain row resets the background, text size,
                    // typeface, colour and select-all visibility that a header may have set on the
                    // same holder.
                    root.setBackgroundColor(CustomizationConfig.sectionCellBackgroundColor)
                    tvTopic.setTextColor(CustomizationConfig.sectionTextColor)
                    tvTopic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    tvTopic.setTypeface(null, Typeface.NORMAL)
                    tvSelectAll.isVisible = false
                    vSectionDivider.isVisible = false

                    switchSelect.isChecked =
                        Prefs.isForYouTopicSelected(topic.systemName)
                    holder.binding.switchSelect.setOnClickListener {
                        PromptUtil.triggerObdeVikPrompt(
                            it.context, if (viewModel.isOnboarding())
                                "onboarding_select_topics_toggle" else "profile_select_topics_toggle"
                        )
                        // The current state is read from Prefs at click time, not taken from the
                        // bound value, so the toggle follows what is actually stored. Passing
                        // false means the change is logged as a topic event.
                        selectTopic(topic.systemName, !Prefs.isForYouTopicSelected(
                            topic.systemName
                        ), false)
                    }
                }
            }
        }

    }
}
