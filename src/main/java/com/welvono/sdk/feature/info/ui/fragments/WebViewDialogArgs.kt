/*
 * Navigation arguments for the web page dialog. toBundle() and fromBundle() use the keys "title"
 * and "url", and the two must match for a round trip.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/** The web page dialog's arguments: the title shown above the page and the page's address. */
public data class WebViewDialogArgs(
  val title: String,
  val url: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("url", this.url)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebViewDialogArgs {
      bundle.setClassLoader(WebViewDialogArgs::class.java.classLoader)
      // A missing or null value throws IllegalArgumentException naming the argument, so both keys
      // must be present.
      val title = requireNotNull(bundle.getString("title")) { "Argument \"title\" is missing" }
      val url = requireNotNull(bundle.getString("url")) { "Argument \"url\" is missing" }
      return WebViewDialogArgs(title, url)
    }
  }
}
