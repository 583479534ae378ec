/*
 * Shows a fixed list of authors as rows with a name, an optional title and avatar, and a follow
 * toggle. Follow state and font size come from Prefs, so every bind shows the current stored
 * state. Tapping the follow label flips the state in Prefs, logs it to analytics and rebinds that
 * row, while tapping the row opens AuthorActivity for that author.
 */
package com.callavia.android.articledetail.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ArticleItemAuthorBinding
import com.callavia.android.db.Prefs
import com.callavia.android.search.model.Author
import com.callavia.android.search.ui.AuthorActivity
import com.callavia.android.utilities.AnalyticsCollector

class AuthorAdapter(private val authors: List<Author>): RecyclerView.Adapter<AuthorAdapter.AuthorHolder>() {

    /**
     * The holder keeps only the binding, and all per-author state is set again in onBindViewHolder
     * on every bind.
     */
    class AuthorHolder(val binding: ArticleItemAuthorBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorHolder {
        val binding = ArticleItemAuthorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return AuthorHolder(binding)
    }

    override fun onBindViewHolder(holder: AuthorHolder, position: Int) {
        val author = authors[position]
        // The name is first and last name joined by a space, so a missing part leaves a stray
        // space.
        holder.binding.tvName.text = "${author.firstName} ${author.lastName}"

        // Fonts
        holder.binding.tvName.setTextSize(Prefs.typedValue, Prefs.getFontValue(14).toFloat())

        holder.binding.tvName.setTextColor(CustomizationConfig.getArticleTextColor())

        // Visibility for Title
        if (author.title.isNotEmpty()) {
            holder.binding.tvTitle.visibility = View.VISIBLE
            holder.binding.tvTitle.text = author.title
            // Font
            holder.binding.tvTitle.setTextSize(Prefs.typedValue, Prefs.getFontValue(12).toFloat())
        } else {
            // GONE must be set on this path because a recycled holder may still show the previous
            // author's title. GONE also removes the space the view takes up.
            holder.binding.tvTitle.visibility = View.GONE
        }

        // Visibility for Avatar
        if (author.avatarUrl.isNotEmpty()) {
            holder.binding.ivAvatar.visibility = View.VISIBLE
            // Picasso fetches the image in the background and sets it on the view when it arrives.
            Picasso.get().load(author.avatarUrl).into(holder.binding.ivAvatar)
        } else {
            holder.binding.ivAvatar.visibility = View.GONE
        }

        // Follow Button
        if (Prefs.isAuthorFollowed(author.id)) {
            // The label and icon show the followed state stored in Prefs at bind time.
            holder.binding.tvFollow.setText(R.string.following)
            holder.binding.ivFollow.setImageResource(R.drawable.ic_check_circle)
        } else {
            holder.binding.tvFollow.setText(R.string.follow_for_latest)
            holder.binding.ivFollow.setImageResource(R.drawable.ic_notifications)
        }

        holder.binding.tvFollow.setOnClickListener {
            // The state is read again at click time instead of being captured at bind, so repeated
            // taps keep toggling correctly.
            if (Prefs.isAuthorFollowed(author.id)) {
                Prefs.unfollowAuthor(author.id)
                AnalyticsCollector.followAuthor(authorId = author.id, follow = false, location = "Article detail")
            } else {
                Prefs.followAuthor(author.id)
                AnalyticsCollector.followAuthor(authorId = author.id, follow = true, location = "Article detail")
            }

            // Rebinding reruns the Prefs check. For example, tapping on an unfollowed author
            // stores the follow, then the row shows the following label and the check icon. The
            // captured position stays valid because the author list never changes.
            notifyItemChanged(position)
        }

        holder.itemView.setOnClickListener {
            // The whole Author object is passed to AuthorActivity.
            AuthorActivity.launchNewInstance(holder.itemView.context, author)
        }
    }

    /**
     * The count is fixed by the list given to the constructor.
     */
    override fun getItemCount(): Int = authors.size
}
