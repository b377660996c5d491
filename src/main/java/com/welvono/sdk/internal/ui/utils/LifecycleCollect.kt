package com.welvono.sdk.internal.ui.utils

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/** [collectInLifecycle] under the name some fragments use. */
fun <T> Flow<T>.observeInLifecycle(owner: LifecycleOwner, action: suspend (T) -> Unit) =
    collectInLifecycle(owner, action)

/** [collectInLifecycle] with the flow as first argument. */
fun <T> collectOnLifecycle(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit) =
    flow.collectInLifecycle(owner, action)
