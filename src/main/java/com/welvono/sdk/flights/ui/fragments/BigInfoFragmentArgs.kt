/*
 * Holds the big info screen's nine navigation arguments and converts them to and from a Bundle or
 * a SavedStateHandle under fixed string keys. Both to-methods write every field, defaults
 * included, so a round trip through either container gives back an equal object. Each from-method
 * checks its keys in turn. It throws IllegalArgumentException on the first required key that is
 * absent, or on any string key that holds null; subtitle1 to subtitle5 fall back to an empty
 * string when their key is absent. Nothing but the key strings ties a field to its slot, so they
 * must match across all four methods.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * title, img, subtitle and withLastParagraph are required, while subtitle1 to subtitle5 default to
 * an empty string. Both factory methods call this constructor by position, so reordering
 * parameters would put values into the wrong fields.
 */
public data class BigInfoFragmentArgs(
  public val title: String,
  public val img: Int,
  public val subtitle: String,
  public val withLastParagraph: Boolean,
  public val subtitle1: String = "",
  public val subtitle2: String = "",
  public val subtitle3: String = "",
  public val subtitle4: String = "",
  public val subtitle5: String = "",
) : NavArgs {
  /**
   * Writes all nine keys, including empty-string subtitles, so fromBundle on this result finds
   * every key present and never uses a default.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putInt("img", this.img)
    result.putString("subtitle1", this.subtitle1)
    result.putString("subtitle2", this.subtitle2)
    result.putString("subtitle3", this.subtitle3)
    result.putString("subtitle4", this.subtitle4)
    result.putString("subtitle5", this.subtitle5)
    result.putString("subtitle", this.subtitle)
    result.putBoolean("withLastParagraph", this.withLastParagraph)
    return result
  }

  /**
   * Writes the same nine keys as toBundle, so fromSavedStateHandle on this handle builds an equal
   * object.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("img", this.img)
    result.set("subtitle1", this.subtitle1)
    result.set("subtitle2", this.subtitle2)
    result.set("subtitle3", this.subtitle3)
    result.set("subtitle4", this.subtitle4)
    result.set("subtitle5", this.subtitle5)
    result.set("subtitle", this.subtitle)
    result.set("withLastParagraph", this.withLastParagraph)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BigInfoFragmentArgs {
      // Sets this class's loader on the bundle before any read, so any value the bundle has to
      // unparcel is resolved with the app's classes.
      bundle.setClassLoader(BigInfoFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        // A present key is not enough: a key mapped to null also fails. For example, a bundle
        // holding putString("title", null) throws instead of yielding a null title.
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __img : Int
      // The presence check matters because getInt returns 0 for a missing key, which would
      // otherwise pass silently as img = 0.
      if (bundle.containsKey("img")) {
        __img = bundle.getInt("img")
      } else {
        throw IllegalArgumentException("Required argument \"img\" is missing and does not have an android:defaultValue")
      }
      // Optional strings tell absent apart from null. A bundle without subtitle1 yields "", but
      // one that maps subtitle1 to null throws.
      val __subtitle1 : String?
      if (bundle.containsKey("subtitle1")) {
        __subtitle1 = bundle.getString("subtitle1")
        if (__subtitle1 == null) {
          throw IllegalArgumentException("Argument \"subtitle1\" is marked as non-null but was passed a null value.")
        }
      } else {
        __subtitle1 =  ""
      }
      val __subtitle2 : String?
      if (bundle.containsKey("subtitle2")) {
        __subtitle2 = bundle.getString("subtitle2")
        if (__subtitle2 == null) {
          throw IllegalArgumentException("Argument \"subtitle2\" is marked as non-null but was passed a null value.")
        }
      } else {
        __subtitle2 =  ""
      }
      val __subtitle3 : String?
      if (bundle.containsKey("subtitle3")) {
        __subtitle3 = bundle.getString("subtitle3")
        if (__subtitle3 == null) {
          throw IllegalArgumentException("Argument \"subtitle3\" is marked as non-null but was passed a null value.")
        }
      } else {
        __subtitle3 =  ""
      }
      val __subtitle4 : String?
      if (bundle.containsKey("subtitle4")) {
        __subtitle4 = bundle.getString("subtitle4")
        if (__subtitle4 == null) {
          throw IllegalArgumentException("Argument \"subtitle4\" is marked as non-null but was passed a null value.")
        }
      } else {
        __subtitle4 =  ""
      }
      val __subtitle5 : String?
      if (bundle.containsKey("subtitle5")) {
        __subtitle5 = bundle.getString("subtitle5")
        if (__subtitle5 == null) {
          throw IllegalArgumentException("Argument \"subtitle5\" is marked as non-null but was passed a null value.")
        }
      } else {
        __subtitle5 =  ""
      }
      val __subtitle : String?
      if (bundle.containsKey("subtitle")) {
        __subtitle = bundle.getString("subtitle")
        if (__subtitle == null) {
          throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
      }
      val __withLastParagraph : Boolean
      // getBoolean returns false for a missing key, so without this check an absent flag would
      // read as withLastParagraph = false.
      if (bundle.containsKey("withLastParagraph")) {
        __withLastParagraph = bundle.getBoolean("withLastParagraph")
      } else {
        throw IllegalArgumentException("Required argument \"withLastParagraph\" is missing and does not have an android:defaultValue")
      }
      // Values go in constructor order, not read order: subtitle and withLastParagraph come before
      // subtitle1 to subtitle5.
      return BigInfoFragmentArgs(__title, __img, __subtitle, __withLastParagraph, __subtitle1, __subtitle2, __subtitle3, __subtitle4, __subtitle5)
    }

    /**
     * Mirrors fromBundle key by key, with the same defaults. It reads boxed values, so img and
     * withLastParagraph need null checks that the Bundle path does not.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BigInfoFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __img : Int?
      if (savedStateHandle.contains("img")) {
        __img = savedStateHandle["img"]
        // A handle can map img to null, unlike a primitive Bundle read, so null is rejected here
        // before the value reaches the non-null Int field.
        if (__img == null) {
          throw IllegalArgumentException("Argument \"img\" of type reference does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"img\" is missing and does not have an android:defaultValue")
      }
      // A handle made by toSavedStateHandle always contains subtitle1, possibly as "". A handle
      // built without the key also ends up with "".
      val __subtitle1 : String?
      if (savedStateHandle.contains("subtitle1")) {
        __subtitle1 = savedStateHandle["subtitle1"]
        if (__subtitle1 == null) {
          throw IllegalArgumentException("Argument \"subtitle1\" is marked as non-null but was passed a null value")
        }
      } else {
        __subtitle1 =  ""
      }
      val __subtitle2 : String?
      if (savedStateHandle.contains("subtitle2")) {
        __subtitle2 = savedStateHandle["subtitle2"]
        if (__subtitle2 == null) {
          throw IllegalArgumentException("Argument \"subtitle2\" is marked as non-null but was passed a null value")
        }
      } else {
        __subtitle2 =  ""
      }
      val __subtitle3 : String?
      if (savedStateHandle.contains("subtitle3")) {
        __subtitle3 = savedStateHandle["subtitle3"]
        if (__subtitle3 == null) {
          throw IllegalArgumentException("Argument \"subtitle3\" is marked as non-null but was passed a null value")
        }
      } else {
        __subtitle3 =  ""
      }
      val __subtitle4 : String?
      if (savedStateHandle.contains("subtitle4")) {
        __subtitle4 = savedStateHandle["subtitle4"]
        if (__subtitle4 == null) {
          throw IllegalArgumentException("Argument \"subtitle4\" is marked as non-null but was passed a null value")
        }
      } else {
        __subtitle4 =  ""
      }
      val __subtitle5 : String?
      if (savedStateHandle.contains("subtitle5")) {
        __subtitle5 = savedStateHandle["subtitle5"]
        if (__subtitle5 == null) {
          throw IllegalArgumentException("Argument \"subtitle5\" is marked as non-null but was passed a null value")
        }
      } else {
        __subtitle5 =  ""
      }
      val __subtitle : String?
      if (savedStateHandle.contains("subtitle")) {
        __subtitle = savedStateHandle["subtitle"]
        if (__subtitle == null) {
          throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
      }
      val __withLastParagraph : Boolean?
      if (savedStateHandle.contains("withLastParagraph")) {
        __withLastParagraph = savedStateHandle["withLastParagraph"]
        if (__withLastParagraph == null) {
          throw IllegalArgumentException("Argument \"withLastParagraph\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"withLastParagraph\" is missing and does not have an android:defaultValue")
      }
      // Same positional order as in fromBundle.
      return BigInfoFragmentArgs(__title, __img, __subtitle, __withLastParagraph, __subtitle1, __subtitle2, __subtitle3, __subtitle4, __subtitle5)
    }
  }
}
