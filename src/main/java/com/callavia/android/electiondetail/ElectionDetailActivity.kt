/*
 * Shows one election asset as a single-card list under a themed action bar. onCreate inflates and
 * colours the views, then subscribes to three LiveData streams from ElectionDetailViewModel. Only
 * after that does it ask the view model to load the id passed in ASSET_ID, so the loading flag,
 * any error and the loaded stats all reach the screen. Each stats value sets the title, replaces
 * the list adapter with a StatsAdapter holding just that item, and sends a screen event.
 */
package com.callavia.android.electiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.base.ASSET_ID
import com.callavia.android.base.BaseActivity
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.ActivityElectionDetailBinding
import com.callavia.android.databinding.ArticleAssetImageBinding
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.getWindowHeight
import dagger.hilt.android.AndroidEntryPoint

/**
 * Detail of an election result asset (extra [ASSET_ID]): its title in the action bar, then its
 * results graphic and description.
 */
@AndroidEntryPoint(BaseActivity::class)
class ElectionDetailActivity : Hilt_ElectionDetailActivity() {

    /**
     * Assigned at the start of onCreate. Every view setup and observer below reads it, so none of
     * them may run before that assignment.
     */
    lateinit var binding: ActivityElectionDetailBinding
    private val viewModel: ElectionDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityElectionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.applyScreenInsets(binding.clActionBar)
        binding.root.setBackgroundColor(CustomizationConfig.feedBackgroundColor)
        binding.clActionBar.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)
        binding.tvTitle.setTextColor(CustomizationConfig.navBarTextColor)
        binding.ivBack.setColorFilter(CustomizationConfig.navBarTextColor)
        binding.ivBack.setOnClickListener { finish() }

        binding.rvCards.layoutManager = LinearLayoutManager(this)

        // The progress bar follows the loading flag: true shows it, and false removes it from the
        // layout.
        viewModel.isLoading.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A null value means no pending error and is ignored. Otherwise the message is shown in a
        // dialog, and consumeError is called straight after so the view model knows it was
        // handled.
        viewModel.errorMessage.observe(this) {
            it?.let {
                DialogSimpleMessage.create(it, supportFragmentManager)
                viewModel.consumeError()
            }
        }
        // Each new stats value installs a fresh adapter around a one-item list, so the screen
        // always has exactly one row. It also logs the screen under the asset's title.
        viewModel.electionStats.observe(this) { stats ->
            binding.tvTitle.text = stats.title
            binding.rvCards.adapter = StatsAdapter(listOf(stats))
            AnalyticsCollector.sendScreenEvent("Election: ${stats.title}")
        }

        // A missing extra becomes an empty id, which is still passed to loadItem.
        viewModel.loadItem(intent.getStringExtra(ASSET_ID) ?: "")
    }

    class StatsHolder(val binding: ArticleAssetImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so that binding can reach the activity for getWindowHeight.
     */
    inner class StatsAdapter(private val items: List<ElectionStats>) : RecyclerView.Adapter<StatsHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatsHolder {
            return StatsHolder(ArticleAssetImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: StatsHolder, position: Int) {
            val stats = items[position]
            with(holder.binding) {
                // A tall results graphic is kept within most of the screen height
                ivImage.adjustViewBounds = true
                // A vertical preview is capped at three quarters of the window height, so a 2000
                // px window gives a 1500 px cap. Any other preview has no cap.
                ivImage.maxHeight = if (stats.isVerticalPreview) getWindowHeight(this@ElectionDetailActivity) * 3 / 4 else Int.MAX_VALUE
                // An empty preview URL hides the image view entirely instead of showing the
                // placeholder.
                if (stats.previewUrl.isNotEmpty()) {
                    ivImage.visibility = View.VISIBLE
                    Picasso.get().load(stats.previewUrl).placeholder(R.drawable.default_image).into(ivImage)
                } else {
                    ivImage.visibility = View.GONE
                }
                // The description is HTML, rendered in compact mode; an empty description is
                // hidden two lines below.
                tvContent.text = HtmlCompat.fromHtml(stats.description, HtmlCompat.FROM_HTML_MODE_COMPACT)
                tvContent.setTextColor(CustomizationConfig.blockTextColor)
                tvContent.visibility = if (stats.description.isEmpty()) View.GONE else View.VISIBLE
                // The shared image-card layout has a byline that this screen never fills.
                tvByline.visibility = View.GONE
            }
        }

        override fun getItemCount() = items.size
    }
}
