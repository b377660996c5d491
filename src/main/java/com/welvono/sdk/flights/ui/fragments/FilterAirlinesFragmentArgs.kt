/*
 * Carries two string arrays, the chosen airlines and the chosen alliances, as navigation
 * arguments, and moves them to and from a Bundle or a SavedStateHandle under the keys
 * "selectedAirlines" and "selectedAlliances". Both arguments are required and non-null. Each
 * reader checks airlines first and then alliances, and throws IllegalArgumentException on the
 * first one that is missing or null. equals, hashCode and toString work on array contents, so a
 * toBundle/fromBundle round trip yields an equal instance.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FilterAirlinesFragmentArgs(
    val selectedAirlines: Array<String>,
    val selectedAlliances: Array<String>
) : NavArgs {
    /**
     * Both arrays go in as references under fixed keys; the readers below expect exactly these two
     * keys.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("selectedAirlines", this.selectedAirlines)
        result.putStringArray("selectedAlliances", this.selectedAlliances)
        return result
    }
    
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["selectedAirlines"] = this.selectedAirlines
        result["selectedAlliances"] = this.selectedAlliances
        return result
    }
    
    /**
     * Overridden because a data class compares array properties by reference; here two instances
     * with equal contents in separate arrays are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        
        other as FilterAirlinesFragmentArgs
        
        // Arrays are compared by content.
        if (!selectedAirlines.contentEquals(other.selectedAirlines)) return false
        // Airlines are checked before alliances, but both must match for the instances to be
        // equal.
        if (!selectedAlliances.contentEquals(other.selectedAlliances)) return false
        
        return true
    }
    
    /**
     * Combines the two content hashes in field order: if the airlines hash to 5 and the alliances
     * to 7, the result is 31*5+7 = 162, while swapping them gives 31*7+5 = 222.
     */
    override fun hashCode(): Int {
        var result = selectedAirlines.contentHashCode()
        result = 31 * result + selectedAlliances.contentHashCode()
        return result
    }
    
    /**
     * contentToString prints the elements, e.g. [a, b], rather than the array's identity.
     */
    override fun toString(): String {
        return "FilterAirlinesFragmentArgs(selectedAirlines=${selectedAirlines.contentToString()}, selectedAlliances=${selectedAlliances.contentToString()})"
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterAirlinesFragmentArgs {
            // The class loader is set first so the Bundle can rebuild its contents with this
            // module's classes.
            bundle.setClassLoader(FilterAirlinesFragmentArgs::class.java.classLoader)
            val __selectedAirlines : Array<String>?
            if (bundle.containsKey("selectedAirlines")) {
                __selectedAirlines = bundle.getStringArray("selectedAirlines")
                if (__selectedAirlines == null) {
                    throw IllegalArgumentException("Argument \"selectedAirlines\" is marked as non-null but was passed a null value.")
                }
            } else {
                // If both keys are absent, this message is the one raised, because airlines are
                // checked first.
                throw IllegalArgumentException("Required argument \"selectedAirlines\" is missing and does not have an android:defaultValue")
            }
            // Empty arrays are accepted; only an absent key or a stored null aborts.
            val __selectedAlliances : Array<String>?
            if (bundle.containsKey("selectedAlliances")) {
                __selectedAlliances = bundle.getStringArray("selectedAlliances")
                if (__selectedAlliances == null) {
                    throw IllegalArgumentException("Argument \"selectedAlliances\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAlliances\" is missing and does not have an android:defaultValue")
            }
            return FilterAirlinesFragmentArgs(__selectedAirlines, __selectedAlliances)
        }
        
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterAirlinesFragmentArgs
                {
            // Same order and the same two checks as fromBundle, applied to the handle's keys.
            val __selectedAirlines : Array<String>?
            if (savedStateHandle.contains("selectedAirlines")) {
                __selectedAirlines = savedStateHandle["selectedAirlines"]
                if (__selectedAirlines == null) {
                    throw IllegalArgumentException("Argument \"selectedAirlines\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAirlines\" is missing and does not have an android:defaultValue")
            }
            // The alliances are read only after the airlines pass, so a bad alliances value is
            // reported only when the airlines are valid.
            val __selectedAlliances : Array<String>?
            if (savedStateHandle.contains("selectedAlliances")) {
                __selectedAlliances = savedStateHandle["selectedAlliances"]
                if (__selectedAlliances == null) {
                    throw IllegalArgumentException("Argument \"selectedAlliances\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAlliances\" is missing and does not have an android:defaultValue")
            }
            return FilterAirlinesFragmentArgs(__selectedAirlines, __selectedAlliances)
        }
    }
}
