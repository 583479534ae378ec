/*
 * Shows the cards of one feed block as a scrollable video list and plays the chosen card in the
 * shared VideoPlayer above it. The block and starting index arrive through static companion
 * fields, so newInstance must set them before the activity starts. setVideo is the single entry
 * point for every selection: taps, repeat, shuffle, the start position and auto-advance. It first
 * runs the access check, then fills the header, counts plays for ads and hands the card to the
 * player. A fullscreen flag, toggled by a button and undone by Back, switches the layout between a
 * 200dp player and a full-height one.
 */
package com.callavia.android.videolist

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.BaseActivity
import com.callavia.android.databinding.ActivityVideoListBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.Card
import com.callavia.android.mediaplayer.VideoPlayer
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.dpToPx
import com.callavia.android.utilities.exitFullscreen
import com.callavia.android.utilities.isNagPaywall
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.setFullscreen
import com.callavia.android.utilities.share
import com.callavia.android.utilities.showMeterMessage
import com.callavia.android.utilities.showPaywall
import com.callavia.android.utilities.showUpgradeMessage
import com.callavia.android.utilities.verifyCard
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Relies on the companion's block having been set by newInstance; otherwise onCreate finishes at
 * once.
 */
class VideoListActivity : BaseActivity() {

    lateinit var binding: ActivityVideoListBinding
    /**
     * Holds a copy of the block's assets, so shuffling reorders only this list and repeat can
     * rebuild the original order from the block.
     */
    private lateinit var cards: MutableList<Card>
    private var cardSelected: Card? = null
    private lateinit var adapter: VideoListAdapter
    private lateinit var manager: LinearLayoutManager
    /**
     * Counts successful selections since the last ad, and is reset to zero whenever an ad is
     * requested.
     */
    private var videoCount = 0
    private var isFullScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The static block is unset when the activity starts without newInstance, for example
        // after the process is recreated, so there is nothing to show.
        if (!hasBlock()) {
            finish()
            return
        }
        binding = ActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyScreenInsets(binding.clActionBar)
        binding.clActionBar.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivBack.setColorFilter(CustomizationConfig.navBarTextColor)
        binding.ivLogo.let { ProfileConfig.loadHeader(it) }

        // The ArrayList constructor copies the assets, which keeps the block's list untouched by
        // shuffle.
        cards = ArrayList<Card>(block.assets)
        manager = LinearLayoutManager(this)
        binding.rvVideos.layoutManager = manager
        adapter = VideoListAdapter(
            cards,
            object : VideoListAdapter.VideoListListener {
                override fun onBookmark(card: Card) {
                    PromptUtil.triggerObdeVikPrompt(this@VideoListActivity, "asset_card_bookmark")
                    DbUtil.toggleBookmark(card)
                    updateBookmark(card)
                }

                override fun onSelected(card: Card) {
                    setVideo(card)
                }
            })

        binding.rvVideos.adapter = adapter

        // Restores the block's original order and restarts from the first card; this throws if the
        // block has no assets.
        binding.ivRepeat.setOnClickListener {
            cards.clear()
            cards.addAll(block.assets)
            adapter.notifyDataSetChanged()
            setVideo(cards[0])
        }

        binding.ivShuffle.setOnClickListener {
            cards.shuffle()
            adapter.notifyDataSetChanged()
            setVideo(cards[0])
        }

        // position comes from newInstance and must be a valid index into the block's assets.
        setVideo(cards[position])

