/*
 * Shows the same offer fields as the list version, but as cards where a tap only selects an offer.
 * The card whose position equals viewModel.selectedPosition gets a stroke 4 pixels wide in the
 * button colour, and every other card gets a zero-width stroke. The selection lives only in the
 * view model. When it changes, the adapter rebinds just the previously selected card and the newly
 * selected one.
 */
package com.callavia.android.user.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemSubscriptionSquareBinding
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.model.Offer
import com.callavia.android.utilities.getSubscriptionLength
import com.callavia.android.utilities.setClickableHtml

/**
 * Offers as a grid of cards: tapping a card selects it (outlined in the button colour) for the screen's
 * subscribe button.
 */
class ProductSquareAdapter(
    private val offers: List<Offer>,
    private val viewModel: UserViewModel
) : RecyclerView.Adapter<ProductSquareAdapter.ProductSquareHolder>() {

    class ProductSquareHolder(val binding: ItemSubscriptionSquareBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSquareHolder {
        val binding = ItemSubscriptionSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductSquareHolder(binding)
    }

    override fun getItemCount(): Int = offers.size

    override fun onBindViewHolder(holder: ProductSquareHolder, position: Int) {
        val offer = offers[position]
        with(holder.binding) {
            // An empty offer title falls back to the Play product name, or to an empty string when
            // no details are attached.
            tvTitle.text = offer.title.ifEmpty { offer.productDetails?.name ?: "" }
            tvOfferDescription.setClickableHtml(offer.description.replace("- ", "&#9679; "))

            // Only the first pricing phase of the first subscription offer is used. A missing link
            // in the chain leaves the price blank.
            val phase = offer.productDetails?.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull()
            tvPrice.text = phase?.let { String.format("%s/%s", it.formattedPrice, it.getSubscriptionLength()) } ?: ""
            tvPrice.setTextColor(CustomizationConfig.buttonColor)

            // The outline depends only on this comparison at bind time, so rebinding is what moves
            // it from one card to another.
            mcvMain.strokeWidth = if (position == viewModel.selectedPosition) 4 else 0
            mcvMain.strokeColor = CustomizationConfig.buttonColor
            mcvMain.setOnClickListener {
                // The previous position is kept before it is overwritten so that both cards
                // rebind. For example, moving from card 0 to card 2 notifies 0, which loses its
                // outline, and 2, which gains it. Tapping the card that is already selected
                // notifies that same row twice.
                val previous = viewModel.selectedPosition
                viewModel.selectedPosition = holder.bindingAdapterPosition
                notifyItemChanged(previous)
                notifyItemChanged(viewModel.selectedPosition)
            }
        }
    }
}
