/*
 * Carries a title, a subtitle and an icon integer as navigation arguments, moving them to and from
 * a Bundle or a SavedStateHandle under the keys "title", "subtitle" and "icon". All three are
 * required. The two strings must also be non-null. Each reader checks the fields in declaration
 * order and throws IllegalArgumentException on the first problem. equals and hashCode come from
 * the data class, since strings and ints already compare by value.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SmallInfoFragmentArgs(
    val title: String,
    val subtitle: String,
    val icon: Int
) : NavArgs {
    /**
     * icon is written with putInt, so fromBundle reads it back with getInt under the same key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
        result.putInt("icon", this.icon)
        return result
    }
    
    /**
     * The Int is boxed when stored, which is why fromSavedStateHandle reads it back as a nullable
     * Int.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["title"] = this.title
        result["subtitle"] = this.subtitle
        result["icon"] = this.icon
        return result
    }
    
    /**
     * Replaces only the text form; the data class still supplies equals, hashCode and copy.
     */
    override fun toString(): String {
        return "SmallInfoFragmentArgs(title=$title, subtitle=$subtitle, icon=$icon)"
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmallInfoFragmentArgs {
            // Setting the class loader before any read lets the Bundle rebuild its values with
            // this module's classes.
            bundle.setClassLoader(SmallInfoFragmentArgs::class.java.classLoader)
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An empty string passes; only an absent key or a stored null is refused.
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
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
            // A primitive Int cannot hold null, so the Bundle path checks only that the key is
            // present.
            val __icon : Int
            if (bundle.containsKey("icon")) {
                // getInt returns 0 when the stored value is not an int, so a wrongly typed "icon"
                // yields 0 instead of an error.
                __icon = bundle.getInt("icon")
            } else {
                throw IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue")
            }
            return SmallInfoFragmentArgs(__title, __subtitle, __icon)
        }
        
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmallInfoFragmentArgs
                {
            // Applies the same order and checks as fromBundle against the handle's keys.
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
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
            // The handle returns boxed values, so the icon is read as Int? and a stored null is
            // rejected here before unboxing.
            val __icon : Int?
            if (savedStateHandle.contains("icon")) {
                __icon = savedStateHandle["icon"]
                if (__icon == null) {
                    throw IllegalArgumentException("Argument \"icon\" of type reference does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue")
            }
            // By this point __icon has been null-checked, so smart casting lets it pass as a plain
            // Int.
            return SmallInfoFragmentArgs(__title, __subtitle, __icon)
        }
    }
}
