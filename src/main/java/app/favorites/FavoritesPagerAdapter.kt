/*
 * A ViewPager2 adapter with one page per tab. The tab values only set the page count, and every
 * position creates a new FlightsFavoritesFragment.
 */
package app.favorites

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welvono.sdk.feature.info.utils.FavoritesTabs
import com.welvono.sdk.flights.ui.fragments.FlightsFavoritesFragment

class FavoritesPagerAdapter(fragment: Fragment, private val tabs: List<FavoritesTabs>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = FlightsFavoritesFragment.newInstance()
}
