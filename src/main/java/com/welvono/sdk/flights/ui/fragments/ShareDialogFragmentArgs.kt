/*
 * Carries a required Uri named bitmap and an optional link string as navigation arguments, moving
 * them to and from a Bundle or a SavedStateHandle. Each writer first checks how Uri can be stored.
 * android.net.Uri implements Parcelable, so the Parcelable branch is the one taken. The readers
 * require both keys to be present; bitmap must be non-null, while a null link is accepted. equals
 * and hashCode come from the data class and rely on Uri's and String's own value equality.
 */
package com.welvono.sdk.flights.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ShareDialogFragmentArgs(
    val bitmap: Uri,
    val link: String?
) : NavArgs {
    /**
     * The type test runs on every call; with Uri being Parcelable, the value is stored with
     * putParcelable and the other branches serve types that are not.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("bitmap", this.bitmap)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("bitmap", this.bitmap as Serializable)
        } else {
            throw UnsupportedOperationException("${Uri::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null link is still stored under its key, so containsKey stays true and fromBundle
        // returns null for it instead of throwing.
        result.putString("link", this.link)
        return result
    }
    
    /**
     * Uses the same Parcelable-first branching as toBundle; the handle keeps the Uri as a plain
     * value under "bitmap".
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result["bitmap"] = this.bitmap
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result["bitmap"] = this.bitmap as Serializable
        } else {
            throw UnsupportedOperationException("${Uri::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // Writing the key even when link is null keeps fromSavedStateHandle's presence check
        // satisfied.
        result["link"] = this.link
        return result
    }
    
    /**
     * Only toString is replaced; equality still comes from the data class, which compares the Uri
     * and the link by value.
     */
    override fun toString(): String {
        return "ShareDialogArgs(bitmap=$bitmap, link=$link)"
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareDialogFragmentArgs {
            // The class loader is set before reading so the parcelled Uri can be rebuilt.
            bundle.setClassLoader(ShareDialogFragmentArgs::class.java.classLoader)
            val __bitmap : Uri?
            if (bundle.containsKey("bitmap")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) || 
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // bundle.get returns an untyped value; if something other than a Uri sits
                    // under "bitmap", this cast throws ClassCastException rather than
                    // IllegalArgumentException.
                    __bitmap = bundle.get("bitmap") as Uri?
                } else {
                    throw UnsupportedOperationException("${Uri::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bitmap == null) {
                    throw IllegalArgumentException("Argument \"bitmap\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bitmap\" is missing and does not have an android:defaultValue")
            }
            val __link : String?
            if (bundle.containsKey("link")) {
                __link = bundle.getString("link")
            } else {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            return ShareDialogFragmentArgs(__bitmap, __link)
        }
        
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareDialogFragmentArgs
                {
            val __bitmap : Uri?
            if (savedStateHandle.contains("bitmap")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // The cast to Uri? turns a stored value of another type into a
                    // ClassCastException here.
                    __bitmap = savedStateHandle["bitmap"] as Uri?
                } else {
                    throw UnsupportedOperationException("${Uri::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bitmap == null) {
                    throw IllegalArgumentException("Argument \"bitmap\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bitmap\" is missing and does not have an android:defaultValue")
            }
            val __link : String?
            if (savedStateHandle.contains("link")) {
                // No null check follows, because link is nullable and null is a valid value.
                __link = savedStateHandle["link"]
            } else {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            return ShareDialogFragmentArgs(__bitmap, __link)
        }
    }
}
