/*
 * Exposes a RangeSlider's values as a flow that emits the current list on collection and the full
 * list after each change. Each collector registers its own listener, which is removed when
 * collection ends. Conflation keeps only the latest list for slow collectors.
 */
package app.slider

import com.google.android.material.slider.RangeSlider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import reactivecircus.flowbinding.common.InitialValueFlow
import reactivecircus.flowbinding.common.asInitialValueFlow
import reactivecircus.flowbinding.common.checkMainThread

fun RangeSlider.valuesChanges(): InitialValueFlow<List<Float>> {
    return callbackFlow {
        // Collection must start on the main thread, or this check throws.
        checkMainThread()
        val listener = RangeSlider.OnChangeListener { slider, _, _ ->
            trySend(slider.values)
        }
        addOnChangeListener(listener)
        awaitClose { removeOnChangeListener(listener) }
    }
        .conflate()
        .asInitialValueFlow { values }
}
