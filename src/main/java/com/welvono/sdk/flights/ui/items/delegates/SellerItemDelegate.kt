/*
 * Draws a seller row that holds its own nested list of tariff rows, and passes buy clicks up with
 * the seller name added. The outer holder lazily builds a ListDelegationAdapter whose only
 * delegate is the tariff delegate from createSellerInfoDelegate. Each bind of a SellerItem sets
 * the name and pushes the seller's tariffs into that nested adapter. A buy click goes from
 * onSellerInfoClicked to notifySellerSelected, which adds the outer holder's current sellerName,
 * and then to onSellerSelected. Each tariff row shows baggage, hand-luggage and handbag details
 * for the primary option, and also for the secondary option when return terms exist.
 */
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
import androidx.appcompat.content.res.AppCompatResources
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The nested list is refreshed with notifyDataSetChanged in updateSellerItem on every bind of a
 * seller.
 */
@SuppressLint("NotifyDataSetChanged")
fun createSellerDelegate(
    onSellerSelected: (sellerId: String, price: String, withBaggage: Boolean, sellerName: String) -> Unit
): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<SellerItem, Item, SellerItemBinding>(
    ::inflateSellerBinding,
    { item, _, _ -> item is SellerItem },
    block = { bindSellerItem(onSellerSelected) },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)

private fun inflateSellerBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): SellerItemBinding = SellerItemBinding.inflate(inflater, parent, false)

/**
 * Runs once when a view holder is created. Only the lambda passed to bind runs again for each
 * SellerItem the holder shows.
 */
private fun AdapterDelegateViewBindingViewHolder<SellerItem, SellerItemBinding>.bindSellerItem(
    onSellerSelected: (sellerId: String, price: String, withBaggage: Boolean, sellerName: String) -> Unit
) {
    // One nested adapter is built per outer view holder, when list.adapter first reads it below.
    // It is then reused for every seller that holder binds later.
    val sellerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        createSellerAdapter(
            onSellerSelected = onSellerSelected,
        )
    }

    binding.run {
        list.itemAnimator = null
        list.adapter = sellerAdapter
    }
    // Each bind replaces the seller name and the tariff rows in the same nested adapter.
    bind { updateSellerItem(sellerAdapter) }
}

/**
 * The tariff callback captures this outer holder, so notifySellerSelected reads the seller bound
 * at click time, not the one bound when the adapter was built.
 */
private fun AdapterDelegateViewBindingViewHolder<SellerItem, SellerItemBinding>.createSellerAdapter(
    onSellerSelected: (sellerId: String, price: String, withBaggage: Boolean, sellerName: String) -> Unit
): ListDelegationAdapter<List<Item>> {
    val delegatesManager = AdapterDelegatesManager<List<Item>>()
    // The view type key is SellerTariffItem.getLayoutId(), the same value the tariff delegate
    // inflates.
    delegatesManager.addDelegate(
        SellerTariffItem.getLayoutId(),
        createSellerInfoDelegate { sellerId, price, withBaggage ->
            notifySellerSelected(onSellerSelected, sellerId, price, withBaggage)
        },
    )
    return ListDelegationAdapter(delegatesManager)
}

private fun AdapterDelegateViewBindingViewHolder<SellerItem, SellerItemBinding>.updateSellerItem(
    sellerAdapter: ListDelegationAdapter<List<Item>>,
) {
    val item = this.item

    binding.run {
        name.text = item.sellerName
    }
    // The list is swapped wholesale and every nested row is redrawn, since no diffing is done.
    sellerAdapter.items = item.tariffs
    sellerAdapter.notifyDataSetChanged()
}

/**
 * Adds the seller name to the tariff's values. For example, a click reporting ("s1", "12 000",
 * true) on a seller named "Alpha" calls onSellerSelected("s1", "12 000", true, "Alpha").
 */
private fun AdapterDelegateViewBindingViewHolder<SellerItem, SellerItemBinding>.notifySellerSelected(
    onSellerSelected: (sellerId: String, price: String, withBaggage: Boolean, sellerName: String) -> Unit,
    sellerId: String, price: String, withBaggage: Boolean,
) {
    onSellerSelected(sellerId, price, withBaggage, item.sellerName)
}

/**
 * Uses the layout-id form of adapterDelegate, so the view binding is attached by hand in
 * bindSellerInfoItem rather than by the library.
 */
