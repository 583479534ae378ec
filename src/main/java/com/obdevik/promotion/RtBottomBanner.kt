package com.obdevik.promotion

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.obdevik.promotion.databinding.BottomBannerBinding
import com.obdevik.promotion.utils.ScreenSize
import java.util.Timer
import java.util.TimerTask

class RtBottomBanner(content: Context):RtModalBase(content) {
	private lateinit var binding: BottomBannerBinding
	private var countDown = 0
	private var countDownTimer = Timer()
	override fun showDialog(action: PathItem?, onComplete: (PromotionResult) -> Unit) {
		path = action
		// path is set before the null check, so it is cleared when action is null.
		if (action==null) return
		super.showDialog(action, onComplete)
		binding = BottomBannerBinding.inflate(LayoutInflater.from(this.context))
		setContentView(binding.root)

		// Without a window the dialog is never shown, though the content view is already set.
		val windowParams = this.window?.attributes ?: return
        windowParams.width = (ScreenSize.windowWidth * 0.9).toInt()
        windowParams.height = (ScreenSize.windowHeight * 0.2).toInt()
		windowParams.gravity = getGravity(action.actions?.rf_widget_position)
		windowParams.x = getBannerMargin(action.actions?.rf_banner_position_offset_x)
		windowParams.y = getBannerMargin(action.actions?.rf_banner_position_offset_y)
		// Clears only the dim flag so content behind the banner stays undimmed; other existing
		// flags are kept.
		windowParams.flags =
            windowParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
		this.window?.attributes = windowParams
		this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

		binding.root.apply {
			setOnClickListener {
				onAccept()
			}
		}

		getImage(action)?.let {
			Glide.with(binding.imageView).load(it).placeholder(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
				.into(binding.imageView)
		}
		this.show()
		binding.title.apply {
			action.actions?.rf_settings_title_font_size?.let {
				// Only digits are kept, so "14sp" gives 14f, while "14.5" gives 145f because the
				// point is dropped.
				val fontSize = it.filter { char ->
					char.isDigit()
				}.toFloatOrNull()
				fontSize?.let { textSize ->
					setTextSize(textSize)
				}
			}
			text = action.actions?.rf_retention_title?:""
		}

		binding.message.apply {
			action.actions?.rf_settings_message_font_size?.let {
				val fontSize = it.filter { char ->
					char.isDigit()
				}.toFloatOrNull()
				fontSize?.let { textSize ->
					setTextSize(textSize)
				}
			}
			text = action.actions?.rf_retention_message?:""
		}


		action.actions?.rf_settings_close_seconds?.let {
			if(it.isNotEmpty()) {
				// A non-numeric value returns from showDialog itself, since let is inline, so
				// impression() is not reached.
				countDown = it.toIntOrNull() ?: return
				// Ticks once per second; at zero the banner dismisses itself as timed out
				countDownTimer.schedule(
                    object : TimerTask() {
                        override fun run() {
                            // With delay 0 and period 1000 the first tick runs at once and only
                            // decrements, so "5" dismisses after about 5 s and "0" on the first
                            // tick.
                            if (countDown==0) {
                                cancel()
								path?.id?.let { id->
									LocalStorage.createNewOverlayKey(id,orDefaultTimeout(path?.actions?.rf_settings_timeout_interval))
								}
                                this@RtBottomBanner.reportDismiss("timeout")
								this@RtBottomBanner.dismiss()
								onComplete(PromotionResult(PromotionResultCode.timerExpired, null, path?.actions?.rf_metadata))
                                return
                            }
                            countDown--
                        }
                    }, 0, 1000
                )
			}
		}

		impression()
	}

	private fun getImage(pathItem: PathItem): String? {
		return pathItem.actions?.rf_settings_bg_image
	}

	private fun getBannerWidth(width:String?):Int{
        val temp = width?.filter { it.isDigit() }?.toInt()
        return dpToPx(temp)?: (ScreenSize.windowWidth * 0.9).toInt()
    }

    private fun getBannerMargin(
        margin: String?
    ): Int {
        // Missing or digit-free values fall back to 16 dp; a non-null dp always gives a non-null
        // result, so the !! below holds. At density 2.0, "16" gives 32 px.
        val temp = margin?.filter { it.isDigit() }?.toIntOrNull()?:16
        return dpToPx(temp)!!
    }

    private fun dpToPx(dp: Int?): Int? {
        if (dp == null) return null
        // Uses the system display density, not the density of this dialog's context.
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    private fun getBannerHeight(height:String?):Int{
        val temp = height?.filter { it.isDigit() }?.toInt()
        return dpToPx(temp)?: (ScreenSize.windowWidth * 0.1).toInt()
    }

	private fun setUpButtons(item: PathItem) {
	}

	/**
	 * Unknown positions and null fall through to the bottom-centre default.
	 */
	private fun getGravity(widgetPosition: String?): Int {
		return when (widgetPosition) {
			"bottom_center" -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
			"top_left" -> Gravity.TOP or Gravity.START
			"top_center" -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
			"top_right" -> Gravity.TOP or Gravity.END
			"bottom_right" -> Gravity.BOTTOM or Gravity.END
			"bottom_left" -> Gravity.BOTTOM or Gravity.START
			else -> Gravity.CENTER or Gravity.BOTTOM
		}
	}

	fun onDecline() {
		// Stops the countdown so the timeout path cannot fire after a decline.
		countDownTimer.cancel()
		reportDismiss("decline")
		path?.id?.let {
			LocalStorage.createNewOverlayKey(it, orDefaultTimeout(path?.actions?.rf_settings_decline_interval))
		}
		dismiss()
		onComplete(PromotionResult(PromotionResultCode.declined, null, path?.actions?.rf_metadata))
	}

	fun onAccept2() {
		countDownTimer.cancel()
		dismiss()
		onComplete(PromotionResult(PromotionResultCode.accepted, deeplink, path?.actions?.rf_metadata))
	}

	fun onAccept() {
		countDownTimer.cancel()
		this.goal("accept")
		binding.decline.visibility = View.GONE
		// cancel() inside run() makes the body execute once, on the Timer's background thread
		// rather than the caller's.
		Timer().schedule(object : TimerTask() {
			override fun run() {
				cancel()
				path?.id?.let {
					LocalStorage.createNewOverlayKey(it, orDefaultTimeout(path?.actions?.rf_settings_accept_interval))
				}
				dismiss()
				onComplete(PromotionResult(PromotionResultCode.accepted, deeplink, path?.actions?.rf_metadata))
			}
		}, 0, 10)
	}

	fun onAbort(view:View) {
		this.countDownTimer.cancel()
		this.reportDismiss("dismiss")
		this.path?.id?.let {
			LocalStorage.createNewOverlayKey(it,orDefaultTimeout(path?.actions?.rf_settings_dismiss_interval))
		}
		onComplete(PromotionResult(PromotionResultCode.abort, null, path?.actions?.rf_metadata))
		dismiss()
	}
}
