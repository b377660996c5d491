/*
 * Injected factory that looks up a Provider by ViewModel class in an injected map and returns that
 * Provider's instance. An unknown class throws IllegalArgumentException.
 */
package com.welvono.sdk.internal.core.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

internal class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The lookup uses the exact class key, so a subclass or superclass of a registered
        // ViewModel is not matched.
        val viewModelProvider = creators[modelClass]
            ?: throw IllegalArgumentException("model class $modelClass not found")

        return viewModelProvider.get() as T

    }

}
