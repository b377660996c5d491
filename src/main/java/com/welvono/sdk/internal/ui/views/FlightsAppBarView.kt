/*
 * Shows an app bar for flight results: a route title, a subtitle with dates and passengers, and
 * back, filter, profile and favorite buttons. Button icons sit in absolute left or right slots, so
 * they land on the trailing edge in both layout directions, both at construction and whenever the
 * filter state changes. Callers wire clicks through setClickListeners and setBackButton and change
 * icons and visibility through the setters. setTitles fills the text and may shorten the subtitle
 * once the text view has been laid out.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.utils.TabIconIds
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.isEnglish
import com.welvono.sdk.internal.ui.utils.isRightToLeft
import com.welvono.sdk.internal.utils.dayMonthLongFormatter
import com.welvono.sdk.internal.utils.dayOfMonthFormatter
import app.dates.formatRange
import app.ui.binding.TaViewFlightsAppbarBinding
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

internal class FlightsAppBarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  private val binding: TaViewFlightsAppbarBinding by viewBinding(TaViewFlightsAppbarBinding::bind)

  init {
    inflate(context, R.layout.ta_view_flights_appbar, this)
    setBackgroundColor(context.getColorFromAttr(R.attr.ta_elevationSurface1))

    val profileDrawable =
        AppCompatResources.getDrawable(context, TabIconIds.Primary.drawableRes())
    val filterDrawable =
        AppCompatResources.getDrawable(context, TabIconIds.FilterOff.drawableRes())
    // The disabled filter button shows the same filter-off icon as the active one.
    val indexDrawable =
        AppCompatResources.getDrawable(context, TabIconIds.FilterOff.drawableRes())

    // Left is the trailing edge in right-to-left layouts and right is the trailing edge otherwise,
    // so each icon ends up after its label.
    if (context.isRightToLeft) {
      binding.profileButton.setCompoundDrawablesWithIntrinsicBounds(profileDrawable, null, null, null)
      binding.filterButton.setCompoundDrawablesWithIntrinsicBounds(filterDrawable, null, null, null)
      binding.disabledFilterButton.setCompoundDrawablesWithIntrinsicBounds(indexDrawable, null, null, null)
    } else {
      binding.profileButton.setCompoundDrawablesWithIntrinsicBounds(null, null, profileDrawable, null)
      binding.filterButton.setCompoundDrawablesWithIntrinsicBounds(null, null, filterDrawable, null)
      binding.disabledFilterButton.setCompoundDrawablesWithIntrinsicBounds(null, null, indexDrawable, null)
    }
  }

  /**
   * The first callback goes to the filter button, the second to profile and the third to favorite;
   * each call replaces the listeners set earlier.
   */
  fun setClickListeners(
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onThirdClick: () -> Unit
  ) {
    binding.filterButton.setOnClickListener { onFirstClick.invoke() }
    binding.profileButton.setOnClickListener { onSecondClick.invoke() }
    binding.favoriteButton.setOnClickListener { onThirdClick.invoke() }
  }

  /**
   * A one-way trip gives just the depart date in day-month form. For a round trip in one month the
   * first date drops its month, for example a 3rd-to-10th trip comes out as the
   * dayOfMonthFormatter day, a dash, then the full dayMonthLongFormatter return date. Across
   * months, both dates take the day-month form.
   */
  private fun formatDateRange(dates: SelectedDates.FlightDates): String? {
    val depart = dates.departDate
    val ret = dates.returnDate

    return if (ret == null) {
      depart?.format(dayMonthLongFormatter)
    } else {
      if (depart?.month == ret.month) {
        val from = depart?.format(dayOfMonthFormatter)
        val to = ret.format(dayMonthLongFormatter)
        "$from — $to"
      } else {
        val from = depart?.format(dayMonthLongFormatter)
        val to = ret.format(dayMonthLongFormatter)
        "$from — $to"
      }
    }
  }

  /**
   * Hiding uses INVISIBLE rather than GONE, so the button keeps its space, and clicks are turned
   * off with it; the getter reads isVisible, so it reports false while the button is invisible.
   */
  var favoritesIsVisible: Boolean
    get() = binding.favoriteButton.isVisible
    set(value) {
      binding.favoriteButton.isInvisible = !value
      binding.favoriteButton.isClickable = value
    }

  fun setBackButton(onBackClick: () -> Unit) {
    binding.backButton.setOnClickListener { onBackClick() }
  }

  fun setFavoriteState(isFavorite: Boolean) {
    if (isFavorite) {
      binding.favoriteButton.setImageDrawable(
          ContextCompat.getDrawable(context, TabIconIds.FavoriteOn.drawableRes())
      )
    } else {
      binding.favoriteButton.setImageDrawable(
          ContextCompat.getDrawable(context, TabIconIds.FavoriteOff.drawableRes())
      )
    }
  }

  /**
   * Placement is repeated here because setCompoundDrawablesWithIntrinsicBounds replaces all four
   * drawable slots, so the icon must go back to the trailing side.
   */
  fun setFilterApplied(isApplied: Boolean) {
    val drawable = if (isApplied) {
      AppCompatResources.getDrawable(context, TabIconIds.FilterOn.drawableRes())
    } else {
      AppCompatResources.getDrawable(context, TabIconIds.FilterOff.drawableRes())
    }

    if (context.isRightToLeft) {
      binding.filterButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    } else {
      binding.filterButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
  }

  /**
   * Exactly one filter button shows at a time: enabled shows the active button and removes the
   * disabled one from layout, and disabled does the reverse.
   */
  fun setFiltersEnabled(enabled: Boolean) {
    binding.filterButton.isVisible = enabled
    binding.disabledFilterButton.isGone = enabled
  }

  /**
   * Each place is shown by cityName, falling back to name when cityName is null. The passenger
   * count passes totalCount both as the plural quantity and as the format argument.
   */
  fun setTitles(ticketsInfo: TicketsInfo) {
    val datesFormatted = formatRange(context, ticketsInfo.dates)
    val passengersFormatted = context.resources.getQuantityString(
        R.plurals.ta_passengers_count,
        ticketsInfo.passengersInfo.totalCount,
        ticketsInfo.passengersInfo.totalCount
    )

    // In right-to-left layouts an English destination name swaps the order of the cities.
    val titleFormattedWithTicketsReferents = if (context.isRightToLeft) {
      // Only the destination decides the order; when both its names are null it is tested as an
      // empty string.
      val cityToName = ticketsInfo.to?.cityName ?: ticketsInfo.to?.name.orEmpty()
      if (cityToName.isEnglish()) {
        context.getString(
            R.string.ta_appbar_title,
            ticketsInfo.to?.cityName ?: ticketsInfo.to?.name,
            ticketsInfo.from?.cityName ?: ticketsInfo.from?.name
        )
      } else context.getString(
          R.string.ta_appbar_title,
          ticketsInfo.from?.cityName ?: ticketsInfo.from?.name,
          ticketsInfo.to?.cityName ?: ticketsInfo.to?.name
      )
    } else {
      context.getString(
          R.string.ta_appbar_title,
          ticketsInfo.from?.cityName ?: ticketsInfo.from?.name,
          ticketsInfo.to?.cityName ?: ticketsInfo.to?.name
      )
    }

    binding.title.text = titleFormattedWithTicketsReferents

    binding.subtitle.text = context.getString(
        R.string.ta_appbar_subtitle,
        datesFormatted,
        passengersFormatted
    )

    // Shortens the subtitle to a single line when it wraps.
    fun handleSubtitle(textView: TextView) {
      if (textView.lineCount > 1) {
        // The retry formats the range with the extra false argument and strips every period before
        // capping the view at one line.
        val datesFormatted = formatRange(context, ticketsInfo.dates, false)
            ?.replace(".", "")
        textView.maxLines = 1
        textView.text = context.getString(
            R.string.ta_appbar_subtitle,
            datesFormatted,
            passengersFormatted
        )
      }
    }

    val textView = binding.subtitle
    // lineCount only holds once layout has run, so a pending or missing layout defers the check to
    // the next layout pass.
    if (textView.isLaidOut && !textView.isLayoutRequested) {
      handleSubtitle(textView)
    } else {
      textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
          // The listener removes itself first, so the check runs once. Setting text inside it then
          // cannot trigger it again on the relayout that follows.
          view.removeOnLayoutChangeListener(this)
          handleSubtitle(view as TextView)
        }
      })
    }
  }
}
