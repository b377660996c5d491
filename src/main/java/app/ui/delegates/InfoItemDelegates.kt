/*
 * Adapter delegate for RegionSettingsItem rows: inflates the item's layout resource, shows a title
 * string and the region name, and passes the region id to onClick on tap.
 */
package app.ui.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import app.currency2.RegionSettingsItem
import app.ui.binding.ChevronPreviewItemBinding
import com.welvono.sdk.internal.ui.base.Item
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

fun createInfoDelegate(onClick: (Int) -> Unit): AdapterDelegate<List<Item>> =
    adapterDelegate<RegionSettingsItem, Item>(
        RegionSettingsItem.layoutRes,
        { item, _, _ -> item is RegionSettingsItem },
        block = {
            ChevronPreviewItemBinding.bind(itemView).apply {
                // The listener is set once per view holder, but item is read at tap time, so the
                // currently bound row's id is sent.
                root.setOnClickListener { onClick(item.regionId) }
                bind {
                    title.text = getString(item.settingValue)
                    preview.text = item.regionName
                }
            }
        },
        layoutInflater = { parent, layoutRes -> LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) },
    )
