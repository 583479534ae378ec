/*
 * Binds a fixed list of feed cards to video rows in a RecyclerView, showing title, optional
 * source, formatted date, thumbnail, optional flag label, bookmark state and a playing-now marker.
 * The adapter tracks one selected card by uuid: setSelectedPosition stores it and rebinds every
 * row, and onBindViewHolder compares each card's uuid with it to toggle the marker. Sharing is
 * handled here directly, while bookmark taps and row taps are forwarded to the VideoListListener,
 * which decides what follows.
 */
package com.callavia.android.videolist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemVideoBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Card
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.share
import java.text.SimpleDateFormat
import java.util.Locale

class VideoListAdapter(
    private val cards: List<Card>,
    private val listener: VideoListListener
) : RecyclerView.Adapter<VideoListAdapter.VideoListHolder>() {

    interface VideoListListener {
        fun onBookmark(card: Card)
        fun onSelected(card: Card)
    }

    /**
     * Uuid of the card whose row shows the playing-now marker; it changes only through
     * setSelectedPosition.
     */
    private var selectedId: String = ""

    class VideoListHolder(
        var binding: ItemVideoBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoListHolder {
        return VideoListHolder(
            ItemVideoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: VideoListHolder, position: Int) {
        val card = cards[position]

        holder.binding.tvTitle.text = card.title

        // Both branches set visibility because holders are recycled. When a source exists, its
        // visibility comes from CustomizationConfig rather than being forced to visible.
        when (card.source.isEmpty()) {
            true -> holder.binding.tvSource.visibility = View.GONE
            false -> {
                holder.binding.tvSource.text = card.source
                holder.binding.tvSource.visibility = CustomizationConfig.blockSourceVisibility
            }
        }

        // A new formatter is built on every bind. It gives an abbreviated month name, a two-digit
        // day and a four-digit year, with the month name in the device's default locale.
        holder.binding.tvDate.text = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(card.date)
        holder.binding.ivThumbnail.loadImageFromUrl(card.imageUrl)

        val playingNow = selectedId == card.uuid
        holder.binding.clPlayingNow.visibility = when (playingNow) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        when (card.flags.isEmpty()) {
            true -> holder.binding.tvFlag.visibility = View.GONE
            false -> {
                // Recycled views may have hidden the flag for an earlier card
                holder.binding.tvFlag.visibility = View.VISIBLE
                holder.binding.tvFlag.setBackgroundColor(card.flagColor)
                holder.binding.tvFlag.text = card.flags
            }
        }

        holder.binding.ivShare.setOnClickListener {
            card.share(holder.binding.root.context)
        }

        // The icon reflects the database state at bind time, so after a bookmark is toggled the
        // row changes only when it is bound again.
        holder.binding.ivBookmark.setImageResource(
            if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark
        )

        holder.binding.ivBookmark.setOnClickListener {
            listener.onBookmark(card)
        }

        holder.itemView.setOnClickListener {
            listener.onSelected(card)
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * Takes a card rather than a position. All rows are refreshed because the position of the
     * previously marked row is not kept, and that row needs its marker cleared.
     */
    fun setSelectedPosition(card: Card) {
        selectedId = card.uuid
        notifyDataSetChanged()
    }
}
