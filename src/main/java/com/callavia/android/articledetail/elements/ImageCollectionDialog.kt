/*
 * Shows an article's images in a full-screen swipeable pager with caption, byline, count, share,
 * bookmark and text-size controls. One of the two companion factories fills the items list before
 * show, and for collections also the start index and view model, so this state lives only in
 * memory. onViewCreated builds the pager over that list, and selectImage then keeps the controls
 * in step on each page change. With a view model, paging near the end asks it for more children.
 * Its children LiveData replaces the list whenever it grows, after which the adapter redraws and
 * the current page is selected again.
 */
package com.callavia.android.articledetail.elements

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.Article
import com.callavia.android.databinding.DialogImageCollectionBinding
import com.callavia.android.databinding.ItemCollectionGalleryBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.setClickableHtml
import com.callavia.android.utilities.setFullscreen
import com.callavia.android.utilities.share
import java.util.Locale

/**
 * Full screen gallery of an article's images: the images of an image collection, paged from
 * the one tapped (loading the collection's further children as the end comes near), or a single image.
 */
class ImageCollectionDialog : DialogFragment(R.layout.dialog_image_collection) {
    /**
     * Set only in onViewCreated, after the empty check; the listeners and selectImage read it, so
     * none of them may run before that point.
     */
    lateinit var binding: DialogImageCollectionBinding

    /**
     * The pages, in pager order. The factories fill it, and it is later swapped whole for the view
     * model's longer children list. It is kept in neither arguments nor saved state, which is why
     * an instance recreated by the system starts empty.
     */
    private val items: MutableList<Article> = ArrayList()
    /**
     * Position of the image the gallery opens on, 0 for a single image; it also decides when the
     * swipe hint goes away.
     */
    private var startIndex = 0
    /**
     * Last position that selectImage accepted; share and bookmark act on the item at this index.
     */
    private var currentPosition = 0
    /**
     * Null for a single image, which turns off paged loading, the progress bar, font syncing and
     * the view-model total in the count.
     */
    private var viewModel: ArticleDetailViewModel? = null

