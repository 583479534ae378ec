/*
 * Shows one e-edition page as a zoomable image with tappable segment outlines and, on puzzle
 * pages, a freehand drawing mode. Page details come from the activity-scoped view model and are
 * loaded through a Picasso target that puts the bitmap into ivPage. Once the bitmap is in place,
 * the coroutine started on load lays segment regions over the page. The first tap on a segment
 * highlights it and a second tap on the same segment opens it. Drawing controls (color, brush
 * size, eraser) act directly on ivPage, and edit mode turns off zoomLayout scroll and fling.
 */
package com.callavia.android.eedition.ui

import androidx.fragment.app.Fragment
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.customviews.DoubleClickListener
import com.callavia.android.databinding.FragmentPageDetailBinding
import com.callavia.android.db.Prefs
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.Segment
import com.callavia.android.eedition.viewmodel.EEditionPagesViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.openAsset

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import top.defaults.colorpicker.ColorPickerPopup

/**
 * Page detail fragment used to view detailed page
 */

@AndroidEntryPoint(Fragment::class)
class PageDetailFragment : Hilt_PageDetailFragment(R.layout.fragment_page_detail) {

    lateinit var binding: FragmentPageDetailBinding
    /**
     * Id of the segment whose outline is highlighted. A tap on a segment with this id opens it
     * instead of selecting it.
     */
    private var selectedSegmentId = 0
    lateinit  var viewModel: EEditionPagesViewModel

