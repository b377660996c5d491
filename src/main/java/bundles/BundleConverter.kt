package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/** Turns event parameters into the Bundle that analytics takes; a null map gives a null Bundle. */
object BundleConverter {
    fun toBundle(parameters: Map<String, Any?>?): Bundle? =
        parameters?.let { bundleOf(*it.toList().toTypedArray()) }
}
