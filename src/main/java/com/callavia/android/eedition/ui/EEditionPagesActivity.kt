/*
 * Shows an e-edition one page at a time: the edition id from the launching intent starts the view
 * model's page load, and each update of the page list rebuilds the bottom tab bar and shows the
 * stored page position. Arrows, edge tap zones and view-model events all change pages through
 * setPage, which swaps in a new PageDetailFragment, checks access for that page and refreshes the
 * label, arrows, selected tab and banner ad. Tab taps are routed by their text to the page strip,
 * puzzle jump, share, print, crop, hide and display-scale actions. A full-issue share or print
 * requests PDF data, which returns through pdfData and is either shared as a link or offered in a
 * bottom sheet.
 */
package com.callavia.android.eedition.ui

import com.callavia.android.base.BaseActivity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.print.PrintHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.ActivityEditionPagesBinding
import com.callavia.android.databinding.DialogShareBitmapBinding
import com.callavia.android.databinding.DialogSharePdfBinding
import com.callavia.android.databinding.PopupEditionScaleBinding
import com.callavia.android.db.Prefs
import com.callavia.android.eedition.adapter.PageAdapter
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.viewmodel.EEditionPagesViewModel
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.exitFullscreen
import com.callavia.android.utilities.isDeviceTablet
import com.callavia.android.utilities.isNagPaywall
import com.callavia.android.utilities.setFullscreen
import com.callavia.android.utilities.showBannerAd
import com.callavia.android.utilities.showMeterMessage
import com.callavia.android.utilities.showPaywall
import com.callavia.android.utilities.showUpgradeMessage
import com.callavia.android.utilities.verifyEdition
import com.callavia.bloxsdk.AccessControl
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_EEditionPagesActivity on top of BaseActivity, which is why the class extends
 * the generated type rather than BaseActivity directly.
 */
@AndroidEntryPoint(BaseActivity::class)
class EEditionPagesActivity : Hilt_EEditionPagesActivity() {

    /**
     * Scoped by viewModels(), so pagePosition, the pages and the pending events outlive a
     * configuration change, and the next pages emission reopens the same page.
     */
    private val viewModel: EEditionPagesViewModel by viewModels()

    /**
     * Comes from the "edition_id" extra and is reused for the page load, the full-issue PDF
     * request and the paywall and upgrade messages.
     */
    private lateinit var editionId: String

    lateinit var binding: ActivityEditionPagesBinding

    /**
     * The page fragment that is currently shown, replaced on each setPage; sharing, printing and
     * cropping read bitmaps from it and do nothing while it is null or returns no bitmap.
     */
    private var fragment: PageDetailFragment? = null

    /**
     * Holds the latest access check and is overwritten by each verifyAccess call.
     */
    private var result: AccessControl.Result? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditionPagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to an empty string instead of failing here.
        editionId = intent.extras?.getString("edition_id") ?: ""

        binding.root.applyScreenInsets(binding.toolBar)

        binding.toolBar.setBackgroundColor(CustomizationConfig.getNavBarBackgroundColor())
        binding.ivBack.setColorFilter(CustomizationConfig.getNavBarTextColor())
        // The strip of page thumbnails scrolls sideways; it only appears when the Pages tab is
        // chosen.
        binding.rvPages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.tvPage.setTextColor(CustomizationConfig.getNavBarTextColor())
        binding.tvBack.setTextColor(CustomizationConfig.getNavBarTextColor())
        binding.ivForward.setColorFilter(CustomizationConfig.getNavBarTextColor())
        binding.ivBackward.setColorFilter(CustomizationConfig.getNavBarTextColor())

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.bShow.setOnClickListener {
            showTabs()
        }

