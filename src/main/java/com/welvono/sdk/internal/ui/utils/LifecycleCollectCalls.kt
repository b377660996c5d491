package com.welvono.sdk.internal.ui.utils

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/** [collectInLifecycle] with the flow as first argument. */
fun <T> collectInLifecycle(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit) =
    flow.collectInLifecycle(owner, action)
