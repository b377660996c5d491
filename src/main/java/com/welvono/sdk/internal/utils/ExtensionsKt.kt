/*
 * Gathers standalone helpers: version-aware Bundle and Intent readers, Result chaining, MD5 hex
 * digests, map joining, app label encoding, rounding, concurrent mapping, an unsynchronized lazy,
 * the Play in-app review flow and a URL scheme check. The functions share no state. Only
 * requestReview needs an order of calls: it chains the review info request before launching the
 * flow.
 */
package com.welvono.sdk.internal.utils

import logging.Logger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.webkit.WebResourceRequest
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.Serializable
import java.math.BigInteger
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.LazyThreadSafetyMode
import kotlin.math.round
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * On API 33 and above the typed overload filters by class; older releases read the value untyped
 * and cast it, and that cast is unchecked under erasure, so a wrong type surfaces only where the
 * caller uses the value.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal fun <T> getParcelable(
    bundle: Bundle,
    key: String,
    classType: Class<T>,
): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    bundle.getParcelable(key, classType)
} else {
    bundle.getParcelable<Parcelable>(key) as T?
}

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal fun <T : Serializable> getSerializable(
    bundle: Bundle,
    key: String,
    classType: Class<T>,
): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    bundle.getSerializable(key, classType)
} else {
    bundle.getSerializable(key) as? T
}

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal fun <T> Intent.getParcelableExtra(
    name: String,
    classType: Class<T>,
): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getParcelableExtra(name, classType)
} else {
    getParcelableExtra<Parcelable>(name) as T?
}

// Runs block on the success value; a failure of this result or of block is returned as failure.
internal suspend fun <T, R> Result<T>.andThen(
    block: suspend (T) -> R,
): Result<R> {
    return runCatching { block(getOrThrow()) }
}

@Suppress("unused", "SameParameterValue")
internal fun md5Signature(
    publicApiKey: String,
    privateApiKey: String,
    requestBody: String,
): String {
    val digest = MessageDigest.getInstance("MD5")
    Logger.tag("MD5").debug("requestBody: $requestBody")
    // The private key is prefixed to the body before hashing, and only the public key appears in
    // the returned "public:hex" string.
    val hash = privateApiKey.plus(requestBody).toByteArray().let { digest.digest(it) }
    val bigInt = BigInteger(1, hash)
    // BigInteger drops leading zero bytes, so padStart restores the fixed 32 hex digits of a
    // 16-byte MD5 digest.
    val md5Hex = bigInt.toString(16).padStart(32, '0')
    return "$publicApiKey:$md5Hex"
}

internal fun md5Hex(input: String): String {
    val bytes = MessageDigest.getInstance("MD5").digest(input.toByteArray())
    val bigInt = BigInteger(1, bytes)
    return bigInt.toString(16).padStart(32, '0')
}

internal fun Map<String, String>.joinEntries(separator: String = "; "): String {
    val list = toList()
    return StringBuilder().apply {
        list.forEachIndexed { i, (key, value) ->
            if (value != null) {
                append("$key=$value")
                // The separator is skipped after the last pair, so {a=1, b=2} yields "a=1; b=2".
                if (i != list.count() - 1) append(separator)
            }
        }
    }.toString()
}

@Suppress("DEPRECATION")
internal fun Context.encodedAppLabel(): String =
    applicationInfo.loadLabel(packageManager)
        .toString()
        .toByteArray(Charset.forName("UTF-8"))
        .let { label ->
            val base64 = Base64.encodeToString(label, Base64.DEFAULT)
            // Base64.DEFAULT wraps output with line breaks, which are stripped to keep one line.
            if (base64.contains("\n")) {
                base64.replace("\n", "")
            } else {
                base64
            }
        }.let { base64 ->
            if (base64.contains("=")) {
                // Only output carrying '=' padding is URL-encoded; a string without padding is
                // returned as is, even if it holds '+' or '/'.
                URLEncoder.encode(base64, Charsets.UTF_8.name())
            } else {
                base64
            }
        }

// Rounds to the nearest thousand above 1000, otherwise to the nearest hundred
internal fun Float.roundToStep() = (if (this > 1000F) 1000F else 100F)
    .let { step -> round(this / step) * step }

/**
 * Each element runs in its own async child; awaitAll keeps input order, and a failure cancels the
 * siblings and is rethrown by coroutineScope.
 */
internal suspend fun <A, B> Iterable<A>.pmap(f: suspend (A) -> B): List<B> {
    return coroutineScope {
        map { async { f(it) } }.awaitAll()
    }
}

internal suspend fun <K, V, B> Map<K, V>.pmap(f: suspend (Map.Entry<K, V>) -> B): List<B> {
    return coroutineScope {
        entries.map { async { f(it) } }.awaitAll()
    }
}

/**
 * NONE mode skips locking, so the value must only be touched from one thread.
 */
internal fun <T> lazyValue(block: () -> T) =
    kotlin.lazy(LazyThreadSafetyMode.NONE, block)

internal fun requestReview(
    context: Context,
    activity: Activity,
    callback: () -> Unit,
) {
    val manager = ReviewManagerFactory.create(context)
    // Called once per completed request; callback runs exactly once, either right after a failure
    // or when the launched flow completes with any outcome.
    fun Task<*>.launchFlow() {
        if (!isSuccessful) {
            // There was some problem, continue regardless of the result.
            (exception as? ReviewException)
                ?.let { e -> Logger.tag("ReviewRequestError").error("reviewErrorCode: ${e.errorCode}") }
                ?: Logger.tag("ReviewRequestError").error(exception?.message)
            callback()
            return
        }
        // We got the ReviewInfo object.
        manager
            .launchReviewFlow(activity, result as ReviewInfo)
            .addOnCompleteListener { callback() }
    }

    // ReviewInfo must arrive before launchReviewFlow can run, so the launch is chained in the
    // completion listener.
    manager
        .requestReviewFlow()
        .addOnCompleteListener { it.launchFlow() }
}

/**
 * True for a null request, a null URL or scheme, or any scheme other than lowercase http or https.
 */
internal fun WebResourceRequest?.isNonHttpScheme(): Boolean =
    this?.url?.scheme != "https" && this?.url?.scheme != "http"
