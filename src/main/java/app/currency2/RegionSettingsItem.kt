/*
 * Describes one region row with its setting value and display name, keyed by regionId, with a 16
 * dp divider inset.
 */
package app.currency2

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.dp

class RegionSettingsItem(
    val regionId: Int,
    val settingValue: Int,
    val regionName: String,
    override val dividerPadding: Float = 16.dp,
) : Item, WithDivider {

    companion object {
        val layoutRes = R.layout.ta_item_region_settings
    }

    override val viewType: Int = layoutRes

    /**
     * Identity is regionId alone, so renaming a region keeps the same row.
     */
    override fun <T : Item> areItemsTheSame(item: T): Boolean {
        return if (item is RegionSettingsItem) {
            regionId == item.regionId
        } else false
    }

    /**
     * Content differs when settingValue or regionName changes; for example region 5 going from
     * value 1 to 2 is the same item with new content.
     */
    override fun <T : Item> areContentsTheSame(item: T): Boolean {
        return if (item is RegionSettingsItem) {
            settingValue == item.settingValue && regionName == item.regionName
        } else false
    }
}
