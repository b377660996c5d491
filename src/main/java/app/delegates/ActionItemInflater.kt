/*
 * Gives the delegate a LayoutInflater taken from the parent view group's context.
 */
package app.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

object ActionItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
