/*
 * Renders one child article inside an article detail screen as a ConstraintLayout, picking a
 * layout by article type: an embedded web page for html, a thumbnail or inline player for video, a
 * themed audio bar, or an image otherwise. setData asks the view model to load the child by id,
 * then on the UI thread calls the optional listener and dispatches to the matching setter. It also
 * re-registers a text-size observer so the content and byline fonts follow the shared setting.
 * Audio playback goes through the shared AudioPlayer, and the view resets itself through setAudio
 * when playback completes or is released.
 */
package com.callavia.android.articledetail.elements

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.Article
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.databinding.ArticleChildViewBinding
import com.callavia.android.db.Prefs
import com.callavia.android.feed.model.Card
import com.callavia.android.mediaplayer.AudioNotification
import com.callavia.android.mediaplayer.AudioPlayer
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.applyHtmlFullWidthAndHeight
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.setClickableHtml
import java.util.Locale

class ArticleChildView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Kept as a single field so removeObserver in setData can find and detach the earlier
     * registration; a fresh lambda on each call would let observers pile up.
     */
    private val textSizeObserver = Observer<Any?> { updateTextSize() }

    /**
     * Inflated into this layout during construction, so every child view exists before setData
     * runs.
     */
    val binding : ArticleChildViewBinding = ArticleChildViewBinding.bind(inflate(context, R.layout.article_child_view, this))

    fun setData(viewModel: ArticleDetailViewModel, childId: String, listener: ((Article) -> Unit)? = null) {

        // The result is posted to the UI thread before views are touched, whatever thread the
        // loader calls back on.
        viewModel.loadChildArticle(childId, false) {

            binding.root.activity().runOnUiThread {

                listener?.invoke(it)

                when (it.type) {
                    "html" -> setHtml(it)
                    "video" -> setVideo(it)
                    "audio" -> setAudio(it)
                    else -> {
                        // Whether a listener is passed decides the image mode: with one, a tap
                        // opens the asset as embedded; without one, the image gets a text and
                        // byline overlay toggled by the info icon.
                        if (listener != null) setImage(it)
                        else setSingleImage(it)
                    }
                }

            }
        }

        // Removing first keeps repeated setData calls to one active observer; the observer is
        // bound to the host activity's lifecycle.
        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
    }

    private fun setHtml(article: Article) {
        binding.ivThumb.visibility = View.GONE
        binding.vPlaceholder.visibility = View.VISIBLE
        binding.vPlaceholder.isClickable = true
        // The placeholder is made visible and clickable so that a tap on it opens the article url
        // in ExternalWebViewActivity.
        binding.vPlaceholder.setOnClickListener {
            ExternalWebViewActivity.create(it.activity(), article.url)
        }
        val webView = binding.webView
        webView.visibility = View.VISIBLE
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.domStorageEnabled = true
        // Wide viewport together with overview mode lets the page scale to the width of the view.
        webView.settings.useWideViewPort = true

        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()

        val html = article.contentAsString.applyHtmlFullWidthAndHeight()

        // The fixed base url gives relative links and resources in the html an origin to resolve
        // against.
        webView.loadDataWithBaseURL("https://news.example/", html, "text/html", "UTF-8", "")
    }

    private fun setImage(article: Article) {
        binding.ivThumb.visibility = View.VISIBLE
        // An empty preview url is skipped, because Picasso rejects an empty path; ivThumb then
        // keeps whatever image it already shows.
        if (article.previewImage.isNotEmpty()) {
            Picasso.get().load(article.previewImage)
                .placeholder(R.drawable.default_image)
                .into(binding.ivThumb)
        }
        binding.root.setOnClickListener {
            openAsset(it.context, article.id, article.type, "embedded")
        }
    }

    private fun setSingleImage(article: Article) {
        binding.ivThumb.visibility = View.VISIBLE
        if (article.previewImage.isNotEmpty()) {
            Picasso.get().load(article.previewImage)
                .placeholder(R.drawable.default_image)
                .into(binding.ivThumb)
        }
        binding.tvContent.text = article.contentAsHtml
        binding.tvChildByline.setClickableHtml(article.byline)
        binding.ivInfo.visibility = View.VISIBLE
        // The info icon and the thumbnail toggle the same overlay: info darkens the placeholder
        // and shows text and byline, and a tap on the image hides them again.
        binding.ivInfo.setOnClickListener {
            binding.vPlaceholder.setBackgroundColor(ContextCompat.getColor(it.context, R.color.black_transparent_35))
            binding.ivInfo.visibility = View.GONE
            binding.tvContent.visibility = View.VISIBLE
            binding.tvChildByline.visibility = View.VISIBLE
        }
        binding.ivThumb.setOnClickListener {
            binding.vPlaceholder.setBackgroundColor(Color.TRANSPARENT)
            binding.ivInfo.visibility = View.VISIBLE
            binding.tvContent.visibility = View.GONE
            binding.tvChildByline.visibility = View.GONE
        }
    }

    private fun setVideo(article: Article) {
        // YouTube videos only show a thumbnail that opens the article url externally; any other
        // video type goes to the inline player, wrapped in a Card built from the article.
        if (article.videoType == "youtube") {
            binding.ivThumb.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            if (article.previewImage.isNotEmpty()) {
                Picasso.get().load(article.previewImage)
                    .placeholder(R.drawable.default_image)
                    .into(binding.ivThumb)
            }
            binding.root.setOnClickListener {
                ExternalWebViewActivity.create(it.activity(), article.url)
            }
        } else {
            binding.ivThumb.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE
            binding.videoView.setData(Card(
                title = article.title,
                resourceUrl = article.resourceUrl,
                uuid = article.id,
                summary = article.contentAsString,
                pubDate = article.startTime,
                thumbnail = article.previewImage,
                keywords = article.keywordsString
            ), null)
        }
    }

    /**
     * Puts the audio bar in its idle state: play icon, position zero, empty length. It runs again
     * from onCompleted and onReleased, which also replaces the play click listener and sets up
     * playback afresh.
     */
    internal fun setAudio(article: Article) {
        binding.ivThumb.visibility = View.GONE
        binding.clAudio.visibility = View.VISIBLE

        binding.clAudio.setBackgroundColor(CustomizationConfig.articleEmbeddedBgColor)
        binding.tvAudioTitle.text = article.title

        binding.ivAudioPlay.setImageResource(R.drawable.ic_play)
        binding.ivAudioPlay.imageTintList = ColorStateList.valueOf(CustomizationConfig.articleEmbeddedBgColor)
        binding.ivAudioPlay.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.articleEmbeddedTextColor)

        binding.tvPosition.text = "00:00"
        binding.tvLength.text = ""

        binding.tvAudioTitle.setTextColor(CustomizationConfig.articleEmbeddedTextColor)
        binding.tvPosition.setTextColor(CustomizationConfig.articleEmbeddedTextColor)
        binding.tvLength.setTextColor(CustomizationConfig.articleEmbeddedTextColor)

        binding.seekBar.progress = 0
        binding.seekBar.progressTintList = ColorStateList.valueOf(CustomizationConfig.articleEmbeddedTextColor)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek the player; the progress set in onProgress arrives with
                // fromUser false, so it does not feed back into seekTo.
                if (fromUser) AudioPlayer.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}

        })

        binding.ivAudioPlay.setOnClickListener {

            // Clearing the listener stops repeated taps from starting a second load while the
            // spinner runs; onReady installs the toggle listener in its place.
            binding.ivAudioPlay.setOnClickListener(null)
            // Any playback already held by the shared player is released before this article's
            // card is loaded.
            AudioPlayer.releasePlayer()

            setProgress(binding.ivAudioPlay)

            val card = Card(
                title = article.title,
                resourceUrl = article.resourceUrl,
                uuid = article.id,
                summary = article.contentAsString,
                pubDate = article.startTime
            )

            // The card carries no thumbnail or keywords here, unlike the video card.
            AudioPlayer.setAudioCard(card, binding.root.context)

            AudioPlayer.addListener(object : AudioPlayer.PlayerListener {

                override fun onReady() {
                    AudioNotification.createNotification(binding.root.activity(), true, article.title)
                    // The spinner is replaced by the pause icon after a 100 ms delay, not straight
                    // away.
                    binding.ivAudioPlay.postDelayed({
                        binding.ivAudioPlay.clearAnimation()
                        binding.ivAudioPlay.setImageResource(R.drawable.ic_pause)
                    }, 100)
                    binding.ivAudioPlay.setOnClickListener {
                        AudioPlayer.togglePlayer()
                    }
                    // The duration is used in milliseconds for both the label and the seek bar
                    // maximum, so seek bar progress and seekTo share that unit; for example,
                    // 185000 shows as 03:05.
                    binding.tvLength.text = AudioPlayer.duration.toInt().formatMillis()
                    binding.seekBar.max = AudioPlayer.duration.toInt()
                }

                override fun onCompleted() {
                    AudioNotification.dismissNotification(binding.root.activity())
                    // Completion hides the notification and rebuilds the idle bar, so the next tap
                    // starts playback from the start.
                    setAudio(article)
                }

                override fun onProgress(progress: Int) {
                    binding.seekBar.progress = progress
                    binding.tvPosition.text = progress.formatMillis()
                }

                override fun onPaused() {
                    binding.ivAudioPlay.setImageResource(R.drawable.ic_play)
                    // Paused and resumed states recreate the notification with an empty title,
                    // while onReady passes the article title.
                    AudioNotification.createNotification(binding.root.activity(), false, "")
                }

                override fun onResumed() {
                    binding.ivAudioPlay.setImageResource(R.drawable.ic_pause)
                    AudioNotification.createNotification(binding.root.activity(), true, "")
                }

                override fun onReleased() {
                   setAudio(article)
                    AudioNotification.dismissNotification(binding.root.context)
                }

                override fun onNotificationDismissed() {
                    if (context != null) AudioNotification.dismissNotification(binding.root.context)
                }

            })
        }
    }

    private fun setProgress(imgDialog: AppCompatImageView) {
        val anim = AnimationUtils.loadAnimation(imgDialog.context, R.anim.rotate_clockwise)
        anim.repeatMode = Animation.INFINITE
        imgDialog.setImageResource(R.drawable.ic_circle_loading_icon)
        imgDialog.startAnimation(anim)
    }

    fun updateTextSize() {
        // Base sizes of 14 for the content and 10 for the byline go through Prefs.getFontValue,
        // with the unit taken from Prefs.typedValue.
        binding.tvContent.setTextSize(Prefs.typedValue, Prefs.getFontValue(14))
        binding.tvChildByline.setTextSize(Prefs.typedValue, Prefs.getFontValue(10))
    }

    internal fun Int.formatMillis(): String {
        // Splits milliseconds into whole minutes and seconds: 185000 gives 185 s, which is 3 min 5
        // s, shown as "03:05". Minutes are not capped, so 3900000 gives "65:00". Zero or negative
        // input gives "00:00".
        return if (this > 0) String.format(Locale.getDefault(), "%02d:%02d", this / 1000 / 60, this / 1000 % 60) else "00:00"
    }

}
