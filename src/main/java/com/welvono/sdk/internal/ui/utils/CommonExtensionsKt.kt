/*
 * Gathers Android UI helpers. They cover dp and sp to pixel conversion from system display
 * metrics, theme attribute lookups for colors and drawables, and keyboard control through
 * InputMethodManager. They also handle visibility toggling, coloring text after a comma,
 * connectivity checks and rounded Material shape drawables. Most are extensions that need a live
 * context, and the Fragment variants throw via requireContext or requireActivity when detached.
 */
package com.welvono.sdk.internal.ui.utils

import logging.Logger

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputEditText
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.FlightType

import java.util.regex.Pattern

import androidx.core.content.ContextCompat

/**
 * Uses the given context's metrics, unlike getDp, so the size follows that context's
 * configuration, such as orientation.
 */
internal fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels

internal fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

/**
 * Reads the system Resources, not an app context, and returns a Float. For example, 8 dp at
 * density 2.75 gives 22.0 px.
 */
internal fun getDp(dp: Int) = dp * Resources.getSystem().displayMetrics.density

internal fun getDp(dp: Float) = dp * Resources.getSystem().displayMetrics.density

/**
 * scaledDensity includes the user's font scale. For example, 14 sp at scaledDensity 3.0 gives 42.0
 * px.
 */
internal fun getSp(sp: Int) = sp * Resources.getSystem().displayMetrics.scaledDensity

internal fun Fragment.getImm(): InputMethodManager = requireActivity().getSystemService(
    Context.INPUT_METHOD_SERVICE
) as InputMethodManager

/**
 * Infix and binds tighter than ==, so this evaluates (uiMode and UI_MODE_NIGHT_MASK) ==
 * UI_MODE_NIGHT_YES.
 */
internal inline fun Fragment.isNightMode() = (requireContext().resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)

internal fun Context.isNightMode() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
        Configuration.UI_MODE_NIGHT_YES)

internal fun AppCompatActivity.setNavigationBarColor(@AttrRes attrRes: Int) {
    // Only API levels above O, that is 27 and up, use the theme color; API 26 and lower always get
    // black.
    window.navigationBarColor = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
        getColorFromAttr(attrRes)
    } else {
        Color.BLACK
    }
}

/**
 * Colors everything after the first comma. For "ab,cd" the comma is at index 2, so indices 3 to 5
 * ("cd") get the color. Null, empty or comma-free strings are set unchanged.
 */
internal fun TextView.setPartColoredText(str: String?, @ColorInt color: Int) {
    if (str.isNullOrEmpty() || !str.contains(',')) {
        text = str
        return
    }
    val strPartColored: Spannable = SpannableString(str)
    strPartColored.setSpan(
        ForegroundColorSpan(color),
        strPartColored.indexOf(',') + 1, strPartColored.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = strPartColored
}

internal fun Activity.getImm(): InputMethodManager =
    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

internal fun Activity.hideSoftKeyboard(view: View) {
    getImm().hideSoftInputFromWindow(view.windowToken, 0)
}

internal fun Activity.showSoftKeyboard(view: View) {
    // SHOW_IMPLICIT marks the request as not user-initiated, so the system may decline to show the
    // keyboard.
    getImm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

@ColorInt
internal fun Fragment.getColorFromAttr(
    @AttrRes resId: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // The Boolean result of resolveAttribute is not checked. If the attribute is not found, the
    // fresh TypedValue's data, 0, comes back. With resolveRefs the reference is followed to its
    // final value first.
    requireContext().theme.resolveAttribute(resId, typedValue, resolveRefs)
    return typedValue.data
}

@ColorInt
internal fun Context.getColorFromAttr(
    @AttrRes resId: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(resId, typedValue, resolveRefs)
    return typedValue.data
}

internal fun View.toggleVisibility(visible: Boolean) {
    // Only VISIBLE and GONE count as already matching, so an INVISIBLE view is always reassigned
    // to one of them.
    if (visibility == View.VISIBLE && visible || visibility == View.GONE && !visible) {
        return
    }
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Follows the same rule as the TextView variant, but calls setText so the edit buffer receives the
 * span.
 */
internal fun TextInputEditText.setPartColoredText(str: String?, @ColorInt color: Int) {
    if (str.isNullOrEmpty() || !str.contains(',')) {
        setText(str)
        return
    }
    val strPartColored: Spannable = SpannableString(str)
    strPartColored.setSpan(
        ForegroundColorSpan(color),
        strPartColored.indexOf(',') + 1, strPartColored.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setText(strPartColored)
}

/**
 * The listener removes itself before calling action, so action runs exactly once, on the first
 * global layout after registration.
 */
internal inline fun View.doOnGlobalLayout(crossinline action: (view: View) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action(this@doOnGlobalLayout)
        }
    })
}

internal fun Fragment.setChildFragmentResultListener(
    requestKey: String,
    function: (String, Bundle) -> Unit
) {
    // Scoped to this fragment's lifecycle, so results arrive only while it is started. A second
    // registration under the same key replaces the first.
    childFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle ->
        function.invoke(key, bundle)
    }
}

