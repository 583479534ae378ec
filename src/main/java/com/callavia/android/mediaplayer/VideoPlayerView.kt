/*
 * A view that shows a card's thumbnail with a play button and starts the shared VideoPlayer in its
 * embedded PlayerView when either one is tapped. Taps do nothing until setData wires the
 * thumbnail, play and fullscreen buttons. playVideo hides the preview, hands the card and the view
 * to VideoPlayer, and registers a listener. That listener toggles the fullscreen button and
 * restores the preview when the player is released.
 */
package com.callavia.android.mediaplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.databinding.VideoPlayerViewBinding
import com.callavia.android.feed.model.Card
import com.callavia.android.utilities.activity

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * happens before the binding below. bind needs the inflated children to exist.
     */
    init {
        inflate(context, R.layout.video_player_view, this)
    }

    val binding = VideoPlayerViewBinding.bind(this)

    /**
     * Lets the host veto playback. When canProceed returns false, a tap on the thumbnail or play
     * button does nothing.
     */
    interface ClickInterceptor {
        fun canProceed(): Boolean
    }

    fun setData(card: Card, interceptor: ClickInterceptor? = null) {
        if (card.thumbnail.isNotEmpty()) {
            Picasso.get().load(card.thumbnail).into(binding.ivThumbnail)
        }
        binding.ivPlay.visibility = View.VISIBLE
        binding.ivThumbnail.setOnClickListener {
            interceptor?.let {
                if (!it.canProceed()) {
                    return@setOnClickListener
                }
            }
            playVideo(card)
        }
        binding.ivPlay.setOnClickListener {
            interceptor?.let {
                if (!it.canProceed()) {
                    return@setOnClickListener
                }
            }
            playVideo(card)
        }

        binding.ivFullScreen.setOnClickListener {
            // The player is detached from the inline view while the dialog uses it, then
            // reattached in the callback passed to the dialog. VideoPlayer.exoPlayer must be
            // non-null when fullscreen is tapped, or the !! throws.
            binding.videoView.player = null

            DialogFullScreenVideo.newInstance(
                activity().supportFragmentManager,
                VideoPlayer.exoPlayer!!
            ) {
                binding.videoView.player = VideoPlayer.exoPlayer
            }
        }
    }

    private fun playVideo(card: Card) {
        binding.ivPlay.visibility = View.GONE
        binding.ivThumbnail.visibility = View.GONE

        VideoPlayer.setCard(card, binding.videoView)
        // Pause and resume only hide or show the fullscreen button. The thumbnail and play button
        // come back only on onReleased.
        VideoPlayer.addListener(object : VideoPlayer.PlayerListener {
            override fun onPaused() {
                binding.ivFullScreen.visibility = View.GONE
            }

            override fun onResumed() {
                binding.ivFullScreen.visibility = View.VISIBLE
            }

            override fun onReleased() {
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivThumbnail.visibility = View.VISIBLE
                binding.ivFullScreen.visibility = View.GONE
            }
        })
    }
}
