/*
 * Builds a delegate for ErrorItem rows that shows the error in a log view, with the retry callback
 * wired once per view holder. Each bind logs the item's throwable, passes the item to the view,
 * and sets the background color only when code is not null.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.item.ErrorItem
import app.ui.binding.RetryBinding
import com.welvono.sdk.internal.ui.base.Item
import logging.Logger

fun retryDelegate(onRetry: () -> Unit): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<ErrorItem, Item, RetryBinding>(
        viewBinding = { inflater, parent -> RetryBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is ErrorItem },
        block = {
            binding.logView.setRetryCallback(onRetry)
            bind { _ ->
                Logger.tag("myLogs").log((item as ErrorItem).throwable)
                binding.logView.showErrorResult(item as ErrorItem)
                (item as ErrorItem).code?.let { color ->
                    binding.logView.setBgColor(color)
                }
            }
        },
        layoutInflater = RetryInflater,
    )
}
