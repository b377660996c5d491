package app.ui.delegates

import adapter.AdapterDelegate
import android.view.LayoutInflater
import app.currency2.RegionSettingsItem
import app.ui.binding.ChevronPreviewItemBinding
import com.welvono.sdk.internal.ui.base.Item
import dsl.LayoutAdapterDelegate

fun createInfoDelegate(onClick: (Int) -> Unit): AdapterDelegate<List<Item>> =
    LayoutAdapterDelegate<RegionSettingsItem, Item>(
        RegionSettingsItem.layoutRes,
        { item, _, _ -> item is RegionSettingsItem },
        {
            // The binding is created once per holder from the inflated view, not on every bind.
            ChevronPreviewItemBinding.bind(itemView).apply {
                // regionId is read at click time, so it matches the currently bound item.
                root.setOnClickListener { onClick(item.regionId) }
                bind {
                    title.text = getString(item.settingValue)
                    preview.text = item.regionName
                }
            }
        },
        { parent, layoutRes -> LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) },
    )