        binding.ivFullScreen.setOnClickListener {
            if (!isFullScreen)
                setFullScreenMode()
            else
                exitFullScreenMode()
        }
    }

    private fun setFullScreenMode() {
        isFullScreen = true

        binding.clMain.setBackgroundColor(Color.BLACK)
        binding.clActionBar.visibility = View.GONE
        // A height of 0 combined with top and bottom constraints makes the player stretch to fill
        // the parent.
        binding.videoView.layoutParams.height = 0

        ConstraintSet().run {
            clone(binding.clMain)
            connect(R.id.videoView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            applyTo(binding.clMain)
        }

        window.setFullscreen()
    }

    private fun exitFullScreenMode() {
        isFullScreen = false

        binding.clMain.setBackgroundColor(Color.WHITE)
        binding.clActionBar.visibility = View.VISIBLE
        binding.videoView.layoutParams.height = dpToPx(200.0f, this)

        // Reverses setFullScreenMode: the bottom constraint is dropped so the fixed 200dp height
        // applies again.
        ConstraintSet().run {
            clone(binding.clMain)
            connect(R.id.videoView, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.BOTTOM, 0)
            applyTo(binding.clMain)
        }

        // Runs on lifecycleScope, so the one-second delayed window change is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(1000L)
            window.exitFullscreen()
        }
    }

    /**
     * If access is denied, the previous selection and the play count are left unchanged and
     * nothing starts playing.
     */
    private fun setVideo(card: Card) {
        if (shouldShowPaywall(card))
            return

        cardSelected = card
        videoCount++

        binding.tvTitle.text = card.title

        if (card.source.isEmpty())
            binding.tvSource.visibility = View.GONE
        else {
            binding.tvSource.text = card.source
            binding.tvSource.visibility = CustomizationConfig.blockSourceVisibility
        }

        if (card.summary.isEmpty())
            binding.clDescription.visibility = View.GONE
        else {
            binding.tvDescription.text = card.summary
            binding.clDescription.visibility = View.VISIBLE
            binding.clDescription.setOnClickListener {
                CardDetailsBottomDialog
                    .create(card) { updateBookmark(card) }
                    .show(supportFragmentManager, "card")
            }
        }

        if (card.flags.isEmpty())
            binding.tvFlags.visibility = View.GONE
        else {
            binding.tvFlags.visibility = View.VISIBLE
            binding.tvFlags.text = card.flags
        }

        // Formats the date as an abbreviated month name, a two-digit day and a four-digit year in
        // the device locale.
        binding.tvDate.text = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(card.date)

        binding.ivShare.setOnClickListener { card.share(this) }
        binding.ivBookmark.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
            DbUtil.toggleBookmark(card)
            updateBookmark(card)
        }

        adapter.setSelectedPosition(card)
        updateBookmark(card)

        // Scrolls the chosen row into view 100 pixels below the top of the list.
        manager.scrollToPositionWithOffset(cards.indexOf(card), 100)

        var showAd = false
        // With an interval of 3, the fourth successful selection sets showAd and resets the count,
        // so the next ad comes four selections later.
        if (videoCount > MonetizationConfig.getVideoAdInterval(card)) {
            videoCount = 0
            showAd = true
        }

        VideoPlayer.setCard(cardSelected!!, binding.videoView, showAd)

        VideoPlayer.addListener(object : VideoPlayer.PlayerListener {
            override fun onReady() {
            }

            // Both an error and normal completion advance to the next card, and playNextVideo
            // stops at the end of the list.
            override fun onError(error: Exception) {
                runOnUiThread {
                    Toast.makeText(this@VideoListActivity, error.localizedMessage, Toast.LENGTH_SHORT).show()
                }
                playNextVideo()
            }

            override fun onCompleted() {
                playNextVideo()
            }

            override fun onPaused() {
            }

            override fun onResumed() {
            }

            override fun onReleased() {
            }
        })
    }

    /**
     * The header bookmark icon changes only for the card now playing, but the card's list row is
     * always redrawn so its own icon matches the database.
     */
    private fun updateBookmark(card: Card) {
        if (card.uuid == cardSelected?.uuid) {
            binding.ivBookmark.setImageResource(
                if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark
            )
        }
        adapter.notifyItemChanged(cards.indexOf(card))
    }

    private fun playNextVideo() {
        val index = cards.indexOf(cardSelected)
        // Stops after the last card: with 5 cards, index 4 is greater than 3, so nothing is
        // played. With no selection, indexOf gives -1 and the first card is played.
        if (index > cards.size - 2)
            return

        setVideo(cards[index + 1])
    }

    /**
     * Returns true when access is denied, after showing either an upgrade message or a paywall.
     * When access is granted but carries a message, a meter message is shown and the result is
     * false.
     */
    private fun shouldShowPaywall(card: Card): Boolean {
        val access = verifyCard(card)

        if (!access.access) {
            if (access.isNagPaywall()){
                binding.clRestricted.showUpgradeMessage(access, card.uuid)
            } else {
                binding.clRestricted.showPaywall(access, card.uuid, true)
            }
        } else if (!access.message.isNullOrEmpty()) {
            binding.clRestricted.showMeterMessage(access)
        }

        return !access.access
    }

    companion object {
        /**
         * Static state shared between newInstance and the next activity instance; it outlives the
         * activity and is overwritten on each launch.
         */
        var position = 0

        lateinit var block: Block

        private fun hasBlock() = ::block.isInitialized

        fun newInstance(context: Context, b: Block, p: Int) {
            block = b
            position = p
            context.startActivity(Intent(context, VideoListActivity::class.java))
        }
    }

    /**
     * Pauses playback when the screen leaves the foreground; onDestroy releases the player
     * completely.
     */
    override fun onPause() {
        VideoPlayer.pauseVideo()
        super.onPause()
    }

    override fun onDestroy() {
        VideoPlayer.releasePlayer()
        super.onDestroy()
    }

    /**
     * In fullscreen, Back only restores the normal layout; a second press closes the activity.
     */
    override fun onBackPressed() {
        if (isFullScreen)
            exitFullScreenMode()
        else
            super.onBackPressed()
    }
}
