/*
 * Shows one article screen. onCreate applies a theme and nav-bar colours, wires the toolbar
 * buttons, counts the view toward interstitial ads and asks ArticleDetailViewModel to load the
 * article named in the intent. Observers on the view model's LiveData do the rest: each article
 * emission drives analytics, history, background colour, previous/next navigation within an
 * intent-supplied id list, the bookmark icon and the access check. The contents emission picks one
 * of two RecyclerView adapters. onStart repeats the bookmark and access checks, onStop reports
 * leaving the view to Chartbeat, and EventBus string events either close the screen or reload it
 * after an ad-free purchase.
 */
package com.callavia.android.articledetail

import com.callavia.android.base.AD_FREE_ACQUIRED
import com.callavia.android.base.BaseActivity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.base.CLOSE_ALL_ARTICLES
import com.chartbeat.androidsdk.Tracker
import com.callavia.android.R
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.articledetail.adapters.ArticleDetailAdapter
import com.callavia.android.articledetail.adapters.ArticleDetailDynamicAdapter
import com.callavia.android.articledetail.model.Article
import com.callavia.android.databinding.ActivityArticleDetailBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.db.Prefs
import com.callavia.android.mediaplayer.AudioNotification
import com.callavia.android.mediaplayer.VideoPlayer
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.share
import com.callavia.android.utilities.verifyArticle
import com.callavia.android.utilities.isNagPaywall
import com.callavia.android.utilities.showUpgradeMessage
import com.callavia.android.utilities.showPaywall
import com.callavia.android.utilities.showMeterMessage
import com.callavia.android.utilities.showBannerAd
import com.callavia.android.utilities.showInterstitialAd
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt generates Hilt_ArticleDetailActivity, which extends BaseActivity and performs injection for
 * this activity.
 */
@AndroidEntryPoint(BaseActivity::class)
class ArticleDetailActivity : Hilt_ArticleDetailActivity() {

    private val viewModel: ArticleDetailViewModel by viewModels()
    /**
     * The articleContents observer sets one of these two fields, depending on the type of the
     * first content item.
     */
    private var adapter: ArticleDetailAdapter? = null
    private var dynamicAdapter: ArticleDetailDynamicAdapter? = null
    
    lateinit var binding: ActivityArticleDetailBinding

        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Check if serif font for articles in customization
        val themeRes = if (CustomizationConfig.isArticleSerifFont) {
            R.style.Theme_ArticleThemeSerif
        } else {
            R.style.Theme_ArticleTheme
        }
        // setTheme runs before the binding is inflated, so the inflated views pick up the chosen
        // article theme.
        setTheme(themeRes)

        binding = ActivityArticleDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.applyScreenInsets(binding.clActionBar)
        
        // Navigation bar background
        binding.clActionBar.setBackgroundColor(CustomizationConfig.getNavBarBackgroundColor())
        
        // Icon tints from nav bar text color
        val iconTint = CustomizationConfig.getNavBarTextColor()
        binding.ivBack.setColorFilter(iconTint)
        binding.ivBookmark.setColorFilter(iconTint)
        binding.ivShare.setColorFilter(iconTint)
        binding.ivNext.setColorFilter(iconTint)
        binding.ivPrevious.setColorFilter(iconTint)
        binding.tvTextSize.setTextColor(iconTint)
        binding.tvCount.setTextColor(iconTint)
        
        binding.ivBack.setOnClickListener { onBackPressed() }
        
