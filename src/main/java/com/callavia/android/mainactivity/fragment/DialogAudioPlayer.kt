/*
 * Shows the playing audio card in a bottom sheet, with playback controls, a summary and a queue
 * that can be reordered. The shared MainViewModel supplies the queue list and the playing card.
 * Drag and remove actions edit the list this fragment receives. Each time the playing card
 * changes, the observer fills the header, registers the player listener, redraws the queue and
 * loads a summary on an IO coroutine. The listener sends player events to the UI thread, and
 * onDismiss unregisters it.
 */
package com.callavia.android.mainactivity.fragment

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.DialogAudioPlayerBinding
import com.callavia.android.databinding.ItemAudioDialogBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.di.AppModule
import com.callavia.android.feed.model.Card
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mediaplayer.AudioPlayer
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.getWindowHeight
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.setProgressAnimation
import com.callavia.android.utilities.share
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class DialogAudioPlayer : BottomSheetDialogFragment() {
    lateinit var binding: DialogAudioPlayerBinding
    private lateinit var viewModel: MainViewModel
    /**
     * Queue list taken from the view model. The adapter reads it by position, and drag and remove
     * change it in place.
     */
    private lateinit var cards: MutableList<Card>
    /**
     * Set by the observer and null until the first card arrives. It decides which row counts as
     * playing and which bookmark state is shown.
     */
    private var currentCard: Card? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAudioPlayerBinding.inflate(inflater, container, false)
        binding.root.setBackgroundColor(CustomizationConfig.blockBackgroundColor)
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        cards = viewModel.audioCards
        // Sets the icon from the player's current state before any listener event arrives.
        updatePlayButton()
        binding.apply {
            tvTitle.setTextColor(CustomizationConfig.blockTextColor)
            tvSource.visibility = CustomizationConfig.blockSourceVisibility
            tvSource.setTextColor(CustomizationConfig.blockTextColor)
            tvDescription.setTextColor(CustomizationConfig.blockTextColor)
            tvPosition.setTextColor(CustomizationConfig.blockTextColor)
            tvLength.setTextColor(CustomizationConfig.blockTextColor)
            seekBar.progressTintList = ColorStateList.valueOf(CustomizationConfig.blockAccentColor)
            ivPlay.setOnClickListener { AudioPlayer.togglePlayer() }
            // Duration is read once when the sheet opens. onReady sets it again when a new track
            // is ready, and onProgress uses the same millisecond scale.
            seekBar.max = AudioPlayer.duration.toInt()
            tvLength.text = formatMillis(AudioPlayer.duration.toInt())
            clMain.setOnClickListener { dismiss() }
            seekBar.setOnSeekBarChangeListener(DialogAudioPlayerSeekBarListener())
            tvForward.setOnClickListener { AudioPlayer.seekForward() }
            tvBack.setOnClickListener { AudioPlayer.seekBack() }
            rvCards.layoutManager = LinearLayoutManager(requireContext())
            rvCards.adapter = CardAdapter()
            // Drag up or down to reorder the queue
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
                ) {
                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        // Moves the dragged card to the target index. For example, dragging row 0
                        // onto row 2 shifts the old rows 1 and 2 up by one. The notify call uses
                        // the positions from before the move.
                        val card = cards[viewHolder.absoluteAdapterPosition]
                        cards.remove(card)
                        cards.add(target.absoluteAdapterPosition, card)
                        rvCards.adapter?.notifyItemMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                        return true
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                    }

                }).attachToRecyclerView(rvCards)

        }
        setObservers()
        AnalyticsCollector.sendScreenEvent("Player (Audio)")
        return binding.root
    }

    private fun setObservers() {
        // Runs for each newly played card. It registers the listener again each time and redraws
        // every row so the highlight and remove button follow the new card.
        viewModel.audioCardPlaying.observe(viewLifecycleOwner) { card ->
            currentCard = card
            AudioPlayer.addListener(listener)
            binding.apply {
                tvTitle.text = card.title
                tvSource.text = card.source
                ivThumb.loadImageFromUrl(card.thumbnail, R.drawable.audio_bg)
                rvCards.adapter?.notifyDataSetChanged()

                ivShare.setOnClickListener { card.share(requireContext()) }
                updateBookmark()
                // The bookmark is toggled in the database and then read back, so the icon shows
                // the stored state.
                ivBookmark.setOnClickListener { v ->
                    PromptUtil.triggerObdeVikPrompt(
                        v.context,
                        "asset_card_bookmark"
                    )
                    DbUtil.toggleBookmark(card)
                    updateBookmark()
                }
            }
            loadDescription(card.uuid)
        }
    }

    /**
     * Picks the filled or outline icon by checking the database for currentCard.
     */
    private fun updateBookmark() {
        binding.run {
            ivBookmark.setImageResource(
                if (DbUtil.isBookmarked(currentCard?.uuid ?: "")) R.drawable.bookmark_fill
                else R.drawable.bookmark
            )
        }
    }

    private fun updatePlayButton() {
        binding.run {
            ivPlay.setImageResource(
                if (AudioPlayer.isPlaying()) R.drawable.ic_pause
                else R.drawable.ic_play
            )
        }
    }


    /**
     * Shows the progress bar and fetches the summary off the main thread. If the fetch fails, the
     * exception is logged and sent to Crashlytics. The description then stays empty and the
     * no-description text is shown, which also happens when the summary itself is empty.
     */
    private fun loadDescription(articleId: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            var description = ""
            activity?.runOnUiThread { binding.progressBar.visibility = View.VISIBLE }
            try {
                description =
                    AppModule.getArticleDetailRepository(requireContext()).getArticle(articleId).summary
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            activity?.runOnUiThread {
                binding.progressBar.visibility = View.GONE
                binding.tvDescription.text =
                    description.ifEmpty { getString(R.string.no_description) }
            }
        }
    }

    /**
     * Forwards player callbacks to the UI thread with runOnUiThread. If the fragment has no
     * activity, the callback does nothing.
     */
    private val listener = object : AudioPlayer.PlayerListener {
        override fun onReady() {
            activity?.runOnUiThread {
                binding.apply {
                    // Waits 100 ms, then stops the progress animation started by onCompleted or a
                    // row tap and shows the play or pause icon.
                    ivPlay.postDelayed({
                        ivPlay.clearAnimation()
                        updatePlayButton()
                    }, 100)

                    // Restores the toggle click handler that onCompleted and row taps remove while
                    // the next track loads.
                    ivPlay.setOnClickListener { AudioPlayer.togglePlayer() }
                    seekBar.max = AudioPlayer.duration.toInt()
                    tvLength.text = formatMillis(AudioPlayer.duration.toInt())
                }
            }
        }

        override fun onPaused() {
            activity?.runOnUiThread {
                updatePlayButton()

            }
        }

        override fun onResumed() {
            activity?.runOnUiThread { updatePlayButton() }

        }

        // Disables the play button and shows the progress animation while the track is over. If
        // the view model reports no more cards, the sheet closes.
        override fun onCompleted() {
            activity?.runOnUiThread {
                binding.ivPlay.apply {
                    setOnClickListener(null)
                    setProgressAnimation()
                }
                if (!viewModel.hasMoreAudioCards()) dismiss()
            }
        }

        // progress is in milliseconds, the same unit as seekBar.max, so it drives both the bar and
        // the position label.
        override fun onProgress(progress: Int) {
            activity?.runOnUiThread {
                binding.apply {
                    seekBar.progress = progress
                    tvPosition.text = formatMillis(progress)

                }
            }
        }
    }

    private inner class CardAdapter : RecyclerView.Adapter<CardHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
            return CardHolder(
                ItemAudioDialogBinding.inflate(
                    layoutInflater, parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val card = cards[position]
            holder.binding.apply {
                ivThumb.loadImageFromUrl(card.thumbnail, R.drawable.audio_bg)
                tvTitle.text = card.title
                // vSelected is visible on every row except the playing card's row, where it is
                // hidden.
                vSelected.visibility = if (card != currentCard) View.VISIBLE else View.GONE
                ivRemove.apply {
                    // The playing card has no remove button, so the current card cannot be removed
                    // from the queue.
                    visibility = if (card == currentCard) View.GONE else View.VISIBLE
                    setOnClickListener {
                        // Removes the card by value and then redraws the whole list, so the
                        // remaining rows get new positions.
                        cards.remove(card)
                        this@CardAdapter.notifyDataSetChanged()
                    }
                }

            }
            // Tapping a row disables the play button and starts the progress animation. onReady
            // undoes both once the chosen card is ready.
            holder.itemView.setOnClickListener {
                binding.ivPlay.apply {
                    setOnClickListener(null)
                    setProgressAnimation()
                }
                viewModel.playCard(card)
            }
        }

        override fun getItemCount(): Int = cards.size

    }

    private class CardHolder(var binding: ItemAudioDialogBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Uses integer division and drops leftover milliseconds. For example, 125000 gives 125 s,
     * which is 2 min 5 s, shown as "02:05". 3725000 gives "62:05" because minutes are not wrapped
     * into hours. Zero or negative input returns "00:00".
     */
    private fun formatMillis(millisUntilFinished: Int): String {
        if (millisUntilFinished <= 0) return "00:00"

        val seconds = millisUntilFinished / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
    }

    /**
     * Unregisters the listener before the dialog closes, so later player events no longer update
     * this binding.
     */
    override fun onDismiss(dialog: DialogInterface) {
        AudioPlayer.removeListener(listener)
        super.onDismiss(dialog)
    }

    /**
     * Sets the sheet to the window height and expands it, so it opens at full height instead of
     * its collapsed height. If there is no activity, the height is 0.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = activity?.let { getWindowHeight(it) } ?: 0
            bottomSheet.layoutParams = layoutParams
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
