package com.welvono.sdk.internal.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import java.io.Serializable

internal fun <T> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? = getParcelable(this, key, clazz)

internal fun <T : Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? =
    getSerializable(this, key, clazz)

/** Asks Play for the in-app review; [callback] runs once it is over or could not start. */
internal fun showInAppReview(context: Context, activity: Activity, callback: () -> Unit) =
    requestReview(context, activity, callback)