        // Both arrows and both edge zones step pagePosition by one; setPage drops a target outside
        // the list, so these taps do nothing on the first or last page.
        binding.ivForward.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "eedition_reader_page_forward")
            setPage(viewModel.pagePosition + 1)
        }

        binding.ivBackward.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "eedition_reader_page_backward")
            setPage(viewModel.pagePosition - 1)
        }

        binding.vRight.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "eedition_reader_swipe_forward")
            setPage(viewModel.pagePosition + 1)
        }

        binding.vLeft.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "eedition_reader_swipe_backward")
            setPage(viewModel.pagePosition - 1)
        }

        binding.fbStartEdit.setOnClickListener {
            viewModel.onDrawingButtonClicked()
        }

        binding.fbStartEdit.imageTintList = ColorStateList.valueOf(Color.WHITE)

        binding.ivCancel.setOnClickListener { showTabs() }
        // Done hands the cropped region straight to the share dialog; Cancel just restores the
        // chrome.
        binding.ivDone.setOnClickListener { showCropDialog(binding.cropView.getCroppedImage()) }

        binding.tv1v1.setOnClickListener {
            binding.cropView.setAspectRatio(1, 1)
        }

        binding.tv3v4.setOnClickListener {
            binding.cropView.setAspectRatio(3, 4)
        }

        binding.tv4v3.setOnClickListener {
            binding.cropView.setAspectRatio(4, 3)
        }

        binding.tv16v9.setOnClickListener {
            binding.cropView.setAspectRatio(16, 9)
        }

        binding.tv9v16.setOnClickListener {
            binding.cropView.setAspectRatio(9, 16)
        }

        // Starts the load; the result arrives through the pages observer below, which shows the
        // first page.
        viewModel.getPages(editionId)

        // The edge tap zones are removed while editing, so taps fall through to the page instead
        // of turning it.
        viewModel.isEditing.observe(this) {
            binding.vLeft.visibility = if (!it) View.VISIBLE else View.GONE
            binding.vRight.visibility = if (it) View.GONE else View.VISIBLE
        }

        viewModel.isLoading.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        // LiveData replays its last value to a new observer, so the error is cleared after it is
        // shown to stop it from reappearing after a recreate.
        viewModel.errorMessage.observe(this) {
            it?.let {
                DialogSimpleMessage.create(it, supportFragmentManager)
                viewModel.consumeError()
            }
        }

        // Every pages emission rebuilds the tab bar and reopens the stored position with
        // editionOpen set, which also makes the first-run instructions dialog possible.
        viewModel.pages.observe(this) {
            setupTabBar()
            setPage(viewModel.pagePosition, true)
        }

        // A double tap toggles the toolbar and tabs; the value is reset to null so a replay does
        // not toggle them again.
        viewModel.pageDoubleClicked.observe(this) {
            if (it == true) {
                if (binding.tabLayout.isVisible) hideTabs() else showTabs()
                viewModel.pageDoubleClicked.postValue(null)
            }
        }

        // -1 means no pending selection; any other value is a page picked in the thumbnail strip
        // and is cleared once handled.
        viewModel.pageSelected.observe(this) {
            if (it > -1) {
                setPage(it)
                viewModel.pageSelected.postValue(-1)
            }
        }

        // The flag comes from loadPdfData: the share dialog passes true, so the link is shared as
        // text, while the print dialog passes false, which opens the bottom sheet.
        viewModel.pdfData.observe(this) {
            it?.let { pair ->
                if (pair.second) sharePdfLink(pair.first) else showPdfDialog(pair.first)
                viewModel.consumePdfData()
            }
        }

        viewModel.showDrawingButton.observe(this) {
            binding.flEdit.isVisible = it
        }

        AnalyticsCollector.sendScreenEvent("EEdition")
        PromptUtil.triggerObdeVikPrompt(this, "eedition_publication_view")
    }

    /**
     * The single entry point for page changes. Any position outside the list returns before
     * anything changes; with no pages loaded, size - 1 is -1, so every position is refused. With 5
     * pages, position 5 fails the check against 4 and is ignored.
     */
    private fun setPage(position: Int, editionOpen: Boolean = false) {

        val pages = viewModel.pages.value ?: listOf()

        if (position < 0 || position > pages.size - 1) return

        val transaction = supportFragmentManager.beginTransaction()

        // Set animation
        if (position > viewModel.pagePosition) {
            // The direction is judged against the old pagePosition, which is why the new position
            // is stored only after this check; a target equal to the current page takes the
            // left-entering pair.
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
        } else {
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
        }

        // Store reference to page
        viewModel.pagePosition = position

        // Set page into position
        fragment = PageDetailFragment()
        // A new fragment each time, and the field now points at it, so later bitmap requests read
        // the page just set.
        transaction.replace(R.id.frContainer, fragment as PageDetailFragment)

        // Execute set
        transaction.commit()

        // Access is checked per page, so moving onto a restricted page can raise the paywall and
        // lock the arrows.
        verifyAccess(pages[position], editionOpen)
        // Zero-based position 2 of 10 pages reads as the page string followed by "3/10".
        val pageNumberLabel = resources.getString(R.string.page) + " " + (position + 1) + "/" + pages.size
        binding.tvPage.text = pageNumberLabel

        // INVISIBLE rather than GONE keeps the arrow's space in the toolbar, so the label does not
        // move at either end.
        binding.ivForward.visibility = if (position < (pages.size - 1)) View.VISIBLE else View.INVISIBLE
        binding.ivBackward.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        if (!editionOpen) binding.vRight.setImageDrawable(null)

        // Index 1 is the puzzle tab only when setupTabBar added one; otherwise the last tab, the
        // empty placeholder, is selected. Selecting fires the tab listener, so selectTab runs here
        // too, hiding the thumbnail strip.
        if (viewModel.isCurrentPagePuzzle()) binding.tabLayout.getTabAt(1)?.select()
        else binding.tabLayout.getTabAt(binding.tabLayout.tabCount - 1)?.select()

        // The instructions appear only on an edition-open call and only until the preference
        // records that they were shown.
        if (editionOpen && !Prefs.isEditionInstructionsShown) {
            DialogSimpleMessage.create(getString(R.string.edition_instructions), supportFragmentManager)
            Prefs.setEditionInstructionsShown()
        }

        // The banner decision depends on the new pagePosition, so it has to run after the position
        // is stored.
        loadStickyAds()
    }

    /**
     * The tab order matters to setPage: Pages first, Puzzle second only when a puzzle page exists,
     * and the empty placeholder always last.
     */
    private fun setupTabBar() {
        binding.tabLayout.removeAllTabs()

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_pages).setIcon(R.drawable.pages))

        // -1 from the view model means the edition has no puzzle page, so no Puzzle tab is added.
        if (viewModel.firstPuzzlePage != -1) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_puzzle).setIcon(R.drawable.puzzle))
        }
        if (!CustomizationConfig.hideEEditionPrintShare()) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_share).setIcon(R.drawable.share))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_print).setIcon(R.drawable.print))
        }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_crop).setIcon(R.drawable.crop))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab_hide).setIcon(R.drawable.hide))

        if (isDeviceTablet(this)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.display).setIcon(R.drawable.display_24))
        }

        // Empty placeholder tab
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(""))

        // Set gravity and colors for items
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // The same selector colours text and icons, so a tab's label and icon always change colour
        // together.
        binding.tabLayout.tabTextColors = getTabIconColorStateList()
        binding.tabLayout.tabIconTint = getTabIconColorStateList()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Actions are matched on the tab's text, so the strings here and in selectTab must
                // come from the same resources; a reselect repeats the action, for example sharing
                // again.
                selectTab(tab.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) { }

            override fun onTabReselected(tab: TabLayout.Tab) {
                selectTab(tab.text.toString())
            }
        })
    }

    /**
     * The activated state takes the selected colour and everything else the unselected one;
     * ColorStateList uses the first matching state set, so the order of the pairs matters.
     */
    private fun getTabIconColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(-android.R.attr.state_activated)
        )
        val colors = intArrayOf(
            getColor(R.color.selected_tab_color),
            getColor(R.color.un_selected_tab_color)
        )
        return ColorStateList(states, colors)
    }

    /**
     * Every tab first hides the thumbnail strip and the placeholder tab's view, so only the Pages
     * branch leaves the strip visible.
     */
    private fun selectTab(text: String) {
        binding.rvPages.visibility = View.GONE
        binding.tabLayout.getTabAt(binding.tabLayout.tabCount - 1)?.view?.visibility = View.GONE

        if (text == getString(R.string.tab_pages)) {
            PromptUtil.triggerObdeVikPrompt(this, "eedition_reader_pages")
            binding.rvPages.visibility = View.VISIBLE
            // The adapter is created once around the view model; later visits only refresh it and
            // scroll to the current page.
            if (binding.rvPages.adapter == null)
                binding.rvPages.adapter = PageAdapter(viewModel)
            binding.rvPages.adapter?.notifyDataSetChanged()
            binding.rvPages.scrollToPosition(viewModel.pagePosition)
        } else if (text == getString(R.string.tab_puzzle)) {
            // The jump happens only when the current page is not already a puzzle page, so
            // choosing the tab on a puzzle page changes nothing.
            if (!viewModel.isCurrentPagePuzzle()) {
                setPage(viewModel.firstPuzzlePage)
            }
        } else if (text == getString(R.string.tab_share)) {
            PromptUtil.triggerObdeVikPrompt(this, "eedition_reader_share")
            // Subscribers choose between the current page and the full issue; everyone else shares
            // the current page bitmap directly.
            if (UserProfile.isSubscriber()) showShareOptionsDialog()
            else fragment?.getBitmap()?.let { shareBitmap(it) }
        } else if (text == getString(R.string.tab_print)) {
            PromptUtil.triggerObdeVikPrompt(this, "eedition_reader_print")
            if (UserProfile.isSubscriber()) showPrintOptionsDialog()
            else printImage()
        } else if (text == getString(R.string.tab_crop)) {
            PromptUtil.triggerObdeVikPrompt(this, "eedition_reader_crop")
            showCropView()
        } else if (text == getString(R.string.tab_hide)) {
            hideTabs()
        } else if (text == getString(R.string.display)) {
            showScaleSettingsPopup()
        }
    }

    /**
     * Undoes hideTabs and closes the crop overlay, leaves fullscreen, then asks the view model to
     * refresh the page now that the visible area has changed.
     */
    private fun showTabs() {
        binding.clCrop.visibility = View.GONE
        binding.toolBar.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.VISIBLE
        binding.bShow.visibility = View.GONE
        window.exitFullscreen()
        viewModel.refreshPage()
    }

    /**
     * Leaves only the show button on screen to bring the chrome back; the crop overlay is not
     * touched here.
     */
    private fun hideTabs() {
        binding.rvPages.visibility = View.GONE
        binding.toolBar.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.bShow.visibility = View.VISIBLE
        window.setFullscreen()
        viewModel.refreshPage()
    }

    /**
     * Current page goes straight to PrintHelper; Full issue requests PDF data with the share flag
     * off, so the pdfData observer opens the bottom sheet instead of a share sheet.
     */
    private fun showPrintOptionsDialog() {
        val dialogMessage = DialogSimpleMessage.Builder()
            .setMessage(getString(R.string.what_would_you_like_to_print))
            .setYesMessage(getString(R.string.current_page)).setYesListener {
                printImage()
            }
            .setNoMessage(getString(R.string.full_issue)).setNoListener {
                viewModel.loadPdfData(editionId, false)
            }
        dialogMessage.show(supportFragmentManager)
    }

    private fun printImage() {
        val printHelper = PrintHelper(this)
        // SCALE_MODE_FIT scales the whole bitmap to fit inside the paper, leaving margins rather
        // than cutting the image.
        printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
        fragment?.getBitmap()?.let { printHelper.printBitmap("image", it) }
    }

    private fun showShareOptionsDialog() {
        val dialogMessage = DialogSimpleMessage.Builder()
            .setMessage(getString(R.string.what_would_you_like_to_share))
            .setYesMessage(getString(R.string.current_page)).setYesListener {
                fragment?.getBitmap()?.let { shareBitmap(it) }
            }
            .setNoMessage(getString(R.string.full_issue)).setNoListener {
                viewModel.loadPdfData(editionId, true)
            }
        dialogMessage.show(supportFragmentManager)
    }

    /**
     * The bitmap is written to a cache file and shared as a content URI, so the receiving app can
     * read it through FileProvider.
     */
    private fun shareBitmap(bitmap: Bitmap) {
        val uri = getImageUri(bitmap)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/jpeg"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, getString(R.string.share_image)))
    }

    private fun sharePdfLink(link: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, getString(R.string.share_edition)))
    }

    /**
     * Writes cacheDir/images/<page title or edition_page>.jpg at quality 100, so pages with the
     * same title overwrite each other's file. The authority must match a FileProvider declared in
     * the manifest; any exception is printed and yields null.
     */
    private fun getImageUri(bitmap: Bitmap): Uri? {
        return try {
            val imagesFolder = File(cacheDir, "images")
            imagesFolder.mkdirs()
            val imageName = viewModel.pageDetails.value?.title ?: "edition_page"
            val file = File(imagesFolder, "$imageName.jpg")
            val outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            val uri = FileProvider.getUriForFile(applicationContext, "com.auburnpub.news.fileprovider", file)
            uri
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Goes fullscreen with only the crop overlay visible and resets the frame to 1:1 on each
     * entry; if the fragment gives no combined bitmap, the crop view keeps whatever image it held
     * before.
     */
    private fun showCropView() {
        binding.clCrop.visibility = View.VISIBLE
        binding.rvPages.visibility = View.GONE
        binding.toolBar.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        window.setFullscreen()

        fragment?.getCombinedBitmap()?.let { binding.cropView.setImageBitmap(it) }
        binding.cropView.setAspectRatio(1, 1)
    }

    /**
     * The local binding shadows the activity binding inside this method. The dialog cannot be
     * cancelled, so it closes only through Close; Share leaves it open, and Close returns to
     * fullscreen because the crop overlay is still up.
     */
    private fun showCropDialog(bitmap: Bitmap) {
        val binding = DialogShareBitmapBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(binding.root).setCancelable(false).create()

        binding.ivImage.setImageBitmap(bitmap)
        binding.bShare.setOnClickListener {
            shareBitmap(bitmap)
        }

        binding.bClose.setOnClickListener {
            dialog.dismiss()
            window.setFullscreen()
        }

        dialog.show()
    }

    /**
     * With an interval of 3, zero-based positions 2, 5 and 8 (pages 3, 6 and 9) load the banner
     * and the rest hide it; an interval of 0 or less leaves the ad view as it was.
     */
    private fun loadStickyAds() {
        val interval = MonetizationConfig.getEEditionAdInterval()
        if (interval > 0) {
            if ((viewModel.pagePosition + 1) % interval == 0) {
                binding.includeAd.showBannerAd(MonetizationConfig.getEEditionAdUnit())
            } else binding.includeAd.root.visibility = View.GONE
        }
    }

    /**
     * Rechecks the current page whenever the activity returns to the foreground, so a change in
     * access is reflected without turning the page.
     */
    override fun onResume() {
        super.onResume()
        viewModel.currentPage?.let { verifyAccess(it, true) }
    }

    /**
     * The edition date comes from the "edition_date" extra, or an empty string when it is absent.
     * Granted access or a nag paywall unlocks the arrows and hides the restricted overlay;
     * anything else shows the paywall and dims the arrows to 0.3 alpha.
     */
    private fun verifyAccess(page: PageModel, editionOpen: Boolean) {
        val date: String = intent.extras?.getString("edition_date") ?: ""
        result = verifyEdition(date, page, editionOpen)

        result?.let {
            if (it.access || it.isNagPaywall()) {
                binding.ivForward.isEnabled = true
                binding.ivForward.alpha = 1f
                binding.ivBackward.isEnabled = true
                binding.ivBackward.alpha = 1f
                binding.clRestricted.clRestricted.visibility = View.GONE
                // The upgrade message is shown only when access is denied under a nag paywall;
                // with access granted, a non-empty message shows the meter message instead.
                if (!it.access && it.isNagPaywall()) {
                    binding.clRestricted.showUpgradeMessage(it, editionId)
                } else if (!it.message.isNullOrEmpty()) {
                    binding.clRestricted.showMeterMessage(it)
                }
            } else {
                binding.clRestricted.showPaywall(it, editionId)
                binding.ivForward.isEnabled = false
                binding.ivForward.alpha = 0.3f
                binding.ivBackward.isEnabled = false
                binding.ivBackward.alpha = 0.3f
            }
        }
    }

    /**
     * The popup is anchored at the bottom end, offset by 20 pixels and by the tab bar height plus
     * 80 pixels. The current fit mode is highlighted in blue, and either choice saves the
     * preference, refreshes the page and closes the popup.
     */
    private fun showScaleSettingsPopup() {
        val binding = PopupEditionScaleBinding.inflate(LayoutInflater.from(this))
        val window = PopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT, true)
        window.showAtLocation(this.binding.tabLayout, Gravity.BOTTOM or Gravity.END, 20, this.binding.tabLayout.height + 80)

        if (Prefs.isFitToHeight) {
            binding.tvFitToHeight.setTextColor(getColor(R.color.blue))
            binding.ivFitToHeight.setColorFilter(getColor(R.color.blue))
        } else {
            binding.tvFitToWidth.setTextColor(getColor(R.color.blue))
            binding.ivFitToWidth.setColorFilter(getColor(R.color.blue))
        }

        binding.tvFitToHeight.setOnClickListener {
            Prefs.isFitToHeight = true
            viewModel.refreshPage()
            window.dismiss()
        }

        binding.tvFitToWidth.setOnClickListener {
            Prefs.isFitToHeight = false
            viewModel.refreshPage()
            window.dismiss()
        }
    }

    /**
     * Copy and Save close the sheet after acting; Print leaves it open while the system print
     * dialog runs.
     */
    private fun showPdfDialog(file: String) {
        val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        val binding = DialogSharePdfBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        binding.tvUrl.text = file

        binding.bCancel.setOnClickListener { dialog.dismiss() }
        binding.tvCopy.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", file)
            clipboard.setPrimaryClip(clip)
            dialog.dismiss()
        }

        binding.tvSave.setOnClickListener {
            downloadFile(file)
            dialog.dismiss()
        }

        binding.tvPrint.setOnClickListener {
            printPdfFromUrl(file)
        }

        dialog.show()
    }

    /**
     * onLayout reports a document with no page count and marks the layout as changed; onWrite
     * starts the copy work on Dispatchers.IO inside lifecycleScope, so it is cancelled if the
     * activity is destroyed.
     */
    private fun printPdfFromUrl(url: String) {
        val printAdapter = object : PrintDocumentAdapter() {
            override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal?, callback: LayoutResultCallback?, extras: Bundle?) {
                if (cancellationSignal?.isCanceled == true) {
                    callback?.onLayoutCancelled()
                } else {
                    val info = PrintDocumentInfo.Builder("E-edition")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build()
                    callback?.onLayoutFinished(info, true)
                }
            }

            override fun onWrite(pages: Array<out PageRange>?, destination: ParcelFileDescriptor?, cancellationSignal: CancellationSignal?, callback: WriteResultCallback?) {
                lifecycleScope.launch(
                    Dispatchers.IO,
                    block = EEditionPagesActivityCopyPdfToPrint(url, destination, callback)
                )
            }
        }

        val printManager = getSystemService(PRINT_SERVICE) as PrintManager
        printManager.print("PRINT", printAdapter, null)
    }

    /**
     * Below API 33 the storage permission is needed first: the URL is kept, the permission is
     * requested, and a grant calls this method again. The file is saved as Downloads/E-edition.pdf
     * over Wi-Fi or mobile data, and any exception is only printed.
     */
    private fun downloadFile(fileUrl: String) {
        // Check permission for Android 12 and below
        if (Build.VERSION.SDK_INT < 33 &&
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingDownloadUrl = fileUrl
            storagePermissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        try {
            val request = DownloadManager.Request(fileUrl.toUri()).apply {
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                setTitle("E-edition")
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "E-edition.pdf")
            }
            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
        } catch (e: Exception) { e.printStackTrace() }
    }

    private var pendingDownloadUrl: String? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; a denial does nothing.
     */
    private val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) downloadFile(pendingDownloadUrl ?: "")
    }

    override fun onDestroy() {
        // The flag is set before super.onDestroy so it is in place as the reader closes.
        PromptUtil.eEditionRead = true
        super.onDestroy()
    }
}
