/*
 * Launches the block in viewModelScope on the IO dispatcher, so clearing the ViewModel cancels it.
 * Returns the Job.
 */
package com.welvono.sdk.internal.ui.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("Unused")
fun ViewModel.runInBackground(block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
    block()
}