fun createSellerInfoDelegate(
    onBuyClicked: (sellerId: String, price: String, withBaggage: Boolean) -> Unit
): AdapterDelegate<List<Item>> = adapterDelegate<SellerTariffItem, Item>(
    SellerTariffItem.getLayoutId(),
    { item, _, _ ->
        item is SellerTariffItem
    },
    block = { bindSellerInfoItem(onBuyClicked) },
    layoutInflater = { parent, layoutRes -> LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) },
)

private fun AdapterDelegateViewHolder<SellerTariffItem>.bindSellerInfoItem(
    onBuyClicked: (sellerId: String, price: String, withBaggage: Boolean) -> Unit
) {
    // The binding is made once per holder from the inflated view and reused by every later bind.
    val binding = SellerInfoItemBinding.bind(itemView)

    // The listener is set once, but it reads item at click time, so it always reports the tariff
    // currently shown.
    binding.buy.setOnClickListener { onSellerInfoClicked(onBuyClicked) }

    // Draws a stroked rounded rectangle with the same card radius on all four corners, using the
    // ta_divider theme colour.
    val radius = CornerRadius.Card
    binding.root.background = getStrokeRoundRectDrawable(
        radius.value,
        radius.value,
        radius.value,
        radius.value,
        context.getColorFromAttr(R.attr.ta_divider),
    )

    bind {
        updateSellerInfoItem(binding)
    }
}

/**
 * For example, an empty primary baggage text with a secondary text of "20 kg" gives true. An empty
 * primary text with no secondaryOption gives false.
 */
private fun AdapterDelegateViewHolder<SellerTariffItem>.onSellerInfoClicked(
    onBuyClicked: (sellerId: String, price: String, withBaggage: Boolean) -> Unit
) {
    val item = this.item
    // Baggage counts as included if either the outbound or the return option has baggage text
    val hasBaggage = item.primaryOption.baggageText.isNotEmpty() ||
        !item.secondaryOption?.baggageText.isNullOrEmpty()
    // The signature is the tariff's price label.
    onBuyClicked(item.sellerId, item.signature, hasBaggage)
}

/**
 * The primary column is always drawn. The return column and the divider depend on the same check
 * that returnTerms is non-empty.
 */
private fun AdapterDelegateViewHolder<SellerTariffItem>.updateSellerInfoItem(
    binding: SellerInfoItemBinding,
) = binding.run {
    val item = this@updateSellerInfoItem.item
    divider.isVisible = item.returnTerms.isNotEmpty()

    context.bindSellerPrices(item, binding, false)
    if (item.returnTerms.isNotEmpty()) {
        context.bindSellerPrices(item, binding, true)
    }

    // The tariff's signature is inserted into the ta_sellers_btn_buy format string.
    buy.text = getString(R.string.ta_sellers_btn_buy, item.signature)
}

/**
 * isReturn selects both the view set and the option: primaryOption or secondaryOption. Empty text
 * means the feature is absent. A null secondaryOption counts as absent for every feature.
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

    // With isReturn true and secondaryOption null, this is false. The row then shows
    // ta_seller_no_baggage with the error colour and the NoBaggage icon.
    val hasBaggage =
        if (!isReturn) item.primaryOption.baggageText.isNotEmpty()
        else !item.secondaryOption?.baggageText.isNullOrEmpty()
    // orEmpty only satisfies the nullable type, because hasBaggage being true already means
    // secondaryOption and its text are present.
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
    baggageIcon.setImageDrawable(AppCompatResources.getDrawable(this, baggageIconRes))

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
    // In the return case this may be null. The visibility check below hides the view when it is
    // null or empty.
    val handbagText =
        if (!isReturn) item.primaryOption.handbagText
        else item.secondaryOption?.handbagText

    dimensions.text = dimensionsText
    dimensions.setTextColor(dimensionsTextColorPrimary)

    // Unlike baggage and dimensions, a missing handbag text shows no placeholder; the view is
    // simply hidden.
    handbag.isVisible = if (!isReturn) item.primaryOption.handbagText.isNotEmpty() else !item.secondaryOption?.handbagText.isNullOrEmpty()
    handbag.text = handbagText

    // The icon and its tint follow the same presence flag as the dimensions text. Absence uses the
    // NoHandLuggage icon in the error colour.
    dimensionsIcon.setImageResource(
        if (hasHandluggage) TabIconIds.HandLuggage.resId
        else TabIconIds.NoHandLuggage.resId
    )
    dimensionsIcon.imageTintList = ColorStateList.valueOf(
        if (hasHandluggage) getColorFromAttr(R.attr.ta_onSurfaceSecondary)
        else getColorFromAttr(R.attr.ta_error)
    )
}