        binding.ivShare.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "article_nav_share")
            // Share and bookmark do nothing until the view model has emitted an article.
            viewModel.article.value?.let {
                it.share(this@ArticleDetailActivity)
            }
        }

        binding.tvTextSize.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "article_nav_text")
            updateFont()
        }

        binding.ivBookmark.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "article_nav_bookmark")
            viewModel.article.value?.let {
                DbUtil.toggleBookmark(it)
                // updateBookmark rereads the stored state after the toggle, so the icon follows
                // the database rather than a local flag.
                updateBookmark(it)
            }
        }
        
        binding.ivHome.setColorFilter(iconTint)
        binding.ivHome.setOnClickListener {
            // Posting on the default bus reaches onMessageEvent of every registered article
            // screen, so each open one finishes.
            EventBus.getDefault().post(CLOSE_ALL_ARTICLES)
        }

        // Runs once per activity creation, so previous/next loads inside this screen do not count
        // as views.
        showInterstitialIfNeeded()

        // A missing extra becomes an empty id, which is still passed to loadArticle.
        val articleId = intent.getStringExtra(ARTICLE_ID) ?: ""
        viewModel.loadArticle(articleId)
        PromptUtil.triggerObdeVikPrompt(this, "asset_viewed")

        setObservers()
        AudioNotification.dismissNotification(this)
    }

    private fun setObservers() {

        viewModel.isLoading.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.errorMessage.observe(this) {
            // Null emissions are skipped, and each message is toasted before consumeError is
            // called.
            it?.let {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                viewModel.consumeError()
            }
        }


        // Fires on every article emission, including previous/next loads and the reload after
        // AD_FREE_ACQUIRED, so analytics and history record each of them.
        viewModel.article.observe(this) {
            AnalyticsCollector.sendArticleEvent(this, it, intent.getStringExtra(WHERE_FROM) ?: "")
            DbUtil.saveArticleHistory(it)
            // Apply collection background if it's an image collection or mixed mode
            val bgColor = when {
                it.isImageCollection -> CustomizationConfig.getCollectionBgColor()
                it.isMixedMode -> CustomizationConfig.getCollectionBgColor()
                else -> CustomizationConfig.getArticleBackgroundColor()
            }
            binding.root.setBackgroundColor(bgColor)
            // BLOCK_ASSETS is the ordered id list the article was opened from; if it is empty or
            // missing, the navigation bar is hidden.
            val assets = intent.getStringArrayListExtra(BLOCK_ASSETS) ?: arrayListOf()
            if (assets.isNotEmpty()) {
                // Example: assets [a, b, c] with article b give index 1, count "2/3", previous
                // loads a and next loads c. An id not in the list gives -1, so the count reads
                // "0/3", previous is hidden and next loads a.
                val index = assets.indexOf(viewModel.article.value?.id ?: "")
                binding.clNavigation.visibility = View.VISIBLE
                binding.tvCount.text = "${index + 1}/${assets.size}"

                if (index > 0) {
                    binding.ivPrevious.visibility = View.VISIBLE
                    // Listeners are replaced on each emission, so they capture the index of the
                    // article now shown.
                    binding.ivPrevious.setOnClickListener {
                        viewModel.loadArticle(assets[index - 1])
                    }
                } else {
                    binding.ivPrevious.visibility = View.GONE
                }

                if (index < (assets.size - 1)) {
                    binding.ivNext.visibility = View.VISIBLE
                    binding.ivNext.setOnClickListener {
                        viewModel.loadArticle(assets[index + 1])
                    }
                } else {
                    binding.ivNext.visibility = View.GONE
                }

            } else {
                binding.clNavigation.visibility = View.GONE
            }
            updateBookmark(it)
            verifyAccess(it)
        }

        // An "article_dynamic_header" first item selects the dynamic adapter. Any other type, or
        // an empty list, rebuilds a fresh ArticleDetailAdapter below.
        viewModel.articleContents.observe(this) { contents ->
            contents.firstOrNull()?.let {
                if (it.assetType == "article_dynamic_header") {
                    // Reuse the existing dynamic adapter when it accepts the new items
                    if (dynamicAdapter != null && binding.rvContent.adapter === dynamicAdapter && dynamicAdapter?.addItems(contents) != null) {
                        return@observe
                    }
                    binding.rvContent.layoutManager = LinearLayoutManager(this@ArticleDetailActivity)
                    binding.rvContent.setItemViewCacheSize(100)
                    dynamicAdapter = ArticleDetailDynamicAdapter(false, viewModel)
                    dynamicAdapter?.addItems(contents)

                    binding.rvContent.adapter = dynamicAdapter
                    return@observe
                }
            }
            binding.rvContent.layoutManager = LinearLayoutManager(this@ArticleDetailActivity)
            binding.rvContent.setItemViewCacheSize(100)
            adapter = ArticleDetailAdapter(contents, viewModel)
            binding.rvContent.adapter = adapter
        }
    }

    /**
     * If verifyArticle denies access, clRestricted shows either the nag upgrade or the hard
     * paywall, and the method returns before any banner ad. If access is granted, the block is
     * hidden, any meter message is shown and the sticky banner loads.
     */
    private fun verifyAccess(article: Article) {

        val result = verifyArticle(article)
        
        if (!result.access) {
            if (isNagPaywall(result)) {
                // Soft nag
                binding.clRestricted.showUpgradeMessage(result, article.id)
            } else {
                // Hard Paywall
                binding.clRestricted.showPaywall(result, article.id)
            }
            return
        }

        // If access, ensure paywall UI is hidden
        binding.clRestricted.root.visibility = View.GONE

        if (result.message.isNullOrEmpty().not()) {
            binding.clRestricted.showMeterMessage(result)
        }

        // Show banner ad if article granted
        showBannerAd(binding.includeAd, MonetizationConfig.getArticleStickyAdUnit(viewModel.article.value ?: Article()))
    }


    private fun updateBookmark(article: Article) {
        val resId = if (DbUtil.isBookmarked(article.id)) R.drawable.bookmark_fill else R.drawable.bookmark
        binding.ivBookmark.setImageResource(resId)
    }

    private fun showInterstitialIfNeeded() {
        AppConfig.articleViewCount++
        if (MonetizationConfig.interstitialAdInterval > 0 && AppConfig.articleViewCount % MonetizationConfig.interstitialAdInterval == 0) {
            showInterstitialAd(this@ArticleDetailActivity, MonetizationConfig.getInterstitialAdUnit())
            AppConfig.articleViewCount = 0
        }
    }

    private fun updateTextSize() {
        viewModel.updateTextSize(Prefs.getFontValue().toInt())
    }

    /**
     * Each tap steps the stored font setting, then the stored value is passed to the view model as
     * an Int.
     */
    private fun updateFont() {
        Prefs.increaseFontSetting()
        updateTextSize()
    }

    override fun onStart() {
        super.onStart()
        // Only the static adapter is refreshed. The bookmark and access checks rerun so that state
        // changed while the screen was stopped shows on return.
        adapter?.notifyDataSetChanged()
        viewModel.article.value?.let {
            updateBookmark(it)
            verifyAccess(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // The check runs only when Chartbeat is enabled. Exceptions from the tracker are printed,
        // so stopping proceeds regardless.
        if (CustomizationConfig.enableChartBeatAnalytics()) {
            try {
                viewModel.article.value?.let {
                    Tracker.userLeftView(it.url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // The shared player is released before super.onDestroy.
        VideoPlayer.releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        // closing the story: read, for the prompts the screen below checks as it resumes
        if (isFinishing) PromptUtil.articleRead = true
        // Video pauses whenever the screen leaves the foreground, not only when it is finishing.
        VideoPlayer.pauseVideo()
        super.onPause()
    }

    /**
     * Delivered on the main thread because the handler touches views and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (CLOSE_ALL_ARTICLES == event) {
            finish()
            return
        }
        // Hides the banner and reloads the same intent id, so the article observer reruns
        // verifyAccess with the new state.
        if (AD_FREE_ACQUIRED == event) {
            binding.includeAd.root.visibility = View.GONE
            val articleId = intent.getStringExtra(ARTICLE_ID) ?: ""
            viewModel.loadArticle(articleId)
        }
    }

    /**
     * Intent extra keys read by this screen: the article id, the analytics source and the
     * navigation id list.
     */
    companion object {
        const val ARTICLE_ID = "articleId"
        const val WHERE_FROM = "whereFrom"
        const val BLOCK_ASSETS = "blockAssets"
    }
}
