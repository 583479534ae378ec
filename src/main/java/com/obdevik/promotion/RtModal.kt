/*
 * Shows a promotion modal built from a PathItem's settings: it sizes the window, styles up to
 * three buttons and a close button with an optional countdown, and reports the user's choice.
 * showDialog has to run first, because it inflates binding and computes popUpSize, and every setup
 * method reads both. Each way out (decline, accept, close, timer expiry) stops the countdown,
 * stores an overlay key for the path id, dismisses the dialog and passes a PromotionResult to
 * onComplete. Each way out uses its own interval setting for the key. The countdown runs on a
 * java.util.Timer background thread and posts display updates to the main dispatcher.
 */
package com.obdevik.promotion

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obdevik.promotion.databinding.ModalBinding
import com.obdevik.promotion.logic.BgImageProvider
import com.obdevik.promotion.logic.PopUpSizeProvider
import com.obdevik.promotion.model.PopUpSize
import com.obdevik.promotion.utils.Utils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RtModal(content: Context) : RtModalBase(content) {

    private lateinit var popUpSize: PopUpSize
    lateinit var binding: ModalBinding

    override fun showDialog(action: PathItem?, onComplete: (PromotionResult) -> Unit) {
        super.showDialog(action, onComplete)
        // binding is lateinit, so every setup method and click handler depends on this inflation
        // having happened first.
        binding = ModalBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)
        // The handlers and the timer task read path later to get the id, intervals and metadata.
        path = action

        // A colour value of 0 is fully transparent, so only the inflated layout's own drawing is
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(0))

        // This runs even when action is null, because setUpButtonsContainer and setLayout below
        // read popUpSize unconditionally.
        popUpSize = PopUpSizeProvider(
            context,
            action?.actions?.rf_settings_pop_up_size
        ).containerSize

        // With a null action, the dialog is still shown and sized, but with no deeplink, image,
        // button texts, close handling or impression.
        if (action != null) {


            deeplink = Utils.decodeDeeplink(action.actions?.rf_settings_deeplink)

            // Set the background image
            val bgImage = BgImageProvider(action.actions).getBgImage()
            // When the provider gives no image, imageView2 keeps whatever the layout defines.
            if (bgImage != null) {
                Glide
                    .with(binding.imageView2)
                    .load(bgImage)
                    .placeholder(ColorDrawable(Color.TRANSPARENT))
                    .into(binding.imageView2)
            }

            setUpClose(action)
            setUpButtons(action)

            impression()
        }

        setUpButtonsContainer()

        show()

        window?.setLayout(popUpSize.size.width, popUpSize.size.height)

        // Only the accept button gets the manager's typeface.
        binding.accept.typeface = PromotionManager.getTypeface()
    }

    private fun setUpButtons(action: PathItem) {
        // The same background colour is applied to all three buttons.
        val backgroundColor = Utils.parseColor(action.actions?.rf_settings_background_color)

        binding.accept.setBackgroundColor(backgroundColor)
        binding.decline.setBackgroundColor(backgroundColor)
        binding.button2.setBackgroundColor(backgroundColor)

        // Cancel Button
        val cancelTitle = action.actions?.rf_retention_cancel_button_text
        // A null or whitespace-only title counts as missing; for example, "  " trims to "" and the
        // button is hidden.
        val hasCancelTitle = !cancelTitle?.trim().isNullOrEmpty()
        // toBooleanStrictOrNull accepts only the exact strings "true" and "false", so "TRUE" or
        // "yes" becomes null and then false, hiding the button.
        val hasCancelConfig = action.actions?.rf_settings_cancel_button_enabled?.toBooleanStrictOrNull() ?: false
        binding.decline.isVisible = hasCancelTitle && hasCancelConfig
        val cancelTextColor = Utils.parseColor(
            action.actions?.rf_retention_cancel_button_text_color
        )

        // Confirm Button 2
        val confirm2Title = action.actions?.rf_retention_confirm_button_2_text
        val hasConfirm2Title = !confirm2Title?.trim().isNullOrEmpty()
        val hasConfirm2Config = action.actions?.rf_settings_confirm_button_2_enabled?.toBooleanStrictOrNull() ?: false
        binding.button2.isVisible = hasConfirm2Title && hasConfirm2Config
        val confirm2TextColor = Utils.parseColor(
            action.actions?.rf_retention_confirm_button_2_text_color
        )

        // Confirm Button
        val confirmTitle = action.actions?.rf_retention_confirm_button_text
        val hasConfirmTitle = !confirmTitle?.trim().isNullOrEmpty()
        // Unlike the other two buttons, the confirm button needs only a title and has no enabled
        // flag.
        binding.accept.isVisible = hasConfirmTitle
        val confirmTextColor = Utils.parseColor(
            action.actions?.rf_retention_confirm_button_text_color
        )

        // Listeners and texts are set even on hidden buttons.
        binding.accept.setOnClickListener {
            onAccept1()
        }
        binding.accept.text = confirmTitle
        binding.accept.setTextColor(confirmTextColor)

        binding.button2.setOnClickListener {
            onAccept2()
        }
        binding.button2.text = confirm2Title
        binding.button2.setTextColor(confirm2TextColor)

        binding.decline.setOnClickListener {
            onDecline()
        }
        binding.decline.text = cancelTitle
        binding.decline.setTextColor(cancelTextColor)
    }

    private fun setUpButtonsContainer() {
        val buttonsContainerSize = popUpSize.buttonsContainerSize
        val paddingH = buttonsContainerSize.paddingH
        val paddingV = buttonsContainerSize.paddingV
        val buttonGroupParams = binding.buttonGroup.layoutParams
        binding.buttonGroup.layoutParams = buttonGroupParams

        binding.buttonGroup.setPaddingRelative(paddingH, paddingV, paddingH, paddingV)

        val buttonSize = buttonsContainerSize.buttonSize
        val buttonWidth = buttonSize.width

        val widthsList = listOf(
            binding.button2,
            binding.decline,
            binding.accept,

        )

        // All three buttons get the same width, whether they are visible or not.
        widthsList.forEach {
            val layoutParams = it.layoutParams
            layoutParams.width = buttonWidth
            it.layoutParams = layoutParams
        }

    }

    var countDownPrompt = "0 seconds remaining"

    /**
     * Holds the seconds left, and the timer thread decrements it once per tick.
     */
    var countDown = 0

    var closeVisibility: Int = View.VISIBLE

    private fun setUpClose(action:PathItem){
        // The timer text appears only when close seconds is non-empty and hide-timer is not
        // exactly "true".
        val showCloseTimer = !(action.actions?.rf_settings_close_seconds.isNullOrEmpty()) && !(action.actions?.rf_settings_hide_timer_text?.toBooleanStrictOrNull()?:false)

        // The close button's visibility does not depend on the timer, so the timer can close the
        // modal even when the button is gone.
        binding.close.visibility = if(action.actions?.rf_settings_close_button_enabled?.toBooleanStrictOrNull()?:false) View.VISIBLE else View.GONE
        binding.close.setOnClickListener {
            onAbort(null)
        }

        if(showCloseTimer){
            // Only digits are kept: "14sp" gives 14, "1.5" gives 15, and a value with no digits
            // falls back to 12. setTextSize(float) reads the number as sp.
            var settingsTimerFontSizeValue = action.actions?.rf_settings_timer_font_size?.filter { it.isDigit() }?.toIntOrNull() ?: 12
            binding.timeoutText.setTextSize(settingsTimerFontSizeValue.toFloat())

            val settingsTextColor = Utils.parseColor(action.actions?.rf_settings_timer_font_color)
            binding.timeoutText.setTextColor(settingsTextColor)


            action.actions?.rf_settings_close_seconds?.let {
                // A non-integer such as "5s" gives null, so no countdown starts and timeoutText
                // keeps its layout visibility.
                val countDownPreset = it.toIntOrNull()
                if(countDownPreset!=null){
                    countDown = countDownPreset
                    binding.timeoutText.visibility = View.VISIBLE
                    // The first run is immediate and each later run comes a second apart. With
                    // countDown 3, the runs at 0, 1 and 2 seconds decrement it to 0, and the run
                    // at 3 seconds expires the modal.
                    this.countDownTimer.schedule(object : TimerTask() {
                        override fun run() {
                            if (countDown == 0)  {
                                // This cancels only this TimerTask; the expiry then stores a key
                                // with the timeout interval and completes with timerExpired.
                                cancel()
                                path?.id?.let {
                                    LocalStorage.createNewOverlayKey(it, orDefaultTimeout(path?.actions?.rf_settings_timeout_interval))
                                }
                                reportDismiss("timeout")
                                dismiss()
                                onComplete.invoke(PromotionResult(PromotionResultCode.timerExpired, null, path?.actions?.rf_metadata))
                            } else {
                                countDown--
                                GlobalScope.launch(Dispatchers.Main, block = RtModalShowCloseCountdown(this@RtModal))
                            }

                        }
                    }, 0, 1000)
                }
            }
        }
    }

    /**
     * A cancelled Timer rejects new tasks, so each instance's countdown can run only once.
     */
    var countDownTimer: Timer = Timer()


    /**
     * Order: stop the countdown, report, store the key with the decline interval, dismiss, then
     * complete with no deeplink.
     */
    fun onDecline() {
        countDownTimer.cancel()
        reportDismiss("decline")
        path?.id?.let {
            LocalStorage.createNewOverlayKey(it, orDefaultTimeout(path?.actions?.rf_settings_decline_interval))
        }
        dismiss()
        this.onComplete.invoke(PromotionResult(PromotionResultCode.declined, null, path?.actions?.rf_metadata))
    }

    /**
     * The goal label tells apart which confirm button was pressed; both then share onAccept.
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
     * Disabling all three buttons blocks further taps while the delayed completion is pending.
     */
    fun onAccept() {
        countDownTimer.cancel()
        binding.decline.isEnabled = false;
        binding.button2.isEnabled = false;
        binding.accept.isEnabled = false;

        // The task cancels itself on its first run, so despite the 10 ms period it runs once, on a
        // background thread. Only this result carries the deeplink.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                cancel()
                path?.id?.let {
                    LocalStorage.createNewOverlayKey(it, orDefaultTimeout(path?.actions?.rf_settings_accept_interval))
                }
                dismiss()
                onComplete.invoke(PromotionResult(PromotionResultCode.accepted, deeplink, path?.actions?.rf_metadata))
            }
        }, 0, 10)
    }

    /**
     * The view argument is not read. Unlike decline, onComplete here is called before dismiss.
     */
    fun onAbort(view: View?) {
        countDownTimer.cancel()
        reportDismiss("dismiss")
        path?.id?.let {
            LocalStorage.createNewOverlayKey(it, orDefaultTimeout(path?.actions?.rf_settings_dismiss_interval))
        }
        this.onComplete.invoke(PromotionResult(PromotionResultCode.abort, null, path?.actions?.rf_metadata))
        dismiss()
    }

}
