/*
 * Extension helpers for Android views and contexts: finding the hosting activity, showing a
 * blocking progress dialog and toasts, hiding the keyboard, loading images with fallbacks,
 * rendering HTML whose links open ExternalWebViewActivity, applying system-bar insets and placing
 * a drawable inside text. None of them keeps state, so each can be called on its own.
 */
package com.callavia.android.utilities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.base.BaseActivity
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.customviews.InternalLinkMovementMethod
import com.callavia.android.utilities.network.isValidURL

import dagger.hilt.android.internal.managers.FragmentComponentManager

fun View.activity() : BaseActivity {
    // findActivity unwraps the context wrappers Hilt puts around fragment views; the cast throws
    // ClassCastException if the host is not a BaseActivity.
    return FragmentComponentManager.findActivity(this.context) as BaseActivity
}

/**
 * Returns the dialog already shown; since the user cannot cancel it, the caller must keep the
 * reference and call dismiss.
 */
fun Context.showProgressBar() : Dialog {
    return Dialog(this).apply {
        // The no-title feature must be requested before setContentView, otherwise the window
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.dialog_progress)
        setCancelable(false)
        show()
    }
}

fun Context.showToast(message : String) {
    Toast.makeText(this,message,Toast.LENGTH_LONG).show()
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}

fun AppCompatImageView.setProgressAnimation() {
    val rotation = AnimationUtils.loadAnimation(this.context, R.anim.rotate_clockwise)
    rotation.repeatMode = Animation.INFINITE
    this.setImageResource(R.drawable.ic_circle_loading_icon)
    this.startAnimation(rotation)
}

fun ImageView.loadImageFromUrl(url: String, defaultImageRes: Int? = null, shouldHideViewIfNoUrl: Boolean = false) {
    // Fallback order is a non-empty valid url, then defaultImageRes, then the configured default
    // image URL, then hiding the view or showing R.drawable.default_image; an empty url with no
    // resource and no default URL hides the view only when shouldHideViewIfNoUrl is true.
    if (url.isNotEmpty() && url.isValidURL()) {
        Picasso.get()
            .load(url)
            .into(this)
    } else if (defaultImageRes != null) {
        this.setImageResource(defaultImageRes)
    } else if (!AppConfig.getDefaultImageUrl(context).isNullOrEmpty() && AppConfig.getDefaultImageUrl(context)?.isValidURL() == true) {
        Picasso.get()
            .load(AppConfig.getDefaultImageUrl(context))
            .into(this)
    } else {
        if (shouldHideViewIfNoUrl) {
            visibility = View.GONE
        } else {
            this.setImageResource(R.drawable.default_image)
        }
    }
}

fun TextView.setClickableHtml(html: String) {
    val sequence: Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    setClickableHtml(sequence)
}

fun TextView.setClickableHtml(html: Spanned) {
    text = html
    setLinksClickable(true)
    movementMethod = InternalLinkMovementMethod { url ->
        if (url.isValidURL() || url.startsWith("mailto:") || url.startsWith("tel:")) {
            ExternalWebViewActivity.create(context, url)
        }
    }
}

fun View.applyScreenInsets(actionbar: View? = null) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The top inset goes to the actionbar, so the root's top padding is set to zero; this call
        // replaces any padding set in the layout.
        view.setPadding(
            systemInsets.left, 0, systemInsets.right, systemInsets.bottom
        )
        actionbar?.setPadding(0, systemInsets.top, 0, 0)
        // Consuming the insets stops them from being dispatched to child views.
        WindowInsetsCompat.CONSUMED
    }
}

fun TextView.addImage(atText: String, imgSrc: Int, imgWidth: Int, imgHeight: Int) {
    val word = atText
    // Only the first occurrence gets the image: for text "Tap X now" and atText "X" the span
    // covers indices 4 to 5, and nothing changes if the word or the drawable is missing.
    val index = text.indexOf(word)
    if (index >= 0) {
        val ssb = SpannableStringBuilder(this.text)
        val drawable = ContextCompat.getDrawable(context, imgSrc)
        drawable?.mutate()
        if (drawable != null) {
            drawable.setBounds(0, 0, imgWidth, imgHeight)
            val verticalImgSpan = VerticalImageSpan(drawable)
            ssb.setSpan(verticalImgSpan, index, index + word.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            this.setText(ssb, TextView.BufferType.SPANNABLE)
        }
    }
}
