/*
 * Builds a delegate for AppodealBannerItem rows that hosts a banner ad view. The banner is added
 * and shown once, when the view holder is created, and binding does nothing.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.app.Activity
import app.item.AppodealBannerItem
import app.ui.binding.AdBannerBinding
import com.appodeal.ads.Appodeal
import com.welvono.sdk.internal.ui.base.Item

/**
 * The ad library's show call needs an Activity, so the parent's context must be one or the cast
 * below throws.
 */
fun adBannerDelegate(placement: String): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<AppodealBannerItem, Item, AdBannerBinding>(
        viewBinding = { inflater, parent -> AdBannerBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is AppodealBannerItem },
        block = {
            val root = binding.root
            root.addView(Appodeal.getBannerView(root.context))
            // ad type flag for the banner view added above
            Appodeal.show(root.context as Activity, 64, placement)
            bind { _ -> }
        },
        layoutInflater = AdBannerInflater,
    )
}
