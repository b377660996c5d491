/*
 * Three adapter delegates for lists of Item, each matched by item type and inflated through view
 * binding. Click listeners are attached once when a view holder is created, and they read item
 * only when tapped. The bind blocks refill text and check state every time a row is rebound.
 */
package app.ui.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import app.currency2.PriceSelectionItem
import app.currency2.PriceTitleItem
import app.currency2.SelectedCurrencyItem
import app.ui.binding.CheckItemBinding
import app.ui.binding.TextItemBinding
import app.ui.binding.TitleItemBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createTitleDelegate(
    onClick: () -> Unit,
): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<SelectedCurrencyItem, Item, TitleItemBinding>(
    { inflater, parent -> TitleItemBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is SelectedCurrencyItem },
    block = {
        with(binding) {
            // The row and the button send the same callback, so tapping either does the same
            // thing.
            root.setOnClickListener { onClick() }
            button.setOnClickListener { onClick() }
        }
        bind {
            with(binding) {
                // The title is a fixed string resource; only the button text depends on the item.
                title.text = root.context.getText(R.string.ta_currency_fragment_title)
                // A null currency gives the button null text, which the TextView shows as empty.
                button.text = item.currency?.code
            }
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)

fun createTextDelegate(): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<PriceTitleItem, Item, TextItemBinding>(
    { inflater, parent -> TextItemBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is PriceTitleItem },
    block = {
        bind {
            with(binding) {
                // titleRes is resolved against the view holder's context on each bind.
                textView.text = getString(item.titleRes)
            }
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)

fun createCheckDelegate(onClick: (Int) -> Unit): AdapterDelegate<List<Item>> =
    adapterDelegateViewBinding<PriceSelectionItem, Item, CheckItemBinding>(
        { inflater, parent -> CheckItemBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is PriceSelectionItem },
        block = {
            binding.root.setOnClickListener { onClick(item.optionId) }
            binding.checkBox.setOnClickListener { onClick(item.optionId) }
            bind {
                binding.title.text = getString(item.price)
                // Check state is set from item.isSelected on every bind, so a recycled row never
                // keeps the previous row's check mark.
                binding.checkBox.isChecked = item.isSelected
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
