/*
 * Shows one card's title, summary, source and date in a bottom sheet that takes 75% of the window
 * height and stays expanded. A caller builds it through create, which stores the card and a close
 * callback on the instance. onCreateView fills the views and wires the share, bookmark and close
 * buttons. onStart sizes the sheet and sets up the behavior that the close button later uses.
 * Dismissal runs the callback before the fragment's own dismiss handling.
 */
package com.callavia.android.videolist

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.DialogCardDetailsBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Card
import com.callavia.android.utilities.getWindowHeight
import com.callavia.android.utilities.share
import com.callavia.android.utilities.PromptUtil

import java.text.SimpleDateFormat
import java.util.Locale

class CardDetailsBottomDialog : BottomSheetDialogFragment() {
    private lateinit var behaviors: BottomSheetBehavior<View>
    lateinit var binding: DialogCardDetailsBinding
    private lateinit var card: Card
    /**
     * Defaults to a no-op, so onDismiss can invoke it even when the dialog was not built through
     * create.
     */
    private var closeListener: () -> Unit = {}

    companion object {
        /**
         * The card and listener are kept only in fields, not in arguments. A fragment recreated by
         * the system therefore comes back without them, which onCreateView checks.
         */
        fun create(
            card: Card,
            listener: () -> Unit
        ): CardDetailsBottomDialog {
            val dialog = CardDetailsBottomDialog()
            dialog.card = card
            dialog.closeListener = listener
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCardDetailsBinding.inflate(inflater, container, false)
        if (!::card.isInitialized) {
            // Recreated by the system without its card: nothing to show
            dismissAllowingStateLoss()
            return binding.root
        }

        binding.tvTitle.text = card.title
        binding.tvDescription.text = card.summary
        // An empty source hides the label. A non-empty source takes its visibility from
        // CustomizationConfig, so configuration can still hide it.
        if (card.source.isEmpty()) {
            binding.tvSource.visibility = View.GONE
        } else {
            binding.tvSource.text = card.source
            binding.tvSource.visibility = CustomizationConfig.blockSourceVisibility
        }
        // Month names follow the device's default locale.
        binding.tvDate.text = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(card.date)

        binding.ivShare.setOnClickListener {
            card.share(this@CardDetailsBottomDialog.requireContext())
        }

        binding.ivBookmark.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
        binding.ivBookmark.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
            DbUtil.toggleBookmark(card)
            // Re-reads the stored state after toggling instead of flipping the icon locally, so
            // the icon matches what DbUtil holds.
            binding.ivBookmark.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
        }

        binding.ivClose.setOnClickListener {
            // A hidden bottom sheet dismisses its dialog, which reaches onDismiss and the close
            // callback.
            behaviors.state = BottomSheetBehavior.STATE_HIDDEN
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        closeListener.invoke()
        super.onDismiss(dialog)
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        dialog?.let {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val params = bottomSheet.layoutParams

            // Multiplying before dividing keeps integer precision: a 2000 px window gives 2000 *
            // 75 / 100 = 1500. With no activity the height becomes 0.
            val height: Int = (activity?.let { getWindowHeight(it) } ?: 0) * 75 / 100
            params.height = height

            bottomSheet.layoutParams = params

            // Assigned here and read later by the close button and the drag callback.
            behaviors = BottomSheetBehavior.from(bottomSheet)

            behaviors.state = BottomSheetBehavior.STATE_EXPANDED

            behaviors.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Keep the sheet expanded when the user tries to drag it
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behaviors.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                },
            )
        }
    }
}
