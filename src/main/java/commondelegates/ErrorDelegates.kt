package commondelegates

import app.delegates.actionItemDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/** The "nothing found" row of the search results (ZeroDataItem) with a button that calls onRetry. */
fun errorDelegate(onRetry: () -> Unit): AdapterDelegate<List<Item>> =
    actionItemDelegate(onRetry, R.string.ta_search_results_zero_action)
