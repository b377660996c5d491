/*
 * Carries the selected agents, a string array, as a navigation argument, and moves it to and from
 * a Bundle or a SavedStateHandle under the single key "selectedAgents". A value written by
 * toBundle and read back by fromBundle gives an equal instance, because equals and hashCode
 * compare array contents rather than references. Both readers throw IllegalArgumentException when
 * the key is absent or holds null, and they use different messages for the two cases.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FilterAgentsFragmentArgs(
    val selectedAgents: Array<String>
) : NavArgs {
    /**
     * The key written here must match the key fromBundle reads, or the round trip fails with the
     * "missing" error.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("selectedAgents", this.selectedAgents)
        return result
    }
    
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["selectedAgents"] = this.selectedAgents
        return result
    }
    
    /**
     * A data class would compare an array property by reference, so this override makes two
     * instances holding separate ["a","b"] arrays equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        
        other as FilterAgentsFragmentArgs
        
        // Arrays are compared by content.
        if (!selectedAgents.contentEquals(other.selectedAgents)) return false
        
        return true
    }
    
    /**
     * contentHashCode agrees with contentEquals, so equal instances hash alike and work as map or
     * set keys.
     */
    override fun hashCode(): Int {
        return selectedAgents.contentHashCode()
    }
    
    override fun toString(): String {
        return "FilterAgentsFragmentArgs(selectedAgents=${selectedAgents.contentToString()})"
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterAgentsFragmentArgs {
            // The class loader is set before any read so the Bundle can rebuild its values with
            // this module's classes.
            bundle.setClassLoader(FilterAgentsFragmentArgs::class.java.classLoader)
            val __selectedAgents : Array<String>?
            if (bundle.containsKey("selectedAgents")) {
                __selectedAgents = bundle.getStringArray("selectedAgents")
                if (__selectedAgents == null) {
                    throw IllegalArgumentException("Argument \"selectedAgents\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAgents\" is missing and does not have an android:defaultValue")
            }
            return FilterAgentsFragmentArgs(__selectedAgents)
        }
        
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterAgentsFragmentArgs
                {
            // Applies the same two checks as fromBundle against the handle's keys, without the
            // class-loader step.
            val __selectedAgents : Array<String>?
            if (savedStateHandle.contains("selectedAgents")) {
                __selectedAgents = savedStateHandle["selectedAgents"]
                if (__selectedAgents == null) {
                    throw IllegalArgumentException("Argument \"selectedAgents\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAgents\" is missing and does not have an android:defaultValue")
            }
            return FilterAgentsFragmentArgs(__selectedAgents)
        }
    }
}
