/*
 * Binds each Offer to a purchase row showing its title, its description as bullets, the price from
 * its first pricing phase, and a subscribe button. Pressing the button stores the row's current
 * position in viewModel.selectedPosition and only then calls launchBillingFlow. That shared field
 * is how the view model learns which offer was chosen.
 */
package com.callavia.android.user.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemPurchaseBinding
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.model.Offer
import com.callavia.android.utilities.getSubscriptionLength
import com.callavia.android.utilities.setClickableHtml

/**
 * Offers as a list: each row has its Play price and a button that buys it.
 */
class ProductAdapter(
    private val offers: List<Offer>,
    private val viewModel: UserViewModel
) : RecyclerView.Adapter<ProductAdapter.ProductHolder>() {

    class ProductHolder(val binding: ItemPurchaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val binding = ItemPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductHolder(binding)
    }

    override fun getItemCount(): Int = offers.size

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val offer = offers[position]
        with(holder.binding) {
            // The offer's own title comes first. An empty title falls back to the Play product
            // name, or to an empty string when no details are attached.
            tvTitle.text = offer.title.ifEmpty { offer.productDetails?.name ?: "" }
            // Every "- " is replaced with the HTML entity for a filled circle before rendering, so
            // dashed lines show as bullets. For example, "- Ad free" becomes a bullet followed by
            // "Ad free".
            tvOfferDescription.setClickableHtml(offer.description.replace("- ", "&#9679; "))

            // Only the first pricing phase of the first subscription offer is used. Anything
            // missing along the chain leaves the price blank. The text is price/length; for
            // example, "$4.99" with a length of "month" gives "$4.99/month".
            val phase = offer.productDetails?.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull()
            tvPrice.text = phase?.let { String.format("%s/%s", it.formattedPrice, it.getSubscriptionLength()) } ?: ""
            tvPrice.setTextColor(CustomizationConfig.buttonColor)

            // An empty buttonText falls back to the subscribe string resource.
            bSubscribe.text = offer.buttonText.ifEmpty { root.context.getString(R.string.subscribe) }
            CustomizationConfig.setSelectedColors(bSubscribe)
            bSubscribe.setOnClickListener {
                // The position is read when the button is tapped, not captured at bind time, so it
                // stays right after the list shifts.
                viewModel.selectedPosition = holder.bindingAdapterPosition
                viewModel.launchBillingFlow()
            }
        }
    }
}
