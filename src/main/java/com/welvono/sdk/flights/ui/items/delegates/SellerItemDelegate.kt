package com.welvono.sdk.flights.ui.items.delegates

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import binding.SellerInfoItemBinding
import binding.SellerItemBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.CornerRadius
import com.welvono.sdk.internal.ui.utils.TabIconIds
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getStrokeRoundRectDrawable
import app.ui.items.SellerItem
import app.ui.items.SellerTariffItem

/**
 * Delegate for SellerItem rows. Each row holds a nested list of SellerTariffItem entries, and a
 * buy tap is reported with this seller's name added.
 */
@SuppressLint("NotifyDataSetChanged")
fun createSellerDelegate(
    onSellerSelected: (sellerId: String, affIds: String?, isInternational: Boolean, sellerName: String?) -> Unit
): s3.c_2<List<Item>> = t3.d_2<SellerItem, Item, SellerItemBinding>(
    ::inflateSellerBinding,
    { item, _, _ -> item is SellerItem },
    { bindSellerItem(onSellerSelected) },
    { parent -> LayoutInflater.from(parent.context) },
)

private fun inflateSellerBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): SellerItemBinding = SellerItemBinding.inflate(inflater, parent, false)

private fun t3.a_2<SellerItem, SellerItemBinding>.bindSellerItem(
    onSellerSelected: (sellerId: String, affIds: String?, isInternational: Boolean, sellerName: String?) -> Unit
) {
    // Created on first access and kept for this bindSellerItem call. NONE skips locking, so it
    // must only be touched from one thread.
    val sellerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        createSellerAdapter(
            onSellerSelected = onSellerSelected,
        )
    }

    Q().run {
        // With no item animator, nested rows change without animation when the list is refreshed.
        list.itemAnimator = null
        list.adapter = sellerAdapter
    }
    P { updateSellerItem(sellerAdapter) }
}

private fun t3.a_2<SellerItem, SellerItemBinding>.createSellerAdapter(
    onSellerSelected: (sellerId: String, affIds: String?, isInternational: Boolean, sellerName: String?) -> Unit
): s3.f_2<List<Item>> {
    // Only SellerTariffItem is registered, so the nested list can show no other item type.
    val delegatesManager = s3.d_2<List<Item>>()
    delegatesManager.a(
        SellerTariffItem.layoutRes,
        createSellerInfoDelegate { sellerId, affIds, isInternational ->
            notifySellerSelected(onSellerSelected, sellerId, affIds, isInternational)
        },
    )
    return s3.f_2(delegatesManager)
}

private fun t3.a_2<SellerItem, SellerItemBinding>.updateSellerItem(
    sellerAdapter: s3.f_2<List<Item>>,
) {
    val item = S()

    Q().run {
        name.text = item.sellerName
    }
    sellerAdapter.E(item.tariffs)
    sellerAdapter.l()
}

/**
 * Adds sellerName from the outer SellerItem, which the nested tariff delegate has no access to.
 */
private fun t3.a_2<SellerItem, SellerItemBinding>.notifySellerSelected(
    onSellerSelected: (sellerId: String, affIds: String?, isInternational: Boolean, sellerName: String?) -> Unit,
    sellerId: String, affIds: String, isInternational: Boolean,
) {
    onSellerSelected(sellerId, affIds, isInternational, S().sellerName)
}

/**
 * Layout-based delegate: the view is inflated from SellerTariffItem.layoutRes and bound with
 * SellerInfoItemBinding.bind.
 */
fun createSellerInfoDelegate(
    onBuyClicked: (sellerId: String, affIds: String, isInternational: Boolean) -> Unit
): s3.c_2<List<Item>> = t3.c_2<SellerTariffItem, Item>(
    SellerTariffItem.layoutRes,
    { item, _, _ ->
        item is SellerTariffItem
    },
    { bindSellerInfoItem(onBuyClicked) },
    { parent, layoutRes -> LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) },
)

private fun t3.b_2<SellerTariffItem>.bindSellerInfoItem(
    onBuyClicked: (sellerId: String, affIds: String, isInternational: Boolean) -> Unit
) {
    val binding = SellerInfoItemBinding.bind(a)

    binding.buy.setOnClickListener { onSellerInfoClicked(onBuyClicked) }

    // The card radius is used on all four corners, with a stroke in the ta_divider color.
    val radius = CornerRadius.Card
    binding.root.background = getStrokeRoundRectDrawable(
        radius.value,
        radius.value,
        radius.value,
        radius.value,
        Q().getColorFromAttr(R.attr.ta_divider),
    )

    P {
        updateSellerInfoItem(binding)
    }
}