internal fun Fragment.isOnline(): Boolean {
    return requireContext().isOnline()
}

/**
 * Returns true if the active network has cellular, Wi-Fi or Ethernet transport, checked in that
 * order, with the first hit returning. A missing service, null capabilities or only other
 * transports fall through to false. The lint warning is suppressed, but the calls still need
 * ACCESS_NETWORK_STATE at runtime.
 */
@SuppressLint("MissingPermission")
internal fun Context.isOnline(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
    connectivityManager?.let { cm ->
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)
        capabilities?.let {
            when {
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Logger.d("Has NetworkCapabilities.TRANSPORT_CELLULAR")
                    return true
                }

                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Logger.d("Has NetworkCapabilities.TRANSPORT_WIFI")
                    return true
                }

                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Logger.d("Has NetworkCapabilities.TRANSPORT_ETHERNET")
                    return true
                }
            }
        }
    }
    Logger.warn("Hasn't active network")
    return false
}

/**
 * The non-null cast throws if getSystemService returns no telephony service.
 */
internal fun Context.telephonyManager() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

/**
 * Uppercases only the first character: "economy" becomes "Economy", and an empty string stays
 * empty.
 */
fun String.capitalize(): String {
    return replaceFirstChar { it.uppercaseChar() }
}

/**
 * The whole string must be ASCII letters, digits, dots or spaces. "St. John 5" passes, while
 * "café" and the empty string fail because + needs at least one character.
 */
internal fun String.isEnglish(): Boolean {
    return Pattern.compile("^[A-Za-z0-9. ]+$").matcher(this).matches()
}

internal fun Context.getDrawableFromAttrs(
    @AttrRes resId: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Drawable {
    theme.resolveAttribute(resId, typedValue, resolveRefs)
    // Takes resourceId, not data, so the attribute must point at a drawable resource. If
    // getDrawable returns null, the elvis turns that into IllegalArgumentException.
    val drawableRes = typedValue.resourceId
    return ContextCompat.getDrawable(this, drawableRes)
        ?: throw IllegalArgumentException("Cannot load drawable $drawableRes")
}

/**
 * Corner radii are given in dp and converted here, but strokeWidth is already in pixels; its
 * default is 1 dp converted. The default backgroundColor 0 is a fully transparent fill, so only
 * the outline shows. For example, topLeft 8f at density 2 gives a 16 px radius.
 */
internal fun getStrokeRoundRectDrawable(
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomLeft: Float = 0f,
    bottomRight: Float = 0f,
    @ColorInt strokeColor: Int,
    @ColorInt backgroundColor: Int = 0,
    strokeWidth: Float = getDp(1),
): Drawable {

    val shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCorner(CornerFamily.ROUNDED, getDp(topLeft))
        .setTopRightCorner(CornerFamily.ROUNDED, getDp(topRight))
        .setBottomLeftCorner(CornerFamily.ROUNDED, getDp(bottomLeft))
        .setBottomRightCorner(CornerFamily.ROUNDED, getDp(bottomRight))
        .build()
    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shapeDrawable.setFillColor(
        ColorStateList.valueOf(backgroundColor)
    )
    shapeDrawable.setStrokeColor(
        ColorStateList.valueOf(strokeColor)
    )
    shapeDrawable.setStrokeWidth(strokeWidth)
    return shapeDrawable
}

/**
 * Works like getStrokeRoundRectDrawable without an outline: radii are in dp and there is a single
 * fill color.
 */
internal fun getRoundRectDrawable(
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomLeft: Float = 0f,
    bottomRight: Float = 0f,
    @ColorInt color: Int
): Drawable {
    val shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCorner(CornerFamily.ROUNDED, getDp(topLeft))
        .setTopRightCorner(CornerFamily.ROUNDED, getDp(topRight))
        .setBottomLeftCorner(CornerFamily.ROUNDED, getDp(bottomLeft))
        .setBottomRightCorner(CornerFamily.ROUNDED, getDp(bottomRight))
        .build()
    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shapeDrawable.setFillColor(
        ColorStateList.valueOf(color)
    )
    return shapeDrawable
}

@StringRes
internal fun FlightType.getText(): Int {
    // The when is an exhaustive expression over FlightType, so adding an enum constant stops
    // compilation here until it maps to a string.
    return when (this) {
        FlightType.ECONOMY -> R.string.ta_economy
        FlightType.BUSINESS -> R.string.ta_business
    }
}