    /**
     * Kept in a field because Picasso holds targets only weakly. A local object could be collected
     * before the load finishes. Failed loads and placeholders are ignored, so the previous image
     * stays.
     */
    private val target: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // Skips the update once the fragment is detached, since the load can finish after the
            // fragment leaves.
            if (activity != null) {
                binding.ivPage.setImageBitmap(bitmap)
                // Runs in lifecycleScope, so the work is cancelled when the fragment is destroyed.
                lifecycleScope.launch(block = PageDetailFragmentAlignPageAndDrawSegment(this@PageDetailFragment))
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPageDetailBinding.bind(view)
        // Scoped to the activity, so this fragment shares drawing state and double-click events
        // with the activity's other users of the model.
        viewModel = ViewModelProvider(requireActivity()).get(EEditionPagesViewModel::class.java)
        // Drawing is offered only on puzzle pages when the native drawing option is on. The same
        // flag guards both the toggle and the close handler.
        val shouldShowDrawingButton = viewModel.isCurrentPagePuzzle() && ProfileConfig.useNativeAndroidEeditionDrawing()
        viewModel.showDrawingButton(shouldShowDrawingButton)
        viewModel.drawingButtonClicked.observe(viewLifecycleOwner) {
            if (it && shouldShowDrawingButton) {
                // Toggles edit mode by flipping the view's current drawing flag. Pan and fling are
                // turned off while editing so touch strokes draw instead of moving the page.
                val isEditMode = !binding.ivPage.isDrawingAllowed
                viewModel.setEditMode(isEditMode)
                binding.ivPage.allowDrawing(isEditMode)
                binding.zoomLayout.setScrollEnabled(!isEditMode)
                binding.zoomLayout.setFlingEnabled(!isEditMode)
                binding.llBrushSizes.visibility = if (isEditMode) View.VISIBLE else View.GONE
                binding.flBackground.visibility = if (isEditMode) View.VISIBLE else View.GONE
            }
        }
        // Always returns to view mode: drawing off, panning back on, and the brush panel and
        // background hidden.
        binding.ibClose.setOnClickListener {
            if (shouldShowDrawingButton) {
                viewModel.showDrawingButton(true)
                viewModel.setEditMode(false)
                binding.ivPage.allowDrawing(false)
                binding.zoomLayout.setScrollEnabled(true)
                binding.zoomLayout.setFlingEnabled(true)
                binding.ivPage.allowDrawing(false)
                binding.llBrushSizes.visibility = View.GONE
                binding.flBackground.visibility = View.GONE
            }
        }
        // Mutated so tinting this picker icon does not change other uses of the same drawable
        // resource. The inner layer shows the current brush color inside a white ring.
        val btnDrawable =
            AppCompatResources.getDrawable(requireContext(), R.drawable.picker)?.mutate()
        if (btnDrawable is LayerDrawable) {
            val layerDrawable = btnDrawable
            val inner = layerDrawable.findDrawableByLayerId(R.id.inner)?.mutate()
            val outer = layerDrawable.findDrawableByLayerId(R.id.outer)?.mutate()
            outer?.setTint(Color.WHITE)
            inner?.setTint(binding.ivPage.brushColor)
        }
        binding.ibColorPicker.setImageDrawable(btnDrawable)
        binding.ibColorPicker.setOnClickListener {
            ColorPickerPopup.Builder(requireContext())
                .showValue(false)
                .enableBrightness(true)
                .okTitle("Choose")
                .cancelTitle("Cancel")
                .showIndicator(true)
                .build()
                .show(object : ColorPickerPopup.ColorPickerObserver() {
                    override fun onColorPicked(color: Int) {
                        // The new color applies to later strokes, and the picker icon is rebuilt
                        // so its inner layer shows that color.
                        binding.ivPage.brushColor = color
                        var btn =
                            AppCompatResources.getDrawable(requireContext(), R.drawable.picker)
                        if (btn is LayerDrawable) {
                            val layerDrawable = btn
                            val inner = layerDrawable.findDrawableByLayerId(R.id.inner)?.mutate()
                            val outer = layerDrawable.findDrawableByLayerId(R.id.outer)?.mutate()
                            inner?.setTint(color)
                            outer?.setTint(Color.WHITE)
                            binding.ibColorPicker.setImageDrawable(btn)
                        }
                    }
                })
        }
        // Set before the listener is attached, so this initial value is not written back to the
        // view.
        binding.sbBrushSize.setProgress(binding.ivPage.brushSize)
        binding.sbBrushSize.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.ivPage.brushSize = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Draw mode is the starting state, so the draw button starts with the selected tint.
        binding.ibDraw.imageTintList = ColorStateList.valueOf(
            CustomizationConfig.getTabSelectedColor()
        )
        // Eraser and draw buttons are exclusive. Each click sets the eraser mode and moves the
        // selected tint to the clicked button.
        binding.ibRemove.setOnClickListener {
            binding.ivPage.setEraserMode(true)
            binding.ibRemove.imageTintList =
                ColorStateList.valueOf(CustomizationConfig.getTabSelectedColor())
            binding.ibDraw.imageTintList = ColorStateList.valueOf(Color.WHITE)
        }
        binding.ibDraw.setOnClickListener {
            binding.ivPage.setEraserMode(false)
            binding.ibRemove.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.ibDraw.imageTintList =
                ColorStateList.valueOf(CustomizationConfig.getTabSelectedColor())
        }
        binding.ivPage.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick() {
                // Uses postValue, so observers get the event on the main thread even if this runs
                // elsewhere.
                viewModel.pageDoubleClicked.postValue(true)
            }
        })
        viewModel.pageDetails.observe(viewLifecycleOwner) {
            if (it != null) {
                // Each non-null details update restarts image loading for that page.
                lifecycleScope.launch(block = PageDetailFragmentLoadImageAfterDelay(this@PageDetailFragment, it))
            }
        }
        // Requests details for the current page, which triggers the observer above. It also sends
        // screen events labelled like "Page 3".
        viewModel.currentPageModel?.let { page ->
            viewModel.getPageDetails(page.id)
            AnalyticsCollector.sendScreenEvent("Page " + page.page)
            AnalyticsCollector.sendSegmentScreenEvent("Page " + page.page)
        }
    }

    /**
     * Returns the bitmap behind ivPage's drawable. Returns null when the drawable is not a
     * BitmapDrawable, for example before any image loads, or when reading it throws.
     */
    fun getBitmap(): Bitmap? {
        try {
            val drawable = binding.ivPage.drawable
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    /**
     * Renders ivPage as it currently draws into a new bitmap of the view's size. The bitmap uses 4
     * bytes per pixel, so 1080x1920 is about 8.3 MB. Before layout the width or height is 0,
     * createBitmap throws, and null is returned.
     */
    fun getCombinedBitmap(): Bitmap? {
        try {
            val bm = Bitmap.createBitmap(
                binding.ivPage.width,
                binding.ivPage.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bm)
            binding.ivPage.draw(canvas)
            return bm
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    /**
     * Clears the old page's segment overlays first so they never sit over the new image. The page
     * width is set from the root's measured width. The height follows the root only when
     * fit-to-height is on.
     */
    internal fun loadImage(page: PageDetail) {
        removeSegment()
        binding.clPage.layoutParams.width = binding.root.measuredWidth
        if (Prefs.isFitToHeight) {
            binding.clPage.layoutParams.height = binding.root.measuredHeight
        } else {
            binding.clPage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.clPage.requestLayout()
        var url = page.imageUrl
        // Falls back to the page model's preview URL. If both are empty, nothing loads and the
        // current image stays.
        if (url.isEmpty()) {
            url=viewModel.currentPageModel?.preview ?: ""
        }
        if (url.isNotEmpty()) {
            Picasso.get().load(url).into(target)
        }
    }

    /**
     * Builds one overlay per region of every segment, placed by percentages of flSegments'
     * measured size. With flSegments at 1000x1500 and a region at left 0.1, top 0.2, width 0.5,
     * height 0.25, the overlay is 500x375 at margins 100 and 300. All regions of a segment share
     * its id as a tag, so selection outlines them together.
     */
    internal fun drawSegment() {
        viewModel.pageDetails.value?.segments?.let {
            it.forEach { segment ->
                segment.regions.forEach { region ->
                    val layout = RelativeLayout(requireContext())
                    layout.tag = segment.id
                    val layoutParams: RelativeLayout.LayoutParams =
                        RelativeLayout.LayoutParams(
                            (binding.flSegments.measuredWidth * region.widthPercent).toInt(),
                            (binding.flSegments.measuredHeight * region.heightPercent).toInt()
                        )
                    layoutParams.setMargins(
                        (binding.flSegments.measuredWidth * region.leftPercent).toInt(),
                        (binding.flSegments.measuredHeight * region.topPercent).toInt(),
                        0,
                        0
                    )
                    layout.layoutParams = layoutParams
                    layout.background = ContextCompat.getDrawable(requireContext(), R.drawable.rl_bg)
                    val gradientDrawable: GradientDrawable =
                        layout.background as GradientDrawable
                    gradientDrawable.mutate()
                    // Starts with an invisible 2px stroke. selectSegment later recolors only this
                    // stroke to show selection.
                    gradientDrawable.setStroke(2, Color.TRANSPARENT)
                    layout.addView(createSegmentImageView())
                    layout.setOnClickListener { v: View ->
                        PromptUtil.triggerObdeVikPrompt(
                            v.context,
                            "eedition_reader_segment"
                        )
                        selectSegment(segment)
                    }
                    binding.flSegments.addView(layout)
                }
            }
        }
    }

    /**
     * Makes a 50x50 px marker pinned to the overlay's right edge. It is disabled and not
     * clickable, so taps fall through to the overlay's listener.
     */
    private fun createSegmentImageView(): ImageView {
        val imageView = ImageView(requireContext())
        val layoutParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(50, 50)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        imageView.layoutParams = layoutParams
        imageView.isClickable = false
        imageView.isEnabled = false
        imageView.setImageResource(R.drawable.triangle_top_icon)
        imageView.setColorFilter(Color.parseColor("#4175AA"))
        imageView.alpha = 0.3f
        return imageView
    }

    /**
     * A second tap on the selected segment opens it. Cutout and image segments open the assets
     * dialog, and any other type opens as an article. Any other tap selects the segment and gives
     * the accent stroke to every overlay tagged with its id, clearing the rest.
     */
    private fun selectSegment(pageSegment: Segment) {
        if (selectedSegmentId == pageSegment.id) {
            if (pageSegment.type == "cutout" || pageSegment.type == "image") {
                showAssetsDialog(pageSegment.uuid)
            } else {
                openAsset(
                    requireContext(),
                    pageSegment.uuid,
                    "article",
                    "e_edition",
                    ""
                )
            }
        } else {
            selectedSegmentId = pageSegment.id
            for (i in (binding.flSegments.children)) {
                if (i is RelativeLayout) {
                    val layout = i
                    val gradientDrawable: GradientDrawable =
                        layout.background as GradientDrawable
                    gradientDrawable.mutate()
                    gradientDrawable.setStroke(
                        2,
                        if (selectedSegmentId != layout.tag)
                            Color.TRANSPARENT
                        else CustomizationConfig.getBlockAccentColor()
                    )
                }
            }
        }

    }

    /**
     * Removes every flSegments child that is not an ImageView, so region overlays go and ImageView
     * children stay. The scan restarts after each removal because removing shifts child indices.
     * It ends after a full pass finds nothing to remove.
     */
    private fun removeSegment() {
        var flag: Boolean
        do {
            flag = true
            val size = binding.flSegments.childCount
            for (i in 0 until size) {
                val view = binding.flSegments.getChildAt(i)
                if (view !is ImageView) {
                    binding.flSegments.removeView(view)
                    flag = false
                    break
                }
            }
        } while (!flag)
    }

    /**
     * Before opening the dialog, crops the first region of every cutout segment from the page
     * bitmap and attaches each crop to the asset whose id matches that segment's uuid.
     */
    private fun showAssetsDialog(uuid: String) {
        viewModel.pageDetails.value?.let { detailPage ->
            val assets = detailPage.assets
            try {
                detailPage.segments.forEach { segment ->
                    try {
                        if (segment.type == "cutout" && segment.regions.isNotEmpty()) {
                            val region = segment.regions[0]
                            // If the page drawable is not a BitmapDrawable, this cast throws. The
                            // inner catch skips only that segment, and the dialog still opens.
                            val drawable = binding.ivPage.drawable as BitmapDrawable
                            val bitmap = drawable.bitmap
                            // Region percentages scale by the bitmap size. With a 2000x3000 bitmap
                            // and a region at 0.1, 0.2, 0.5, 0.25, the crop starts at (200, 600)
                            // and measures 1000x750. A crop that runs past the bitmap throws and
                            // is skipped.
                            val bitmapSelection: Bitmap = Bitmap.createBitmap(
                                bitmap,
                                (region.leftPercent * bitmap.width).toInt(),
                                (region.topPercent * bitmap.height).toInt(),
                                (region.widthPercent * bitmap.width).toInt(),
                                (region.heightPercent * bitmap.height).toInt()
                            )
                            assets.forEach {
                                if (it.id == segment.uuid) {
                                    it.bitmap = bitmapSelection
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Opens with every asset, not just the tapped one, and the tapped uuid is passed
                // along.
                DialogEEditionAssets.create(childFragmentManager, uuid, assets)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
