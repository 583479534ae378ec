/*
 * A dialog that plays a looping video with up to three configurable buttons, a close button and an
 * optional close countdown, and reports how it ended through onComplete. showDialog reads the
 * PathItem's actions to set the size, deeplink, video, close control and buttons, then shows the
 * window and sizes it. Each way out (decline, accept, close button, countdown reaching zero)
 * stores an overlay key in LocalStorage with its own interval, dismisses the dialog and passes a
 * PromotionResult with a matching code to onComplete. Decline, accept and close cancel the shared
 * countDownTimer so no further ticks run.
 */
package com.obdevik.promotion

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.obdevik.promotion.databinding.VideoModalBinding
import com.obdevik.promotion.logic.PopUpSizeProvider
import com.obdevik.promotion.model.PopUpSize
import com.obdevik.promotion.utils.Utils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RtVideoModal(content: Context) : RtModalBase(content) {
    /**
     * Seconds left on the close countdown, taken from rf_settings_close_seconds; the timer task
     * ends the dialog when it reads 0.
     */
    var countDown: Int = 0
    lateinit var binding:VideoModalBinding
    private lateinit var popUpSize: PopUpSize


    /**
     * One Timer shared by the countdown and every exit. A cancelled java.util.Timer rejects new
     * tasks, so the countdown can only be scheduled before any exit has cancelled it.
     */
    private val countDownTimer = Timer()
    override fun showDialog(action: PathItem?, onComplete: (PromotionResult) -> Unit) {
        super.showDialog(action, onComplete)
        binding = VideoModalBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        path = action
        // With a null action nothing is configured and popUpSize stays uninitialised, which is why
        // the container setup below checks isInitialized.
        if (action != null) {
            popUpSize = PopUpSizeProvider(context, action.actions?.rf_settings_pop_up_size).containerSize
            deeplink = Utils.decodeDeeplink(action.actions?.rf_settings_deeplink)
            binding.buttonGroup.visibility = View.VISIBLE
            impression()
            binding.videoView.setVideoPath(action.actions?.rf_settings_video_src)
            binding.videoView.setOnCompletionListener {
                binding.videoView.visibility = View.GONE
            }
            binding.videoView.start()
            // This listener takes the place of the one set above, so when playback finishes the
            // player restarts and the video keeps looping.
            binding.videoView.setOnCompletionListener { mp -> mp.start() }
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and does not go on to the completion listener.
            binding.videoView.setOnErrorListener { _, what, extra ->
                Log.e(this::class.java.name, "Error encountered with video player type = $what extraCode = $extra")
                true
            }
            setUpClose(action)
            setUpButtons(action)
        }
        if (::popUpSize.isInitialized) setUpButtonsContainer()
        show()
        // The window is sized only after show(), using the width and height that Utils computes
        // for it.
        with (window!!) {
            val paramsHolder = Utils.getPromotionWidthHeight(this)
            this.setLayout(paramsHolder.width, paramsHolder.height)
        }

        val font = PromotionManager.getTypeface()
        binding.accept.typeface = font
        binding.accept.typeface = font
    }

    private fun setUpButtons(item: PathItem) {
        // All three buttons share one background colour; only their text colours differ.
        val defaultButtonColor = Utils.parseColor(item.actions?.rf_settings_background_color)
        binding.accept.setBackgroundColor(defaultButtonColor)
        binding.decline.setBackgroundColor(defaultButtonColor)
        binding.button2.setBackgroundColor(defaultButtonColor)

        /* Cancel Button */
        val cancelButtonText = item.actions?.rf_retention_cancel_button_text
        // The decline button needs non-blank text and an enabled flag that is exactly "true".
        // toBooleanStrictOrNull turns "True" into null, and null == true is false, so "True" hides
        // the button.
        binding.decline.visibility =
            if (!cancelButtonText?.trim().isNullOrEmpty() && item.actions?.rf_settings_cancel_button_enabled?.toBooleanStrictOrNull() == true) View.VISIBLE else View.GONE
        val cancelButtonTextColor =
            Utils.parseColor(item.actions?.rf_retention_cancel_button_text_color)

        /* Confirm Button 2 */
        val confirm2ButtonText = item.actions?.rf_retention_confirm_button_2_text
        binding.button2.visibility =
            if (!confirm2ButtonText?.trim().isNullOrEmpty() && item.actions?.rf_settings_confirm_button_2_enabled?.toBooleanStrictOrNull() == true) View.VISIBLE else View.GONE
        val confirm2ButtonTextColor =
            Utils.parseColor(item.actions?.rf_retention_confirm_button_2_text_color)

        /* Confirm Button */
        val confirmButtonText = item.actions?.rf_retention_confirm_button_text
        // Unlike the other two buttons, accept depends only on having non-blank text and has no
        // enabled flag.
        binding.accept.visibility =
            if (!confirmButtonText?.trim().isNullOrEmpty()) View.VISIBLE else View.GONE
        val acceptButtonTextColor =
            Utils.parseColor(item.actions?.rf_retention_confirm_button_text_color)

        // Listeners, text and colours are set even on hidden buttons, so visibility alone decides
        // what the user can tap.
        binding.accept.setOnClickListener { onAccept1() }
        binding.accept.text = confirmButtonText
        binding.accept.setTextColor(acceptButtonTextColor)

        binding.button2.setOnClickListener { onAccept2() }
        binding.button2.text = confirm2ButtonText
        binding.button2.setTextColor(confirm2ButtonTextColor)

        binding.decline.setOnClickListener { onDecline() }
        binding.decline.text = cancelButtonText
        binding.decline.setTextColor(cancelButtonTextColor)
    }

    /**
     * Applies the popUpSize padding to the button group and gives each of the three buttons the
     * same width from buttonSize.
     */
    private fun setUpButtonsContainer() {
        val buttonsContainerSize = popUpSize.buttonsContainerSize
        val paddingH = buttonsContainerSize.paddingH
        val paddingV = buttonsContainerSize.paddingV
        val params = binding.buttonGroup.layoutParams
        binding.buttonGroup.layoutParams = params
        binding.buttonGroup.setPaddingRelative(paddingH, paddingV, paddingH, paddingV)
        val buttonWidth = buttonsContainerSize.buttonSize.width
        listOf(binding.button2, binding.decline, binding.accept).forEach {
            val buttonParams = it.layoutParams
            buttonParams.width = buttonWidth
            it.layoutParams = buttonParams
        }
    }

    private fun setUpClose(action: PathItem) {
        val endTimer = action.actions?.rf_settings_close_seconds
        // The timer shows unless the hide flag is exactly "true" and only when close seconds are
        // given. For example, hide "false" with seconds "5" shows it, while a null hide flag
        // counts as false.
        val showTimer = (action.actions?.rf_settings_hide_timer_text?.toBooleanStrictOrNull()
            ?: false).not() && !endTimer.isNullOrEmpty()
        // The close button's visibility is set independently of whether the countdown runs.
        binding.close.visibility =
            if (action.actions?.rf_settings_close_button_enabled?.toBooleanStrictOrNull() == true) View.VISIBLE else View.GONE
        binding.close.setOnClickListener {
            onAbort(null)
        }
        if (showTimer) {
            // Keeps only the digit characters, so "14sp" becomes 14. With no digits at all the
            // size falls back to 12.
            val fontSize = action.actions?.rf_settings_timer_font_size?.filter { it.isDigit() }?.toIntOrNull() ?: 12
            binding.timeoutText.textSize = fontSize.toFloat()
            val fontColor =
                Utils.parseColor(action.actions?.rf_settings_timer_font_color)
            binding.timeoutText.setTextColor(fontColor)
            // A seconds value that is not a plain integer, such as "5s", gives null here, so no
            // countdown is scheduled and timeoutText keeps its layout visibility.
            endTimer?.toIntOrNull()?.let {
                countDown = it
                binding.timeoutText.visibility = View.VISIBLE
                // The first run has no delay and later runs follow every 1000 ms on the Timer's
                // own thread, not the main thread.
                countDownTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // At zero the task cancels itself, stores the key with the timeout
                        // interval, reports a "timeout" dismissal, dismisses the dialog and
                        // completes with timerExpired.
                        if (countDown == 0) {
                            cancel()
                            /* Create key */
                            path?.id?.let { id ->
                                LocalStorage.createNewOverlayKey(
                                    id,
                                    orDefaultTimeout(path?.actions?.rf_settings_timeout_interval)
                                )
                            }
                            reportDismiss("timeout")
                            dismiss()
                            onComplete.invoke(PromotionResult(PromotionResultCode.timerExpired, null, path?.actions?.rf_metadata))
                            return
                        }
                        // Each non-zero tick launches RtVideoModalCloseCountdownTick on
                        // Dispatchers.Main with this dialog.
                        GlobalScope.launch(
                            Dispatchers.Main,
                            block = RtVideoModalCloseCountdownTick(this@RtVideoModal)
                        )
                    }
                }, 0, 1000)
            }
        }
    }

    /**
     * Stores the key with the decline interval and completes with declined and no deeplink. Here
     * onComplete runs before dismiss.
     */
    fun onDecline() {
        countDownTimer.cancel()
        reportDismiss("decline")
        path?.id?.let { id ->
            LocalStorage.createNewOverlayKey(
                id,
                orDefaultTimeout(path?.actions?.rf_settings_decline_interval)
            )
        }
        onComplete.invoke(
            PromotionResult(
                PromotionResultCode.declined,
                null,
                path?.actions?.rf_metadata
            )
        )
        dismiss()
    }

    /**
     * Records the "accept" goal; onAccept2 differs only in recording "accept2".
     */
    fun onAccept1() {
        goal("accept")
        onAccept()
    }

    fun onAccept2() {
        goal("accept2")
        onAccept()
    }

    /**
     * Disabling all three buttons stops a second tap from reaching onAccept again before the
     * dialog closes.
     */
    fun onAccept() {
        countDownTimer.cancel()
        binding.decline.isEnabled = false
        binding.button2.isEnabled = false
        binding.accept.isEnabled = false
        // The task cancels itself on its first run, so despite the 10 ms period it runs once,
        // straight away, on a new background Timer. Only this result carries the deeplink.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                cancel()
                path?.id?.let { id ->
                    LocalStorage.createNewOverlayKey(
                        id,
                        orDefaultTimeout(path?.actions?.rf_settings_accept_interval)
                    )
                }
                dismiss()
                onComplete.invoke(
                    PromotionResult(
                        PromotionResultCode.accepted,
                        deeplink,
                        path?.actions?.rf_metadata
                    )
                )
            }
        }, 0, 10)
    }

    /**
     * Runs from the close button. It stores the key with the dismiss interval, reports "dismiss"
     * and completes with abort and no deeplink.
     */
    fun onAbort(view: View?) {
        countDownTimer.cancel()
        reportDismiss("dismiss")
        path?.id?.let { id ->
            LocalStorage.createNewOverlayKey(
                id,
                orDefaultTimeout(path?.actions?.rf_settings_dismiss_interval)
            )
        }
        onComplete.invoke(
            PromotionResult(
                PromotionResultCode.abort,
                null,
                path?.actions?.rf_metadata
            )
        )
        dismiss()
    }
}
