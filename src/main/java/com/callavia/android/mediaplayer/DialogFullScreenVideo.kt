/*
 * Shows a video full screen inside a dialog, in one of two ways: by attaching an ExoPlayer the
 * caller already has to the dialog's player view, or by building a Card from a Marker, loading it
 * through VideoPlayer and seeking to the marker's seconds once playback is ready. Both newInstance
 * overloads set the fields before calling show, and onViewCreated reads them. The dismiss listener
 * runs whenever the dialog closes.
 */
package com.callavia.android.mediaplayer

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.ExoPlayer
import com.callavia.android.R
import com.callavia.android.databinding.DialogFullscreenVideoBinding
import com.callavia.android.feed.model.Card
import com.callavia.android.feed.model.Marker
import com.callavia.android.utilities.setFullscreen

class DialogFullScreenVideo : DialogFragment(R.layout.dialog_fullscreen_video) {
    lateinit var dismissListener: () -> Unit
    var marker: Marker? = null

    /**
     * Set only by the first newInstance overload, and read only when marker is null.
     */
    lateinit var player: ExoPlayer
    lateinit var binding: DialogFullscreenVideoBinding

    companion object {
        fun newInstance(
            manager: FragmentManager,
            player: ExoPlayer?,
            listener: () -> Unit
        ) {
            // With a null player no dialog is shown, and the listener is never called.
            if (player != null) {
                DialogFullScreenVideo().apply {
                    this.player = player
                    this.dismissListener = listener
                    this.show(manager, "fullscreen_video")
                }
            }
        }

        fun newInstance(
            manager: FragmentManager,
            marker: Marker,
            listener: () -> Unit
        ) {
            DialogFullScreenVideo().apply {
                this.dismissListener = listener
                this.marker = marker
                this.show(manager, "fullscreen_video")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NORMAL,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogFullscreenVideoBinding.bind(view)
        // A dialog created without newInstance, such as one the fragment manager restores, has no
        // listener set, so it closes at once.
        if (!::dismissListener.isInitialized) {
            dismiss()
            return
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // A null marker means the player overload was used.
        if (marker == null) {
            binding.vvFullscreen.player = player
        } else {
            // Missing marker fields become empty strings in the Card.
            val assetId = marker?.assetId ?: ""
            val assetTitle = marker?.assetTitle ?: ""
            val assetSummary = marker?.assetSummary ?: ""
            val assetUpdateTime = marker?.assetUpdateTime ?: ""
            val contentUrl = marker?.resourceUrl ?: ""
            val card =
                Card(
                    title = assetTitle,
                    uuid = assetId,
                    pubDate = assetUpdateTime,
                    summary = assetSummary,
                    resourceUrl = contentUrl
                )
            VideoPlayer.setCard(card, binding.vvFullscreen)
            // The listener is added to the VideoPlayer object, not to this dialog.
            VideoPlayer.addListener(object : VideoPlayer.PlayerListener {
                // Jump to the marker's position once playback is ready
                override fun onReady() {
                    // A marker with no seconds plays from 0.
                    VideoPlayer.seekTo(marker?.seconds ?: 0)
                }
            })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The guard keeps onDismiss from failing when onViewCreated dismissed a dialog that had no
        // listener.
        if (::dismissListener.isInitialized) {
            dismissListener()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the full-screen layout and black background are applied
        // here.
        dialog?.window?.apply {
            setFullscreen()
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
    }
}
