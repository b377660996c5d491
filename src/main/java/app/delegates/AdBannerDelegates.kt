package app.delegates

import adapterdelegates.AdapterDelegate
import android.app.Activity
import app.item.AppodealBannerItem
import app.ui.binding.AdBannerBinding
import bindingdelegates.AdapterDelegateImpl
import com.appodeal.ads.Appodeal
import com.welvono.sdk.internal.ui.base.Item

/**
 * Shows a banner for AppodealBannerItem rows under the given placement. The row context is cast to
 * Activity, so a non-Activity host throws ClassCastException.
 */
fun adBannerDelegate(placement: String): AdapterDelegate<List<Item>> {
    return AdapterDelegateImpl(
        bindingCreator = { inflater, parent -> AdBannerBinding.inflate(inflater, parent, false) },
        isForViewType = { item, _, _ -> item is AppodealBannerItem },
        onBindViewHolder = {
            val root = it.binding().root
            root.addView(Appodeal.getBannerView(root.context))
            // ad type flag for the banner view added above
            Appodeal.show(root.context as Activity, 64, placement)
            it.onPayload { _ -> }
        },
        inflater = AdBannerInflater,
    )
}
