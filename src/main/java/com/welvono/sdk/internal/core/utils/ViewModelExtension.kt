/*
 * Builds ViewModels from a lambda through ViewModelProvider, so the owner's store keeps one
 * instance per class. createViewModel resolves immediately, while viewModelLazy waits until first
 * access.
 */
package com.welvono.sdk.internal.core.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.welvono.sdk.internal.utils.lazyValue

internal inline fun <VM : ViewModel> vmFactory(
    crossinline initializer: () -> VM
): ViewModelProvider.NewInstanceFactory {

    return object : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory is meant only for the ViewModel type produced
            // by its lambda.
            return initializer() as T
        }

    }

}

internal inline fun <reified T : ViewModel> ViewModelStoreOwner.createViewModel(
    crossinline initializer: () -> T
): T {

    // The initializer runs only when the store holds no instance of T yet. Otherwise the cached
    // instance is returned.
    return ViewModelProvider(this, vmFactory(initializer)).get(T::class.java)

}

internal inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModelLazy(
    crossinline initializer: () -> T
): Lazy<T> {

    return lazyValue {

        ViewModelProvider(this@viewModelLazy, vmFactory(initializer)).get(T::class.java)

    }

}
