/*
 * On a system locale change, publishes the language code of the device's first configured locale
 * into an injected, shared MutableStateFlow, so that anything collecting that flow sees the new
 * language.
 */
package com.welvono.sdk.internal.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.di.DefaultValueQualifier
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

internal class LocaleChangeReceiver : BroadcastReceiver() {

    @Inject
    @DefaultValueQualifier
    lateinit var localeStateFlow: MutableStateFlow<String>

    override fun onReceive(context: Context, intent: Intent) {

        // The system creates receivers itself, so injection happens on every broadcast. It must
        // run before localeStateFlow is read, or the lateinit access throws.
        ComponentHolder.component.inject(this)

        if (intent.action == Intent.ACTION_LOCALE_CHANGED) {

            val defaultLocale = context.resources.configuration.locales[0]

            localeStateFlow.value = defaultLocale.language

        }

    }

}
