/*
 * Hosts a navigation graph in a nested NavHostFragment and sends system back presses through its
 * controller. A subclass supplies the graph id. onViewCreated wires the controller. The back
 * callback registered in onCreate pops the stack, and on the start destination it removes this
 * fragment from its parent instead.
 */
package com.welvono.sdk.internal.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.welvono.sdk.R

internal abstract class ContainerFragment : BaseFragment(R.layout.ta_fragment_container) {

    /**
     * Stays null until onViewCreated. A back press before then compares null with null, so the
     * container is removed.
     */
    private var navController: NavController? = null

    protected abstract fun getNavGraph(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // On the start destination the whole container is removed instead of popping
                    if (navController?.currentDestination?.id == navController?.graph?.startDestinationId) {
                        parentFragmentManager.beginTransaction().remove(this@ContainerFragment).commit()
                    } else {
                        navController?.popBackStack()
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // force=false keeps attributes already set on the theme. This runs before super inflates,
        // so the layout sees TaTheme values.
        requireContext().theme.applyStyle(R.style.TaTheme, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if fragment_container does not hold a NavHostFragment.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navController = navHostFragment.navController
        navController?.setGraph(getNavGraph())
    }
}