    companion object {
        /**
         * Copies the given list into items rather than keeping it, so later growth reaches the
         * dialog only through the children observer. An index outside items leaves the details
         * blank, because selectImage returns early.
         */
        fun showFromCollection(
            manager: FragmentManager,
            items: List<Article>,
            index: Int,
            viewModel: ArticleDetailViewModel
        ): ImageCollectionDialog {
            val dialog = ImageCollectionDialog()
            dialog.items.addAll(items)
            dialog.startIndex = index
            dialog.viewModel = viewModel
            dialog.show(manager, "image_collection")
            return dialog
        }

        /**
         * With no view model the count's total falls back to items.size, which is 1, so tvCount
         * stays INVISIBLE and no more pages are loaded.
         */
        fun showSingleImage(manager: FragmentManager, article: Article): ImageCollectionDialog {
            val dialog = ImageCollectionDialog()
            dialog.items.add(article)
            dialog.show(manager, "image_collection")
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which happens after onCreate, including
        // on recreation.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (items.isEmpty()) {
            // Recreated by the system without its images: nothing to show
            dismissAllowingStateLoss()
            return
        }
        binding = DialogImageCollectionBinding.bind(view)
        binding.root.applyScreenInsets(binding.clTop)

        binding.vpImages.adapter = GalleryAdapter()
        // The page callback is registered only after this jump, so the first page's details come
        // from the explicit selectImage call below.
        binding.vpImages.setCurrentItem(startIndex, false)
        selectImage(startIndex)
        binding.vpImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectImage(position)
                // Called on every page change; loadMoreIfNeeded itself skips pages that are not
                // near the end.
                loadMoreIfNeeded(position)
            }
        })

        // Lets a long caption scroll inside its own view.
        binding.tvCaption.movementMethod = ScrollingMovementMethod()
        binding.ivClose.setOnClickListener { dismiss() }

        // Info brings back the caption and byline that a touch on the image or the article's
        // hideDetails flag hid.
        binding.ivInfo.setOnClickListener { showCaption(true) }

        binding.ivShare.setOnClickListener {
            items.getOrNull(currentPosition)?.share(requireContext())
        }

        binding.ivBookmark.setOnClickListener {
            items.getOrNull(currentPosition)?.let {
                // Toggles, then reads the stored state back by id, so the icon shows what DbUtil
                // now holds.
                DbUtil.toggleBookmark(it)
                updateBookmark(it)
            }
        }

        binding.tvTextSize.setOnClickListener {
            Prefs.increaseFontSetting()
            updateTextSize()
            // The new font value also goes to the view model as an Int when there is one.
            viewModel?.updateTextSize(Prefs.getFontValue().toInt())
        }
        updateTextSize()

        // Hidden by default; only the view model's isLoading can show it.
        binding.progressBar.visibility = View.GONE
        viewModel?.let { model ->
            model.isLoading.observe(viewLifecycleOwner) {
                binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
            // The collection's children arrive in batches; page through the new ones too
            model.children.observe(viewLifecycleOwner) { children ->
                if (children.size > items.size) {
                    // Reached only when the new list is longer, so LiveData's delivery of its
                    // current value to this new observer resets nothing unless it adds pages. For
                    // example, opened with 3 items and handed 6 children, the list becomes those
                    // 6.
                    items.clear()
                    items.addAll(children)
                    // The whole list was replaced, so the pager is told everything changed, and
                    // the current page's details are applied again from the new list.
                    binding.vpImages.adapter?.notifyDataSetChanged()
                    selectImage(currentPosition)
                }
            }
        }
    }

    private fun selectImage(position: Int) {
        // An out-of-range position changes nothing, including currentPosition.
        val article = items.getOrNull(position) ?: return
        currentPosition = position
        binding.tvCaption.text = article.contentAsHtml
        binding.tvByline.setClickableHtml(article.byline)
        // Each page resets the caption to the article's own hideDetails flag, undoing an earlier
        // hide by touch.
        showCaption(!article.hideDetails)
        updateBookmark(article)

        // The swipe hint survives only while the start page of a gallery with two or more images
        // is shown; nothing here makes it visible again.
        if (items.size < 2 || position != startIndex) {
            binding.tvSwipeForNext.visibility = View.GONE
        }
        // The total prefers the view model's article children, which can outnumber the loaded
        // items. For example, 10 children with 4 loaded on page index 2 shows 3/10. If any link in
        // the chain is null, items.size is used.
        val total = viewModel?.article?.value?.children?.size ?: items.size
        if (total < 2) {
            // INVISIBLE rather than GONE, so the count keeps its space.
            binding.tvCount.visibility = View.INVISIBLE
        } else {
            binding.tvCount.visibility = View.VISIBLE
            binding.tvCount.text = String.format(Locale.getDefault(), "%d/%d", position + 1, total)
        }
    }

    private fun loadMoreIfNeeded(position: Int) {
        val model = viewModel ?: return
        // Loads when the page is one of the last two loaded, more children exist and no load is
        // running. For example, with 6 items, positions 4 and 5 qualify. A null isLoading counts
        // as not loading.
        if (position >= items.size - 2 && model.hasMoreChildren && model.isLoading.value != true) {
            model.loadCollectionData()
        }
    }

    private fun showCaption(show: Boolean) {
        // The info button is visible exactly when caption and byline are hidden.
        binding.tvCaption.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvByline.visibility = if (show) View.VISIBLE else View.GONE
        binding.ivInfo.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun updateBookmark(article: Article) {
        binding.ivBookmark.setImageResource(if (DbUtil.isBookmarked(article.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
    }

    private fun updateTextSize() {
        // The sizes come from Prefs in the unit Prefs.typedValue: 14 is passed for the caption and
        // 10 for the byline.
        binding.tvCaption.setTextSize(Prefs.typedValue, Prefs.getFontValue(14))
        binding.tvByline.setTextSize(Prefs.typedValue, Prefs.getFontValue(10))
    }

    override fun onStart() {
        super.onStart()
        // Without a window there is nothing to size yet.
        val win = dialog?.window ?: return
        // Done in onStart, once the dialog's window exists, so the window fills the screen over a
        // black background.
        win.setFullscreen()
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        win.setBackgroundDrawable(ColorDrawable(Color.BLACK))
    }

    inner class GalleryAdapter : RecyclerView.Adapter<GalleryHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryHolder {
            val binding = ItemCollectionGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GalleryHolder(binding)
        }

        override fun onBindViewHolder(holder: GalleryHolder, position: Int) {
            val article = items[position]
            // previewImage first, resourceUrl when it is empty; when both are empty no load is
            // started.
            val image = article.previewImage.ifEmpty { article.resourceUrl }
            if (image.isNotEmpty()) {
                Picasso.get().load(image).into(holder.binding.ivThumb)
            }
            // Touching the image hides the caption
            holder.binding.ivThumb.setOnTouchListener { _, _ ->
                showCaption(false)
                // Returning false leaves the touch unconsumed, so the rest of its handling goes
                // on.
                return@setOnTouchListener false
            }
        }

        /**
         * Reads the live list, so once notified the count matches items after each replacement.
         */
        override fun getItemCount() = items.size
    }

    class GalleryHolder(var binding: ItemCollectionGalleryBinding) : RecyclerView.ViewHolder(binding.root)
}
