/*
 * A message dialog configured through Builder, whose fields hold the texts, listeners and
 * cancellable flag. Builder.show creates the fragment, gives it that builder instance and shows
 * it; onViewCreated then reads the builder to fill in the header, message and buttons. Every
 * button runs its own listener and then dismisses. onDismiss runs the dismiss listener last, so a
 * button's callback always comes first.
 */
package com.callavia.android.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.callavia.android.R
import com.callavia.android.databinding.DialogSimpleMessageBinding

/**
 * A message dialog with a title, a message and up to three buttons (yes, no, neutral).
 * Built with [Builder]; [create] shows a plain message with an OK button.
 */
class DialogSimpleMessage : DialogFragment(R.layout.dialog_simple_message) {
    companion object {
        /**
         * Message only: no title, a yes button labelled OK, and no other buttons.
         */
        fun create(message: String, manager: FragmentManager) {
            Builder().setMessage(message).show(manager)
        }
    }

    class Builder {
        internal var title: String? = null
        internal var message: String? = null
        internal var yesMessage: String? = null
        internal var noMessage: String? = null
        internal var neutralMessage: String? = null
        internal var yesListener: (() -> Unit)? = null
        internal var noListener: (() -> Unit)? = null
        internal var neutralListener: (() -> Unit)? = null
        internal var dismissListener: (() -> Unit)? = null
        /**
         * Copied to isCancelable in show; when false, the back key and taps outside the dialog
         * don't close it.
         */
        internal var cancellable: Boolean = true

        fun setTitle(title: String?) = apply { this.title = title }
        fun setMessage(message: String?) = apply { this.message = message }
        fun setYesMessage(message: String?) = apply { this.yesMessage = message }
        fun setNoMessage(message: String?) = apply { this.noMessage = message }
        fun setNeutralMessage(message: String?) = apply { this.neutralMessage = message }
        fun setYesListener(listener: () -> Unit) = apply { this.yesListener = listener }
        fun setNoListener(listener: () -> Unit) = apply { this.noListener = listener }
        fun setNeutralListener(listener: () -> Unit) = apply { this.neutralListener = listener }
        fun setDismissListener(listener: () -> Unit) = apply { this.dismissListener = listener }
        fun setCancellable(cancellable: Boolean) = apply { this.cancellable = cancellable }

        fun show(manager: FragmentManager): DialogSimpleMessage {
            return DialogSimpleMessage().apply {
                // The builder is held in a plain field, not in the fragment's arguments, so it is
                // lost when the system recreates the fragment.
                builder = this@Builder
                isCancelable = cancellable
                show(manager, "simple_message")
            }
        }
    }

    lateinit var binding: DialogSimpleMessageBinding
    private var builder: Builder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val builder = builder ?: run {
            // Recreated by the system without its builder: nothing to show
            dismissAllowingStateLoss()
            return
        }
        binding = DialogSimpleMessageBinding.bind(view)
        binding.apply {
            // The header is hidden for a null or empty title; the text is set either way.
            tvHeader.isVisible = !builder.title.isNullOrEmpty()
            tvHeader.text = builder.title
            tvMessage.text = builder.message

            // The yes button is always shown, labelled with the OK string when no text was set.
            bYes.text = builder.yesMessage ?: getString(R.string.ok)
            bYes.setOnClickListener {
                builder.yesListener?.invoke()
                dismiss()
            }

            // The no and neutral buttons appear only when their text is non-null; an empty string
            // still shows the button.
            bNo.isVisible = builder.noMessage != null
            bNo.text = builder.noMessage
            bNo.setOnClickListener {
                builder.noListener?.invoke()
                dismiss()
            }

            bNeutral.isVisible = builder.neutralMessage != null
            bNeutral.text = builder.neutralMessage
            bNeutral.setOnClickListener {
                builder.neutralListener?.invoke()
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal while the builder is known: after a button, on cancel, or on
        // dismiss(). A recreated instance has no builder and calls nothing.
        builder?.dismissListener?.invoke()
    }
}
