/*
 * Sends seek bar drags to the shared AudioPlayer.
 */
package com.callavia.android.mainactivity.fragment

import android.widget.SeekBar

import com.callavia.android.mediaplayer.AudioPlayer

class DialogAudioPlayerSeekBarListener internal constructor() : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress changes made from code are skipped, so updating the bar programmatically never
        // triggers a seek.
        if(fromUser) AudioPlayer.seekTo(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // nothing happens
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // nothing happens
    }
}
