/*
 * Shows one embedded child item of an article inside a ConstraintLayout, choosing audio, video,
 * HTML or image handling from the search item's type. setDynamicData picks the path on the UI
 * thread. The HTML, video and image-caption paths fetch the child article through
 * viewModel.loadChildArticle and push the result back to the UI thread. The audio path drives the
 * shared AudioPlayer through a listener that updates the play button, seek bar, times and
 * notification. A LiveData observer on the view model's text size re-applies font sizes to the
 * caption and byline.
 */
package com.callavia.android.articledetail.elements

import android.annotation.SuppressLint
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
import com.callavia.android.search.model.SearchItem
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.applyHtmlFullWidthAndHeight
import com.callavia.android.utilities.setClickableHtml
import java.util.Locale

@SuppressLint("SetJavaScriptEnabled")
class DynamicChildView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Kept as one field so the same instance can be removed before it is observed again in
     * setDynamicData, which keeps repeated calls from stacking observers.
     */
    private val textSizeObserver = Observer<Any?> { updateTextSize() }

    /**
     * inflate with this as root attaches the layout to this view, and bind wraps the returned
     * root.
     */
    val binding = ArticleChildViewBinding.bind(inflate(context, R.layout.article_child_view, this))

    /**
     * Only "html" waits for the child article before showing anything. Video and image load it
     * later, on a tap, and audio never loads it. Any other type string, an empty one included,
     * falls to the image path.
     */
    fun setDynamicData(viewModel: ArticleDetailViewModel, childId: String, searchItem: SearchItem) {
        binding.root.activity().runOnUiThread {
            when (searchItem.type) {
                "audio" -> setAudio(searchItem)
                "video" -> setVideo(searchItem, viewModel, childId)
                "html" -> viewModel.loadChildArticle(childId, false) {
                    // setHtml does its own runOnUiThread, so this callback can hand over the
                    // article from whatever thread it runs on.
                    setHtml(it)
                }
                else -> {
                    setSingleImage(searchItem.previewUrl, viewModel, childId)
                }
            }
        }

        // Re-apply the text size whenever the user's text setting changes
        viewModel.textSize.removeObserver(textSizeObserver)
        // The activity is the lifecycle owner, so the observer is dropped when the activity is
        // destroyed, not when this view is detached.
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
    }

    /**
     * Hides the thumbnail and makes the placeholder clickable. A tap on it opens article.url in
     * ExternalWebViewActivity, while the content itself renders in the web view.
     */
    private fun setHtml(article: Article) {
        binding.root.activity().runOnUiThread {
            binding.ivThumb.visibility = View.GONE
            binding.vPlaceholder.visibility = View.VISIBLE
            binding.vPlaceholder.isClickable = true
            binding.vPlaceholder.setOnClickListener {
                ExternalWebViewActivity.create(it.activity(), article.url)
            }
            val webView = binding.webView
            webView.visibility = VISIBLE
            webView.settings.javaScriptEnabled = true
            // Wide viewport together with overview mode zooms the page out to fit the web view's
            // width.
            webView.settings.loadWithOverviewMode = true
            webView.settings.domStorageEnabled = true
            webView.settings.useWideViewPort = true
            webView.webChromeClient = WebChromeClient()
            // A plain WebViewClient keeps link navigation inside this WebView rather than passing
            // it to an external browser.
            webView.webViewClient = WebViewClient()
            // The HTML is loaded from a string, so the fixed base URL is what relative links and
            // resources resolve against.
            webView.loadDataWithBaseURL("https://publisher.example/", article.contentAsString.applyHtmlFullWidthAndHeight(), "text/html", "UTF-8", "")
        }
    }

    private fun setSingleImage(previewImage: String, viewModel: ArticleDetailViewModel, childId: String) {
        binding.ivThumb.visibility = View.VISIBLE
        // An empty preview URL skips Picasso and leaves the thumbnail as it was.
        if (previewImage.isNotEmpty()) {
            Picasso.get().load(previewImage).placeholder(R.drawable.default_image).into(binding.ivThumb)
        }
        // The info icon and the thumbnail toggle each other. Info reveals the caption and byline
        // over a darkened placeholder, and a thumbnail tap hides them again.
        binding.ivInfo.visibility = View.VISIBLE
        binding.ivInfo.setOnClickListener {
            binding.vPlaceholder.setBackgroundColor(ContextCompat.getColor(it.context, R.color.black_transparent_35))
            binding.ivInfo.visibility = View.GONE
            binding.tvContent.visibility = View.VISIBLE
            binding.tvChildByline.visibility = View.VISIBLE
            // The caption and byline are the child's own, loaded when the reader asks for them
            viewModel.loadChildArticle(childId, false) { article ->
                binding.root.activity().runOnUiThread {
                    // The texts stay set after hiding, and each later info tap loads the child
                    // again and overwrites them.
                    binding.tvContent.text = article.contentAsHtml
                    binding.tvChildByline.setClickableHtml(article.byline)
                }
            }
        }
        // Reverses the info tap by clearing the dim background, restoring the info icon and hiding
        // the caption and byline.
        binding.ivThumb.setOnClickListener {
            binding.vPlaceholder.setBackgroundColor(Color.TRANSPARENT)
            binding.ivInfo.visibility = View.VISIBLE
            binding.tvContent.visibility = View.GONE
            binding.tvChildByline.visibility = View.GONE
        }
    }

    /**
     * The thumbnail stands in for the player until tapped. It is then hidden, so the child load
     * and setData happen once per setup.
     */
    private fun setVideo(item: SearchItem, viewModel: ArticleDetailViewModel, childId: String) {
        binding.ivThumb.visibility = View.VISIBLE
        binding.videoView.visibility = View.VISIBLE
        if (item.previewUrl.isNotEmpty()) {
            Picasso.get().load(item.previewUrl).placeholder(R.drawable.default_image).into(binding.ivThumb)
        }
        binding.ivThumb.setOnClickListener {
            binding.ivThumb.visibility = View.GONE
            viewModel.loadChildArticle(childId, false) {
                binding.root.activity().runOnUiThread {
                    // Only the fields the video view is given here are filled, and the remaining
                    // positional arguments are empty strings.
                    val card = Card(it.title, it.id, "", "", "", "", it.startTime, "", it.keywordsString, "",
                        it.previewImage, "", it.resourceUrl, it.contentAsString)
                    binding.videoView.setData(card)
                }
            }
        }
    }

    /**
     * Also serves as the reset. onReleased and onCompleted call it again, which restores the play
     * icon, "00:00", an empty length, progress 0 and a fresh play click listener.
     */
    private fun setAudio(searchItem: SearchItem) {
        binding.ivThumb.visibility = View.GONE
        binding.clAudio.visibility = View.VISIBLE
        binding.clAudio.setBackgroundColor(CustomizationConfig.articleEmbeddedBgColor)
        binding.tvAudioTitle.text = searchItem.title
        binding.ivAudioPlay.setImageResource(R.drawable.ic_play)
        // The icon takes the background colour and its circle takes the text colour, which inverts
        // the panel's colours on the button.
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
                // onProgress sets seekBar.progress from code, which also fires this callback.
                // Without the fromUser check, every progress tick would seek the player to where
                // it already is.
                if (fromUser) {
                    AudioPlayer.seekTo(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.ivAudioPlay.setOnClickListener {
            //Turn off click listener
            binding.ivAudioPlay.setOnClickListener(null)
            // Clears whatever the shared AudioPlayer held before this card is set on it.
            AudioPlayer.releasePlayer()
            // The play button becomes a spinner until onReady swaps it back.
            setProgress(binding.ivAudioPlay)
            val card = Card(searchItem.title, searchItem.id, "", "", "", "", searchItem.startTime, "", "", "",
                "", "", searchItem.previewUrl, searchItem.summary)
            AudioPlayer.setAudioCard(card, binding.root.context)
            AudioPlayer.addListener(object : AudioPlayer.PlayerListener {
                override fun onReleased() {
                    setAudio(searchItem)
                    AudioNotification.dismissNotification(binding.root.context)
                }
                override fun onNotificationDismissed() {
                    if(context != null) {
                        AudioNotification.dismissNotification(binding.root.context)
                    }
                }
                // The 100 ms delay lets the spinner stop before the pause icon is shown. From here
                // on, taps toggle play and pause instead of starting a new load.
                override fun onReady() {
                    AudioNotification.createNotification(binding.root.activity(), true, searchItem.title)
                    binding.ivAudioPlay.postDelayed({
                        binding.ivAudioPlay.clearAnimation()
                        binding.ivAudioPlay.setImageResource(R.drawable.ic_pause)
                    }, 100)
                    binding.ivAudioPlay.setOnClickListener {
                        AudioPlayer.togglePlayer()
                    }
                    // Duration and progress are both in milliseconds, so the seek bar max matches
                    // AudioPlayer.seekTo directly. For example, 185000 ms shows "03:05".
                    binding.tvLength.text = formatMillis(AudioPlayer.duration.toInt())
                    binding.seekBar.max = AudioPlayer.duration.toInt()
                }
                override fun onPaused() {
                    binding.ivAudioPlay.setImageResource(R.drawable.ic_play)
                    // Pause and resume refresh the notification with an empty title, while onReady
                    // passes the item's title.
                    AudioNotification.createNotification(binding.root.activity(), false, "")
                }
                override fun onResumed() {
                    binding.ivAudioPlay.setImageResource(R.drawable.ic_pause)
                    AudioNotification.createNotification(binding.root.activity(), true, "")
                }
                override fun onCompleted() {
                    AudioNotification.dismissNotification(binding.root.activity())
                    setAudio(searchItem)
                }
                override fun onProgress(progress: Int) {
                    binding.seekBar.progress = progress
                    // The position text uses the same millisecond value the seek bar receives.
                    binding.tvPosition.text = formatMillis(progress)
                }
            })
        }
    }

    /**
     * Turns the given image into a rotating loading icon. onReady's clearAnimation is what stops
     * it.
     */
    private fun setProgress(imgDialog: AppCompatImageView) {
        val aniRotateAnim = AnimationUtils.loadAnimation(imgDialog.context, R.anim.rotate_clockwise)
        aniRotateAnim.repeatMode = Animation.INFINITE
        imgDialog.setImageResource(R.drawable.ic_circle_loading_icon)
        imgDialog.startAnimation(aniRotateAnim)
    }

    /**
     * Sizes come from Prefs in its own unit (Prefs.typedValue), scaled from the base values 14 for
     * the caption and 10 for the byline.
     */
    fun updateTextSize() {
        binding.tvContent.setTextSize(Prefs.typedValue, Prefs.getFontValue(14))
        binding.tvChildByline.setTextSize(Prefs.typedValue, Prefs.getFontValue(10))
    }

    /**
     * Zero or negative input gives "00:00". For example, 65432 ms gives sec 65, min 1, rSec 5,
     * shown as "01:05". Minutes are not capped at 59, so 3725000 ms gives "62:05".
     */
    private fun formatMillis(millis: Int): String {
        if (millis <= 0) return "00:00"
        val sec = millis / 1000
        val min = sec / 60
        val rSec = sec % 60
        return String.format(Locale.getDefault(),"%02d:%02d", min, rSec)
    }

}
