package app.delegates

import adapterdelegates.AdapterDelegate
import app.item.ErrorItem
import app.ui.binding.RetryBinding
import bindingdelegates.AdapterDelegateImpl
import com.welvono.sdk.internal.ui.base.Item
import logging.Logger

/**
 * Binds ErrorItem rows. onRetry is attached before any payload pass, and a null bgColor leaves the
 * current background as it is.
 */
fun retryDelegate(onRetry: () -> Unit): AdapterDelegate<List<Item>> {
    return AdapterDelegateImpl(
        bindingCreator = { inflater, parent -> RetryBinding.inflate(inflater, parent, false) },
        isForViewType = { item, _, _ -> item is ErrorItem },
        onBindViewHolder = {
            it.binding().logView.setRetryCallback(onRetry)
            it.onPayload { _ ->
                Logger.tag("myLogs").log((it.item() as ErrorItem).throwable)
                it.binding().logView.bind(it.item() as ErrorItem)
                (it.item() as ErrorItem).bgColor?.let { color ->
                    it.binding().logView.setBgColor(color)
                }
            }
        },
        inflater = RetryInflater,
    )
}
