/*
 * Shows one author's page from an Author passed in the intent, then refreshes it from
 * AuthorViewModel. onCreate draws the author at once from the intent data and observes loading,
 * errors, the profile and the story list. It starts both loads only when the author has a
 * non-empty id. Following is stored locally in Prefs: a tap flips the stored state and logs it,
 * and updateFollow redraws the button from Prefs.
 */
package com.callavia.android.search.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.BaseActivity
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.ActivityAuthorBinding
import com.callavia.android.db.Prefs
import com.callavia.android.search.adapter.SearchAdapter
import com.callavia.android.search.model.Author
import com.callavia.android.search.viewmodel.AuthorViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.applyScreenInsets
import dagger.hilt.android.AndroidEntryPoint

/**
 * Author page: the author's name, title and avatar, a follow toggle and the author's latest stories.
 */
@AndroidEntryPoint(BaseActivity::class)
class AuthorActivity : Hilt_AuthorActivity() {

    companion object {
        private const val AUTHOR = "author"

        /**
         * The Author travels as a parcelable extra under the AUTHOR key, which onCreate reads
         * back.
         */
        fun launchNewInstance(context: Context, author: Author) {
            val intent = Intent(context, AuthorActivity::class.java)
            intent.putExtra(AUTHOR, author)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityAuthorBinding
    private val viewModel: AuthorViewModel by viewModels()
    /**
     * The adapter is created with the "author" label. Stories reach it through setItems when the
     * view model publishes them.
     */
    private val adapter = SearchAdapter("author")
    /**
     * Assigned in onCreate before any use. showAuthor works on its own parameter, while the follow
     * code uses this field's id.
     */
    private lateinit var author: Author

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra, a default Author is used so the page still opens. The id check
        // further down skips both loads when that id is empty.
        author = IntentCompat.getParcelableExtra(intent, AUTHOR, Author::class.java) ?: Author()

        binding.root.applyScreenInsets(binding.clActionBar)

        // nav bar
        binding.clActionBar.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)
        binding.ivBack.setColorFilter(CustomizationConfig.navBarTextColor)
        binding.ivBack.setOnClickListener { finish() }
        ProfileConfig.loadHeader(binding.ivLogo)

        binding.rvRecentlyPublished.layoutManager = LinearLayoutManager(this)
        binding.rvRecentlyPublished.adapter = adapter

        // The author is drawn from the intent data first, so the header is filled before the
        // profile request returns.
        showAuthor(author)
        updateFollow()
        // The tap reads the stored state rather than the button label, so the toggle always flips
        // what Prefs holds. updateFollow then redraws the button from Prefs.
        binding.tvFollow.setOnClickListener {
            if (Prefs.isAuthorFollowed(author.id)) {
                Prefs.unfollowAuthor(author.id)
                AnalyticsCollector.followAuthor(authorId = author.id, follow = false, location = "Author page")
            } else {
                Prefs.followAuthor(author.id)
                AnalyticsCollector.followAuthor(authorId = author.id, follow = true, location = "Author page")
            }
            updateFollow()
        }
        // The icon reuses the text's click handler, so a tap on either one toggles the same way.
        binding.ivFollow.setOnClickListener { binding.tvFollow.performClick() }

        viewModel.isLoading.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.errorMessage.observe(this) {
            it?.let {
                DialogSimpleMessage.create(it, supportFragmentManager)
                // consumeError is called once the dialog has been created, so the same message is
                // not shown again if the LiveData value is delivered to an observer a second time.
                viewModel.consumeError()
            }
        }
        // A loaded profile redraws the header but does not replace the author field, so following
        // keeps using the id from the intent.
        viewModel.author.observe(this) { showAuthor(it) }
        viewModel.authorItems.observe(this) { adapter.setItems(it) }

        if (author.id.isNotEmpty()) {
            viewModel.getAuthorProfile(author.id)
            viewModel.getAuthorsItems(author.id)
        }

        AnalyticsCollector.sendScreenEvent("Author")
    }

    private fun showAuthor(author: Author) {
        // Blank parts are dropped before joining. Example: first name "Ann" with a null last name
        // gives "Ann", not "Ann ". If both parts are blank, the screen name is shown instead.
        val name = listOf(author.firstName, author.lastName.orEmpty()).filter { it.isNotBlank() }.joinToString(" ")
        binding.tvName.text = name.ifBlank { author.screenName }
        // The title wins and the byline is the fallback. The line is hidden when both are empty.
        binding.tvByline.text = author.title.ifBlank { author.byline }
        binding.tvByline.visibility = if (binding.tvByline.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // When there is no avatar URL, the image view is hidden and nothing is loaded.
        if (author.avatarUrl.isNotEmpty()) {
            binding.ivAvatar.visibility = View.VISIBLE
            Picasso.get().load(author.avatarUrl).into(binding.ivAvatar)
        } else {
            binding.ivAvatar.visibility = View.GONE
        }
    }

    private fun updateFollow() {
        if (Prefs.isAuthorFollowed(author.id)) {
            binding.tvFollow.setText(R.string.following)
            binding.ivFollow.setImageResource(R.drawable.ic_check_circle)
        } else {
            binding.tvFollow.setText(R.string.follow)
            binding.ivFollow.setImageResource(R.drawable.ic_notifications)
        }
    }
}