private fun t3.b_2<SellerTariffItem>.onSellerInfoClicked(
    onBuyClicked: (sellerId: String, affIds: String, isInternational: Boolean) -> Unit
) {
    val item = S()
    // Baggage counts as included if either the outbound or the return option has baggage text
    val hasBaggage = item.primaryOption.baggageText.isNotEmpty() ||
        !item.secondaryOption?.baggageText.isNullOrEmpty()
    // The signature is passed in the affIds slot, and the either-leg baggage flag is passed in the
    // isInternational slot.
    onBuyClicked(item.sellerId, item.signature, hasBaggage)
}

private fun t3.b_2<SellerTariffItem>.updateSellerInfoItem(
    binding: SellerInfoItemBinding,
) = binding.run {
    val item = S()
    // An empty returnTerms hides the divider and leaves the return views untouched.
    divider.isVisible = item.returnTerms.isNotEmpty()

    Q().bindSellerPrices(item, binding, false)
    if (item.returnTerms.isNotEmpty()) {
        Q().bindSellerPrices(item, binding, true)
    }

    // The tariff signature is formatted into the buy button label.
    buy.text = U(R.string.ta_sellers_btn_buy, item.signature)
}

/**
 * Fills either the outbound or the return block. isReturn picks both the views and the option,
 * primaryOption or secondaryOption.
 */
private fun Context.bindSellerPrices(
    item: SellerTariffItem,
    binding: SellerInfoItemBinding,
    isReturn: Boolean,
) {
    val baggage: TextView
    val baggageIcon: ImageView

    if (!isReturn) {
        baggage = binding.baggageText
        baggageIcon = binding.baggageIcon
    } else {
        baggage = binding.returnBaggageText
        baggageIcon = binding.returnBaggageIcon
    }

    // A null secondaryOption counts as empty text, so the return side shows the "no baggage"
    // string, error colors and the NoBaggage icon.
    val hasBaggage =
        if (!isReturn) item.primaryOption.baggageText.isNotEmpty()
        else !item.secondaryOption?.baggageText.isNullOrEmpty()
    val baggageText =
        if (hasBaggage)
            if (!isReturn) item.primaryOption.baggageText else item.secondaryOption?.baggageText.orEmpty()
        else getString(R.string.ta_seller_no_baggage)
    val baggageTextColorPrimary =
        if (hasBaggage) getColorFromAttr(R.attr.ta_onSurfacePrimary)
        else getColorFromAttr(R.attr.ta_error)
    val baggageIconRes =
        if (hasBaggage) TabIconIds.Baggage.resId
        else TabIconIds.NoBaggage.resId
    val baggageTextColorSecondary =
        if (hasBaggage) getColorFromAttr(R.attr.ta_onSurfaceSecondary)
        else getColorFromAttr(R.attr.ta_error)

    baggage.text = baggageText
    baggage.setTextColor(baggageTextColorPrimary)
    baggageIcon.imageTintList = ColorStateList.valueOf(baggageTextColorSecondary)
    baggageIcon.setImageDrawable(f.a_2.b(this, baggageIconRes))

    val dimensions: TextView
    val dimensionsIcon: ImageView
    val handbag: TextView

    if (!isReturn) {
        dimensions = binding.dimensionsText
        dimensionsIcon = binding.dimensionsIcon
        handbag = binding.handbagText

    } else {
        dimensions = binding.returnDimensionsText
        dimensionsIcon = binding.returnDimensionsIcon
        handbag = binding.returnHandbagText
    }

    // Hand luggage follows the same rule: empty or missing dimensionsText switches to the "no hand
    // luggage" string, error colors and the NoHandLuggage icon.
    val hasHandluggage =
        if (!isReturn) item.primaryOption.dimensionsText.isNotEmpty()
        else !item.secondaryOption?.dimensionsText.isNullOrEmpty()
    val dimensionsText =
        if (hasHandluggage)
            if (!isReturn) item.primaryOption.dimensionsText else item.secondaryOption?.dimensionsText.orEmpty()
        else getString(R.string.ta_seller_no_hand_luggage)
    val dimensionsTextColorPrimary =
        if (hasHandluggage) getColorFromAttr(R.attr.ta_onSurfacePrimary)
        else getColorFromAttr(R.attr.ta_error)
    val handbagText =
        if (!isReturn) item.primaryOption.handbagText
        else item.secondaryOption?.handbagText

    dimensions.text = dimensionsText
    dimensions.setTextColor(dimensionsTextColorPrimary)

    // The handbag line gets no placeholder. It is hidden when its text is empty or the return
    // option is null.
    handbag.isVisible = if (!isReturn) item.primaryOption.handbagText.isNotEmpty() else !item.secondaryOption?.handbagText.isNullOrEmpty()
    handbag.text = handbagText

    dimensionsIcon.setImageResource(
        if (hasHandluggage) TabIconIds.HandLuggage.resId
        else TabIconIds.NoHandLuggage.resId
    )
    dimensionsIcon.imageTintList = ColorStateList.valueOf(
        if (hasHandluggage) getColorFromAttr(R.attr.ta_onSurfaceSecondary)
        else getColorFromAttr(R.attr.ta_error)
    )
}
