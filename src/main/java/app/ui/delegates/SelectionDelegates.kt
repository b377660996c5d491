/*
 * Builds three view-binding adapter delegates, for auto-selected, "show all" and currency rows in
 * a list of Item, using adapterdelegates4. Each delegate matches its row by item type and inflates
 * its binding with attachToRoot false, leaving the RecyclerView to attach the view. Currency rows
 * show the name, code and checked state from holder.item, and clicks on the row or its checkbox
 * pass the currency code to itemClicked. The action row forwards clicks to a no-argument callback.
 * The plain row binds nothing, so its content comes only from its layout.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.currency2.AutoSelectedCurrencyItem
import app.currency2.CurrencyItem
import app.currency2.ShowAllCurrencyItem
import app.ui.binding.ActionBinding
import app.ui.binding.CountryBinding
import app.ui.binding.PlainBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.internal.ui.base.Item

private inline fun inflateCountryBinding(inflater: LayoutInflater, parent: ViewGroup) =
    CountryBinding.inflate(inflater, parent, false)

@Suppress("unused_parameter")
private inline fun ignoreUpdates(payloads: List<Any>) {
}

private fun onCountryButtonClicked(
    itemClicked: (String) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<CurrencyItem, CountryBinding>,
    view: View
) {
    val item = holder.item as CurrencyItem
    itemClicked(item.currency.code)
}

private inline fun onCountryClicked(
    itemClicked: (String) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<CurrencyItem, CountryBinding>,
    v: View
) {
    val item = holder.item as CurrencyItem
    itemClicked(item.currency.code)
}

/**
 * payloads is ignored, so each bind rewrites the name, the code and the checkbox from holder.item.
 */
private inline fun updateCountryFields(holder: AdapterDelegateViewBindingViewHolder<CurrencyItem, CountryBinding>, payloads: List<Any>) {
    val binding = holder.binding
    val item = holder.item as CurrencyItem
    with(binding) {
        nameText.text = item.currency.name
        codeText.text = item.currency.code
        // A click toggles the CheckBox by itself, so this line brings it back in line with
        // item.isChecked whenever the holder is bound again.
        checkBox.isChecked = item.isChecked
    }
}

private fun bindCountryItem(
    itemClicked: (String) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<CurrencyItem, CountryBinding>
) {
    // Both listeners are set once per holder and read holder.item only at click time. A tap on the
    // row or on the checkbox sends the same currency code to itemClicked.
    holder.binding.root.setOnClickListener { onCountryClicked(itemClicked, holder, it) }
    holder.binding.checkBox.setOnClickListener { onCountryButtonClicked(itemClicked, holder, it) }
    holder.bind { updateCountryFields(holder, it) }
}

@Suppress("unused_parameter")
private inline fun ignoreItems(
    payloads: List<Any>
) {
}

private inline fun bindEmptyItem(holder: AdapterDelegateViewBindingViewHolder<AutoSelectedCurrencyItem, PlainBinding>) {
    // This bind block does nothing, so the row keeps whatever its inflated layout holds.
    holder.bind { ignoreItems(it) }
}

fun createPlainDelegate(): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<AutoSelectedCurrencyItem, Item, PlainBinding>(
    ::inflatePlainBinding,
    { item, _, _ -> item is AutoSelectedCurrencyItem },
    block = ::bindEmptyItem,
    layoutInflater = { LayoutInflater.from(it.context) }
)

@Suppress("unused_parameter")
private inline fun invokeAction(action: () -> Unit, it: View) {
    action.invoke()
}

private inline fun bindActionItem(
    crossinline action: () -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<ShowAllCurrencyItem, ActionBinding>
) {
    // The click listener is set once per holder and does not depend on the bound item, so every
    // click calls action.
    holder.binding.root.setOnClickListener { invokeAction(action, it) }
    holder.bind { ignoreUpdates(it) }
}

private inline fun inflateActionBinding(
    inflater: LayoutInflater,
    parent: ViewGroup
) = ActionBinding.inflate(inflater, parent, false)

fun createActionDelegate(action: () -> Unit): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<ShowAllCurrencyItem, Item, ActionBinding>(
    ::inflateActionBinding,
    { item, _, _ -> item is ShowAllCurrencyItem },
    block = { bindActionItem(action, this) },
    layoutInflater = { LayoutInflater.from(it.context) }
)

fun createCountryDelegate(
    itemClicked: (String) -> Unit
): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<CurrencyItem, Item, CountryBinding>(
    ::inflateCountryBinding,
    { item, _, _ -> item is CurrencyItem },
    block = { bindCountryItem(itemClicked, this) },
    layoutInflater = { LayoutInflater.from(it.context) }
)

/**
 * attachToRoot is false because the RecyclerView adds the view to the parent itself.
 */
private inline fun inflatePlainBinding(inflater: LayoutInflater, parent: ViewGroup) =
    PlainBinding.inflate(inflater, parent, false)
