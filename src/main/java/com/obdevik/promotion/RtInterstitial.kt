/*
 * Shows a full-screen promotion dialog whose background image is loaded with Glide, and reports
 * how the user left it through the onComplete callback given to showDialog. showDialog inflates
 * the layout and starts the image load. The legal text, up to three buttons and the close control
 * are configured only once the image is ready, while a failed load completes with notApplicable.
 * The timeout, decline, accept and close paths each stop the countdown, store an overlay key for
 * the path id with their own interval, dismiss the dialog and report a distinct result code. The
 * countdown and accept steps run as java.util.Timer tasks, so their bodies run on timer threads
 * rather than the main thread.
 */
package com.obdevik.promotion

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obdevik.promotion.databinding.InterstitialBinding
import com.obdevik.promotion.utils.ScreenSize
import com.obdevik.promotion.utils.Utils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RtInterstitial(
    content: Context,
) : RtModalBase(content) {
    /**
     * Set by showDialog. Methods that touch views read it, so calling them before showDialog
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: InterstitialBinding
    /**
     * One timer serves the whole dialog. Once an exit method cancels it, java.util.Timer rejects
     * further schedules on this instance.
     */
    private val countDownTimer = Timer()
    /**
     * Seconds left before auto-close. setUpClose seeds it from rf_settings_close_seconds, and the
     * timer thread checks it for zero once per second.
     */
    var countDown = 0

    override fun showDialog(action: PathItem?, onComplete: (PromotionResult) -> Unit) {
        path = action
        // path is assigned before this check, so a null action clears the stored path and returns
        // without showing anything or calling onComplete.
        if (action == null) return
        super.showDialog(action, onComplete)
        binding = InterstitialBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.let { window ->
            val layoutParams = window.attributes ?: return
            layoutParams.width = MATCH_PARENT
            layoutParams.height = MATCH_PARENT
            // ANDing with the inverse clears only FLAG_DIM_BEHIND, so the screen behind the dialog
            // is not dimmed and every other window flag is kept.
            layoutParams.flags = layoutParams.flags.and(WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv())
            window.attributes = layoutParams
        }
        deeplink = Utils.decodeDeeplink(action.actions?.rf_settings_deeplink)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // When neither image field is set, nothing is loaded, and the buttons, legal text and
        // close control are never configured.
        getImage(action)?.let { image ->
            Glide.with(binding.imageView).load(image).centerCrop().listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    // A failed load reports notApplicable with the decoded deeplink. Returning
                    // false still lets Glide apply its own error handling to the target.
                    onComplete(PromotionResult(PromotionResultCode.notApplicable, deeplink, path?.actions?.rf_metadata))
                    dismiss()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // Setting everything up here means the close countdown starts only once the
                    // image resource is ready.
                    setLegalText(action)
                    setUpButtons(action)
                    setUpClose(action)
                    return false
                }
            }).placeholder(ColorDrawable(Color.TRANSPARENT)).into(binding.imageView)
        }
        // show and impression run as soon as the load is started, not when it finishes, so an
        // impression is recorded even if the image later fails.
        show()
        impression()
    }

    /**
     * Prefers the 2x composite when it is non-empty and falls back to the standard phone
     * composite, which may itself be null.
     */
    private fun getImage(action: PathItem): String? {
        val r2x = action.actions?.rf_settings_bg_image_android_os_phone_2x_composite
        if (!r2x.isNullOrEmpty()) return r2x
        return action.actions?.rf_settings_bg_image_android_phone_composite
    }

    private fun setLegalText(action: PathItem) {
        val legalText = action.actions?.rf_settings_privacy_policy_text
        if (legalText.isNullOrBlank()) {
            binding.legal.visibility = View.GONE
            return
        }
        // Strips the [[label|url]] markers and gets back the position of each visible label in the
        // cleaned text.
        val (processedText, linkInfo) = processLegalText(legalText)
        binding.legal.visibility = View.VISIBLE
        binding.legal.text = processedText
        binding.legal.movementMethod = LinkMovementMethod.getInstance()
        // Each span covers start inclusive to end exclusive of the shown text, and hands its url
        // plus this dialog to RtInterstitialLegalLinkSpan.
        for ((start, end, url) in linkInfo) {
            val clickable = RtInterstitialLegalLinkSpan(url, this)
            (binding.legal.text as SpannableString).setSpan(clickable, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun processLegalText(text: String): Pair<SpannableString, List<Triple<Int, Int, String>>> {
        // Lazy groups keep two links on one line as separate matches, and the first "|" after "[["
        // splits the label from the url.
        val pattern = "\\[\\[(.*?)\\|(.*?)]]".toRegex()
        val matches = pattern.findAll(text)
        // Text without markers comes back unchanged with an empty link list.
        if (!matches.any()) return Pair(SpannableString(text), emptyList())
        val cleanedText = pattern.replace(text) { it.groups[1]?.value.orEmpty() }
        val spannableString = SpannableString(cleanedText)
        val linkInfo = mutableListOf<Triple<Int, Int, String>>()
        var offset = 0
        for (match in matches) {
            val content = match.groups[1]?.value.orEmpty()
            val url = match.groups[2]?.value.orEmpty()
            // offset is the markup length removed by earlier matches, so subtracting it maps a raw
            // index onto the cleaned text. Example: in "A [[Terms|u]] and [[Privacy|v]]", Terms
            // maps to 2..7 and offset becomes 11 - 5 = 6. Privacy then moves from raw index 18 to
            // 12..19 of "A Terms and Privacy".
            val start = match.range.first - offset
            val end = start + content.length
            linkInfo.add(Triple(start, end, url))
            offset += match.value.length - content.length
        }
        return Pair(spannableString, linkInfo)
    }

    private fun setUpClose(action: PathItem) {
        val closeTimeout = action.actions?.rf_settings_close_seconds
        // toBooleanStrictOrNull accepts only "true" or "false". Any other value counts as false,
        // both here and for the close button flag.
        val hideTimerText = (action.actions?.rf_settings_hide_timer_text ?: "false").toBooleanStrictOrNull() ?: false
        // The countdown runs only when a close time is given and the timer text is not hidden.
        val autoClose = !closeTimeout.isNullOrEmpty() && !hideTimerText
        binding.close.visibility =
            if ((action.actions?.rf_settings_close_button_enabled ?: "false").toBooleanStrictOrNull() == true) View.VISIBLE else View.GONE
        binding.close.setOnClickListener { onAbort() }
        if (autoClose) {
            // A close time that is not an integer, such as "5s", schedules nothing.
            closeTimeout?.toIntOrNull()?.let { timeout ->
                countDown = timeout
                binding.timeoutText.visibility = View.VISIBLE
                binding.timeoutText.setTextColor(Utils.parseColor(action.actions?.rf_settings_timer_font_color, Color.WHITE))
                // The task fires immediately and then every 1000 ms on the timer thread. The zero
                // branch runs on the first firing that sees countDown at 0.
                countDownTimer.schedule(object : TimerTask() {
                    override fun run() {
                        if (countDown == 0) {
                            // Cancelling only this task leaves the timeout result as the single
                            // completion. Unlike accept, this result carries no deeplink.
                            cancel()
                            path?.id?.let { id ->
                                LocalStorage.createNewOverlayKey(
                                    id, orDefaultTimeout(path?.actions?.rf_settings_timeout_interval)
                                )
                            }
                            reportDismiss("timeout")
                            dismiss()
                            onComplete(PromotionResult(PromotionResultCode.timerExpired, null, path?.actions?.rf_metadata))
                            return
                        }
                        // the countdown tick itself runs on the main thread
                        GlobalScope.launch(Dispatchers.Main, block = RtInterstitialCloseCountdownTick(this@RtInterstitial))
                    }
                }, 0, 1000)
            }
        }
    }

    private fun setUpButtons(action: PathItem) {
        val borderColor = action.actions?.rf_settings_background_color
        // Only digits are kept, so "2dp" becomes 2 but "1.5" becomes 15. A value without digits
        // gives null, and then no stroke is drawn.
        val borderThickness = action.actions?.rf_retention_button_border_thickness?.filter { it.isDigit() }?.toIntOrNull()
        val borderRadius = action.actions?.rf_retention_button_border_radius?.filter { it.isDigit() }?.toFloatOrNull()
        val buttonBorderColor = action.actions?.rf_retention_button_border_color
        // button 1
        val button1ColorText = action.actions?.button1_text_color ?: action.actions?.rf_retention_confirm_button_text_color
        val button1ColorTextClick = Utils.parseColor(button1ColorText)
        val button1HighlightColor = action.actions?.button1_highlight_color
        val button1HighlightColorClick = Utils.parseColor(button1HighlightColor)
        val button1Text = action.actions?.rf_retention_button1_text
        // Button 1 needs only non-blank text. Buttons 2 and 3 also need their enabled flag to be
        // exactly "true".
        val hasButton1 = !button1Text.isNullOrBlank()
        binding.accept.visibility = if (hasButton1) VISIBLE else GONE
        // button 2
        val button2Text = action.actions?.rf_retention_button2_text
        val hasButton2 = !button2Text.isNullOrBlank() && action.actions?.rf_settings_confirm_button_2_enabled?.toBooleanStrictOrNull() == true
        binding.button2.visibility = if (hasButton2) VISIBLE else GONE
        val button2ColorText = action.actions?.button3_text_color ?: action.actions?.rf_retention_confirm_button_2_text_color
        val button2ColorTextClick = Utils.parseColor(button2ColorText)
        val button2HighlightColor = action.actions?.button2_highlight_color
        val button2HighlightColorClick = Utils.parseColor(button2HighlightColor)
        // button 3
        val button3Text = action.actions?.rf_retention_button3_text
        val hasButton3 = !button3Text.isNullOrBlank() && action.actions?.rf_settings_cancel_button_enabled?.toBooleanStrictOrNull() == true
        binding.decline.visibility = if (hasButton3) VISIBLE else GONE
        val button3ColorText = action.actions?.button2_text_color ?: action.actions?.rf_retention_cancel_button_text_color
        val button3ColorTextClick = Utils.parseColor(button3ColorText)
        val button3HighlightColor = action.actions?.button3_highlight_color
        val button3HighlightColorClick = Utils.parseColor(button3HighlightColor)
        // A missing button background falls back to rf_settings_background_color inside setBg, not
        // to the border color.
        val button1bgColor = action.actions?.button1_bg_color
        val button2bgColor = action.actions?.button2_bg_color
        val button3bgColor = action.actions?.button3_bg_color
        // showLegacy only feeds the debug print below.
        val showLegacy = !action.actions?.rf_settings_privacy_policy_text.isNullOrBlank()

        val (buttonContainer, buttonHeight, interButtonPadding) = calculateButtonHeightAndMargin()

        "BUTTONS Button's container = $buttonContainer,  Button height = $buttonHeight \n, Padding = $interButtonPadding,  ScreenHeight = ${ScreenSize.windowHeight}".let(
            ::println
        )
        "BUTTONS AcceptVisible = $hasButton1, Button2Visible = $hasButton2 \n,  DeclineVisible = $hasButton3, LegacyVisible = $showLegacy".let(
            ::println
        )

        // Posting defers this until the button group is attached and laid out, so its layoutParams
        // exist for the casts. Hidden buttons are still styled.
        binding.buttonGroup.post {
            val containerLayoutParams = binding.buttonGroup.layoutParams as ViewGroup.MarginLayoutParams
            containerLayoutParams.height = buttonContainer
            binding.buttonGroup.layoutParams = containerLayoutParams
            binding.accept.let {
                it.setOnClickListener { onAccept1() }
                it.setBg(button1bgColor, borderColor, borderThickness, borderRadius, buttonBorderColor)
                it.text = button1Text
                it.setTextColor(button1ColorTextClick)
                it.addHighLight(button1HighlightColorClick, button1ColorTextClick)
                it.setMargins(interButtonPadding, buttonHeight)
            }
            binding.decline.let {
                it.setOnClickListener { onDecline() }
                it.setBg(button3bgColor, borderColor, borderThickness, borderRadius, buttonBorderColor)
                it.text = button3Text
                it.setTextColor(button3ColorTextClick)
                it.addHighLight(button3HighlightColorClick, button3ColorTextClick)
                it.setMargins(interButtonPadding, buttonHeight)
            }
            binding.button2.let {
                it.setOnClickListener { onAccept2() }
                it.setBg(button2bgColor, borderColor, borderThickness, borderRadius, buttonBorderColor)
                it.text = button2Text
                it.setTextColor(button2ColorTextClick)
                it.addHighLight(button2HighlightColorClick, button2ColorTextClick)
                it.setMargins(interButtonPadding, buttonHeight)
            }
        }
    }

    /**
     * Gives the button area 30% of the window height, reserves four 8 dp gaps and splits the rest
     * into four rows. Example: a 2000 px window at density 2.75 gives padding 22, a container of
     * 600 and a button height of (600 - 88) / 4 = 128.
     */
    fun calculateButtonHeightAndMargin(): Triple<Int, Int, Int> {
        val buttonContainer = ScreenSize.windowHeight * 0.3
        val padding = (8 * Resources.getSystem().displayMetrics.density).toInt()
        val buttonHeight = ((buttonContainer - padding * 4) / 4).toInt()
        return Triple(buttonContainer.toInt(), buttonHeight, padding)
    }

    fun TextView.addHighLight(highlightColor: Int, normalColor: Int) {
        setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    this.setTextColor(highlightColor)
                }

                android.view.MotionEvent.ACTION_UP -> {
                    this.setTextColor(normalColor)
                }
            }
            // Returning false leaves the touch unconsumed, so the click listener still fires after
            // the color change.
            false
        }
    }

    fun View.setBg(color: String?, alternative: String?, thickness: Int?, radius: Float?, borderColor: String?) {
        // The fill uses color, else alternative, else 0, which is fully transparent. The border
        // uses borderColor or 0.
        val parseColor = Utils.parseColor(color ?: alternative, 0)
        val parseColor1 = Utils.parseColor(borderColor, 0)

        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        radius?.let {
            // The radius is truncated to whole dp before conversion. A null result from dpToPx
            // gives square corners.
            shape.cornerRadius = Utils.dpToPx(it.toInt())?.toFloat() ?: 0f
        }
        shape.setColor(parseColor)
        thickness?.let {
            // A stroke is added only when a thickness was parsed.
            shape.setStroke(Utils.dpToPx(it) ?: 0, parseColor1)
        }
        background = shape
    }

    fun View.setMargins(padding: Int, height: Int) {
        // The cast throws ClassCastException if the parent does not supply MarginLayoutParams.
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = height
        // Only a bottom margin is set, spacing each button from the view below it.
        layoutParams.setMargins(0, 0, 0, padding)
        this.layoutParams = layoutParams
    }

    fun onDecline() {
        // Stopping the countdown first keeps a later timeout from reporting a second result.
        countDownTimer.cancel()
        reportDismiss("decline")
        path?.id?.let {
            LocalStorage.createNewOverlayKey(it, orDefaultTimeout(path?.actions?.rf_settings_decline_interval))
        }
        dismiss()
        // Decline completes with no deeplink, unlike accept.
        onComplete(
            PromotionResult(
                PromotionResultCode.declined, null, path?.actions?.rf_metadata
            )
        )
    }

    /**
     * Records "accept" and then shares the close-out in onAccept with button 2, which records
     * "accept2".
     */
    fun onAccept1() {
        goal("accept")
        onAccept()
    }

    fun onAccept2() {
        goal("accept2")
        onAccept()
    }

    fun onAccept() {
        countDownTimer.cancel()
        // Buttons are disabled first so a second tap cannot start another completion before the
        // timer task runs.
        binding.decline.isEnabled = false
        binding.button2.isEnabled = false
        binding.accept.isEnabled = false
        var timer = 0
        // A fresh Timer is used because countDownTimer was just cancelled. The task cancels itself
        // on its first run at delay 0, so the 10 ms period never repeats, and the completion
        // happens on that timer's thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                cancel()
                path?.id?.let {
                    LocalStorage.createNewOverlayKey(it, orDefaultTimeout(path?.actions?.rf_settings_accept_interval))
                }
                dismiss()
                onComplete(
                    PromotionResult(
                        PromotionResultCode.accepted, deeplink, path?.actions?.rf_metadata
                    )
                )
            }
        }, timer.toLong(), 10)
    }

    /**
     * The close button triggers this. Unlike decline, it calls onComplete before dismiss and uses
     * the dismiss interval.
     */
    fun onAbort() {
        countDownTimer.cancel()
        binding.decline.isEnabled = false
        binding.accept.isEnabled = false
        binding.button2.isEnabled = false
        reportDismiss("dismiss")
        path?.id?.let {
            LocalStorage.createNewOverlayKey(it, orDefaultTimeout(path?.actions?.rf_settings_dismiss_interval))
        }
        onComplete(PromotionResult(PromotionResultCode.abort, null, path?.actions?.rf_metadata))
        dismiss()
    }
}
