package com.welvono.sdk.internal.ui.utils

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Opens [destinationId] of the tab [tabId]. A host screen with a bottom bar that has the tab gets
 * that tab selected first. Then the destination is opened, with [args], when the graph in use has
 * it. Returns false when neither the tab nor the destination is there, so the caller can open the
 * screen another way.
 */
fun Fragment.navigateToTab(@IdRes tabId: Int, @IdRes destinationId: Int, args: Bundle? = null): Boolean {
    val bottomBar = activity?.window?.decorView?.findBottomBar()
    val hasTab = bottomBar?.menu?.findItem(tabId) != null
    if (hasTab) {
        bottomBar!!.selectedItemId = tabId
    }
    val navController = findNavController()
    val graph = navController.graph
    val hasDestination = graph.id == destinationId || graph.findNode(destinationId) != null
    if (hasDestination) {
        navController.navigate(destinationId, args)
    }
    return hasTab || hasDestination
}

private fun android.view.View.findBottomBar(): BottomNavigationView? {
    if (this is BottomNavigationView) return this
    if (this is android.view.ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).findBottomBar()?.let { return it }
        }
    }
    return null
}
