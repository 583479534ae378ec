/*
 * Shows a full-screen, swipeable gallery of page assets with a caption, byline, position counter
 * and share action. The companion create method copies the assets and a start id into a new dialog
 * before showing it, so onViewCreated can open the pager at the matching asset. Every page change
 * goes through selectImage, which updates currentPosition and the text overlay. The share button
 * and the adapter both read the same assets list. Touching an image hides the overlay, and the
 * info icon shows it again.
 */
package com.callavia.android.eedition.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.databinding.DialogImageCollectionBinding
import com.callavia.android.databinding.ItemCollectionGalleryBinding
import com.callavia.android.eedition.model.PageAsset
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.setFullscreen
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Locale

class DialogEEditionAssets :
    DialogFragment(R.layout.dialog_image_collection) {
    lateinit var binding: DialogImageCollectionBinding

    /**
     * Index of the asset shown now; selectImage sets it and the share button reads it.
     */
    private var currentPosition = 0
    /**
     * Filled only by create and not saved in the instance state, so a dialog rebuilt by the system
     * starts empty.
     */
    val assets: MutableList<PageAsset> = ArrayList()
    /**
     * Id of the asset to open first; an empty or unmatched id leaves the pager at index 0.
     */
    var startId = ""

    companion object {
        fun create(
            manager: FragmentManager,
            startId: String,
            assets: List<PageAsset>,
        ): DialogEEditionAssets {
            val assetsDialog = DialogEEditionAssets()
            // Assets and startId are set before show because the fragment transaction runs later,
            // after this method returns.
            assetsDialog.assets.addAll(assets)
            assetsDialog.startId = startId

            assetsDialog.show(manager, "dialog")

            return assetsDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the full-screen theme to apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        if (assets.isEmpty()) {
            // Recreated by the system without its assets: nothing to show
            dismissAllowingStateLoss()
            return
        }
        binding = DialogImageCollectionBinding.bind(view)
        binding.root.applyScreenInsets(binding.clTop)

        binding.vpImages.adapter = GalleryAdapter()

        binding.vpImages.apply {
            // Every asset is checked, so if ids repeat, the last match becomes the current item.
            for ((index, asset) in assets.withIndex()) {
                if (asset.id == startId) {
                    binding.vpImages.setCurrentItem(index)
                    // Called directly because the page callback is registered only after this
                    // loop.
                    selectImage(index)
                }
            }
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        selectImage(position)
                    }
                },
            )
        }

        binding.tvCaption.movementMethod = ScrollingMovementMethod()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvTextSize.visibility = View.GONE
        binding.ivBookmark.visibility = View.GONE

        binding.ivInfo.setOnClickListener {
            binding.tvCaption.visibility = View.VISIBLE
            binding.tvByline.visibility = View.VISIBLE
            binding.ivInfo.visibility = View.GONE
        }

        // The bitmap wins over the url: a held bitmap is written to a file and sent as a stream,
        // and otherwise the url, or an empty string, is sent as text.
        binding.ivShare.setOnClickListener { _ ->
            val asset = assets.getOrNull(currentPosition) ?: return@setOnClickListener

            val sendIntent: Intent =
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, asset.title)
                    if (asset.bitmap != null) {
                        val uri = getImageUri(asset.bitmap!!)
                        putExtra(Intent.EXTRA_STREAM, uri)
                    } else {
                        putExtra(Intent.EXTRA_TEXT, asset.url ?: "")
                    }
                    type = "image/jpeg"
                }
            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_image))
            startActivity(shareIntent)
        }
    }

    private fun selectImage(position: Int) {
        if (assets.isEmpty()) {
            return
        }
        currentPosition = position
        val asset = assets[position]
        binding.tvByline.text = asset.byline
        binding.tvCaption.text = asset.title
        binding.tvByline.visibility = View.VISIBLE
        binding.tvCaption.visibility = View.VISIBLE
        binding.ivInfo.visibility = View.GONE
        // The swipe hint stays only while the start asset is shown and there is more than one
        // asset, and it is never shown again once hidden.
        if (assets.size < 2 || startId != asset.id) {
            binding.tvSwipeForNext.visibility = View.GONE
        }
        if (assets.size < 2) {
            binding.tvCount.visibility = View.INVISIBLE
        } else {
            // For example, position 2 of 5 assets shows "3/5".
            binding.tvCount.text = String.format(Locale.getDefault(), "%d/%d", position + 1, assets.size)
        }
    }

    override fun onStart() {
        super.onStart()
        // No window means nothing to size, so the method stops here.
        val win = dialog?.window ?: return
        win.setFullscreen()
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        win.setBackgroundDrawable(ColorDrawable(Color.BLACK))
    }

    /**
     * Writes the bitmap as full-quality JPEG to the cache images folder and returns a FileProvider
     * uri for it, or null if any step throws.
     */
    private fun getImageUri(inImage: Bitmap): Uri? {
        val file = File(context?.cacheDir, "images")
        try {
            file.mkdirs() // Don't forget to make directory
            // A fixed name with append off, so each share overwrites the file from the last one.
            val bmpFile = File(file, "capture_image.jpg")
            val os = FileOutputStream(bmpFile, false)

            inImage.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            os.close()

            return FileProvider.getUriForFile(
                requireContext(),
                "com.auburnpub.news.fileprovider",
                bmpFile,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Inner so it can read the dialog's assets and binding.
     */
    inner class GalleryAdapter : RecyclerView.Adapter<GalleryHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): GalleryHolder {
            val binding =
                ItemCollectionGalleryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return GalleryHolder(binding)
        }

        override fun onBindViewHolder(
            holder: GalleryHolder,
            position: Int,
        ) {
            val asset = assets[position]
            // A held bitmap is used first; otherwise a non-empty url is loaded by Picasso, and if
            // there is neither, the view keeps what it showed before.
            if (asset.bitmap != null) {
                holder.binding.ivThumb.setImageBitmap(asset.bitmap)
            } else {
                val url = asset.url
                if (!url.isNullOrEmpty()) {
                    Picasso.get().load(url).into(holder.binding.ivThumb)
                }
            }
            // Here binding is the dialog's, not the holder's. Returning false leaves the touch
            // unconsumed, so the pager can still swipe.
            holder.binding.ivThumb.setOnTouchListener { _, _ ->
                binding.tvCaption.visibility = View.GONE
                binding.tvByline.visibility = View.GONE
                binding.ivInfo.visibility = View.VISIBLE
                return@setOnTouchListener false
            }
        }

        override fun getItemCount() = assets.size
    }

    class GalleryHolder(var binding: ItemCollectionGalleryBinding) : RecyclerView.ViewHolder(binding.root)
}
