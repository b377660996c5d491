/*
 * Creates navigation actions toward price display, region settings, about app, favorites and the
 * web view dialog; only the web view action carries arguments, which a private data class packs
 * into a Bundle.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welvono.sdk.R

public class WebViewDirections private constructor() {
  private data class OpenWebViewDialog(
    val title: String,
    val url: String,
  ) : NavDirections {
    override val actionId: Int = R.id.openWebViewDialog

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, holding the two strings under the keys title and
        // url.
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        return result
      }
  }

  public companion object WebViewFactory {
    public fun openPriceDisplay(): NavDirections = ActionOnlyNavDirections(R.id.openPriceDisplayFragment)

    public fun openWebView(title: String, url: String): NavDirections = OpenWebViewDialog(title,
        url)

    public fun openRegionSettings(): NavDirections = ActionOnlyNavDirections(R.id.openRegionSettingsFragment)

    public fun toAboutApp(): NavDirections = ActionOnlyNavDirections(R.id.toAboutAppFragment)

    public fun toFavorites(): NavDirections = ActionOnlyNavDirections(R.id.toFavoritesFragment)
  }
}
