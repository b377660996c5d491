// Stand-in for the CrunchyCalendar library's CalendarView (not served by the registries): the
// members the calendar screen calls, as a small working month grid. Months scroll vertically
// between the minimum and maximum dates; a day shows its number and, when given, an additional
// text (a price) below it. Selection modes NONE, SINGLE, MULTIPLE and RANGE; in RANGE the first
// tap starts a range, the second ends it (a day before the start starts it anew), a third starts
// a new one. Range ends are drawn "selected", the days between "activated", days outside the
// bounds disabled; the cell background and text colours can be state lists from resources.
package ru.cleverpumpkin.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class SelectionMode { NONE, SINGLE, MULTIPLE, RANGE }

    /** A short text shown under a day's number, in its own colour. */
    interface AdditionalText {
        val date: CalendarDate
        val text: String
        val color: Int
    }

    /** Called after a tap on an enabled day has updated the selection. */
    var onDateClickListener: ((CalendarDate) -> Unit)? = null

    /** Texts under the days' numbers; the last one given for a day wins. */
    var datesAdditionalTexts: List<AdditionalText> = emptyList()
        set(value) {
            field = value
            textsByDay = value.associateBy { it.date }
            monthAdapter.notifyDataSetChanged()
        }

    /** The selected days in order; in RANGE mode every day from the start to the end. */
    val selectedDates: List<CalendarDate>
        get() = when (selectionMode) {
            SelectionMode.RANGE -> {
                val start = rangeStart
                val end = rangeEnd
                when {
                    start == null -> emptyList()
                    end == null -> listOf(start)
                    else -> generateSequence(start) { it.plusDays(1) }.takeWhile { it <= end }.toList()
                }
            }
            else -> picked.sorted()
        }

    private var selectionMode = SelectionMode.NONE
    private var rangeStart: CalendarDate? = null
    private var rangeEnd: CalendarDate? = null
    private val picked = mutableSetOf<CalendarDate>()

    private var minDate: CalendarDate? = null
    private var maxDate: CalendarDate? = null
    private var firstDayOfWeek = Calendar.getInstance().firstDayOfWeek
    private var useRootLocale = false
    private var textsByDay: Map<CalendarDate, AdditionalText> = emptyMap()

    @DrawableRes private var cellBackgroundRes = 0
    @ColorRes private var cellTextColorRes = 0

    /** The first day of each month shown. */
    private var months: List<CalendarDate> = emptyList()

    private val weekHeader = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val monthAdapter = MonthAdapter()
    private val monthList = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = monthAdapter
        itemAnimator = null
    }

    init {
        orientation = VERTICAL
        addView(weekHeader, LayoutParams(LayoutParams.MATCH_PARENT, dp(32)))
        addView(monthList, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** Month and weekday names follow the app's resources locale rather than the JVM default. */
    fun setUseRootLocale(useRootLocale: Boolean) {
        this.useRootLocale = useRootLocale
        renderWeekHeader()
        monthAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the months from [minDate] to [maxDate] (a year either side of [initialDate] when not
     * given), scrolled to [initialDate], with [selectedDates] selected as [selectionMode] reads
     * them. [showYearSelectionView] is accepted for the library's signature; no year picker is
     * drawn.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setupCalendar(
        initialDate: CalendarDate = CalendarDate.today,
        minDate: CalendarDate? = null,
        maxDate: CalendarDate? = null,
        selectionMode: SelectionMode = SelectionMode.NONE,
        selectedDates: List<CalendarDate> = emptyList(),
        firstDayOfWeek: Int? = null,
        showYearSelectionView: Boolean = false,
    ) {
        this.minDate = minDate
        this.maxDate = maxDate
        this.selectionMode = selectionMode
        firstDayOfWeek?.let { this.firstDayOfWeek = it }

        val first = firstOfMonth(minDate ?: initialDate.plusMonths(-12))
        val last = firstOfMonth(maxDate ?: initialDate.plusMonths(12))
        months = generateSequence(first) { it.plusMonths(1) }.takeWhile { it <= last }.toList()

        applySelection(selectedDates)
        renderWeekHeader()
        monthAdapter.notifyDataSetChanged()
        moveToDate(initialDate)
    }

    fun setDateCellBackgroundRes(@DrawableRes drawableRes: Int) {
        cellBackgroundRes = drawableRes
        monthAdapter.notifyDataSetChanged()
    }

    fun setDateCellTextColorRes(@ColorRes colorRes: Int) {
        cellTextColorRes = colorRes
        monthAdapter.notifyDataSetChanged()
    }

    /** Scrolls so that the month of [date] is at the top. */
    fun moveToDate(date: CalendarDate) {
        val index = months.indexOfFirst { it.year == date.year && it.month == date.month }
        if (index >= 0) {
            (monthList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }
    }

    /** Replaces the selection; in RANGE mode the earliest and latest dates become the ends. */
    fun updateSelectedDates(selectedDates: List<CalendarDate>) {
        applySelection(selectedDates)
        monthAdapter.notifyDataSetChanged()
    }

    private fun applySelection(dates: List<CalendarDate>) {
        rangeStart = null
        rangeEnd = null
        picked.clear()
        if (dates.isEmpty()) return
        when (selectionMode) {
            SelectionMode.NONE -> Unit
            SelectionMode.SINGLE -> picked.add(dates.last())
            SelectionMode.MULTIPLE -> picked.addAll(dates)
            SelectionMode.RANGE -> {
                rangeStart = dates.min()
                rangeEnd = if (dates.size > 1) dates.max() else null
            }
        }
    }

    private fun onDayClick(date: CalendarDate) {
        when (selectionMode) {
            SelectionMode.NONE -> Unit
            SelectionMode.SINGLE -> {
                picked.clear()
                picked.add(date)
            }
            SelectionMode.MULTIPLE -> if (!picked.remove(date)) picked.add(date)
            SelectionMode.RANGE -> {
                val start = rangeStart
                if (start == null || rangeEnd != null || date < start) {
                    rangeStart = date
                    rangeEnd = null
                } else {
                    rangeEnd = date
                }
            }
        }
        monthAdapter.notifyDataSetChanged()
        onDateClickListener?.invoke(date)
    }

    private fun isEnabled(date: CalendarDate): Boolean =
        minDate.let { it == null || date >= it } && maxDate.let { it == null || date <= it }

    private fun isRangeEnd(date: CalendarDate): Boolean = date == rangeStart || date == rangeEnd

    private fun isInsideRange(date: CalendarDate): Boolean {
        val start = rangeStart ?: return false
        val end = rangeEnd ?: return false
        return date > start && date < end
    }

    private fun isSelected(date: CalendarDate): Boolean = when (selectionMode) {
        SelectionMode.RANGE -> isRangeEnd(date)
        else -> date in picked
    }

    private fun locale(): Locale = if (useRootLocale) {
        context.resources.configuration.locales.takeIf { !it.isEmpty }?.get(0) ?: Locale.getDefault()
    } else {
        Locale.getDefault()
    }

    private fun renderWeekHeader() {
        weekHeader.removeAllViews()
        val format = SimpleDateFormat("EEE", locale())
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        repeat(DAYS_IN_WEEK) {
            weekHeader.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = format.format(calendar.time)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(Color.GRAY)
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun firstOfMonth(date: CalendarDate): CalendarDate = date.plusDays(1 - date.dayOfMonth)

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private fun cellBackground(): Drawable? {
        if (cellBackgroundRes != 0) return ContextCompat.getDrawable(context, cellBackgroundRes)
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                cornerRadius = dp(12).toFloat()
                setColor(DEFAULT_SELECTED_COLOR)
            })
            addState(intArrayOf(android.R.attr.state_activated), GradientDrawable().apply {
                setColor(DEFAULT_RANGE_COLOR)
            })
        }
    }

    private fun cellTextColors(): ColorStateList {
        if (cellTextColorRes != 0) {
            ContextCompat.getColorStateList(context, cellTextColorRes)?.let { return it }
        }
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(),
            ),
            intArrayOf(Color.LTGRAY, Color.WHITE, Color.BLACK),
        )
    }

    /** One month: its title, then six weeks of seven day cells. */
    private inner class MonthHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val title = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTypeface(typeface, Typeface.BOLD)
            setPadding(dp(16), dp(16), dp(16), dp(8))
        }
        val cells: List<TextView>
        val rows: List<LinearLayout>

        init {
            root.orientation = VERTICAL
            root.addView(title)
            val list = mutableListOf<TextView>()
            val rowList = mutableListOf<LinearLayout>()
            repeat(WEEKS_IN_MONTH) {
                val row = LinearLayout(context).apply { orientation = HORIZONTAL }
                rowList.add(row)
                repeat(DAYS_IN_WEEK) {
                    val cell = TextView(context).apply {
                        gravity = Gravity.CENTER
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    }
                    row.addView(cell, LayoutParams(0, dp(52), 1f))
                    list.add(cell)
                }
                root.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            cells = list
            rows = rowList
        }

        fun bind(month: CalendarDate) {
            val locale = locale()
            title.text = SimpleDateFormat("LLLL yyyy", locale).format(month.date)
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }

            // Cells before the first day of the month stay empty, as do those after its last day.
            val leading = (month.dayOfWeek - firstDayOfWeek + DAYS_IN_WEEK) % DAYS_IN_WEEK
            val colors = cellTextColors()
            cells.forEachIndexed { index, cell ->
                val date = month.plusDays(index - leading)
                if (date.month != month.month || date.year != month.year) {
                    cell.text = ""
                    cell.background = null
                    cell.isClickable = false
                    cell.setOnClickListener(null)
                    cell.visibility = View.INVISIBLE
                    return@forEachIndexed
                }
                cell.visibility = View.VISIBLE
                val enabled = isEnabled(date)
                cell.isEnabled = enabled
                cell.isSelected = isSelected(date)
                cell.isActivated = isInsideRange(date)
                cell.background = cellBackground()
                cell.setTextColor(colors)
                cell.text = cellText(date, enabled)
                if (enabled) {
                    cell.setOnClickListener { onDayClick(date) }
                } else {
                    cell.setOnClickListener(null)
                    cell.isClickable = false
                }
            }
            // A week with no day of this month (the sixth, in most months) takes no room.
            rows.forEachIndexed { index, row ->
                val week = cells.subList(index * DAYS_IN_WEEK, (index + 1) * DAYS_IN_WEEK)
                row.visibility = if (week.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
            }
        }

        private fun cellText(date: CalendarDate, enabled: Boolean): CharSequence {
            val builder = SpannableStringBuilder(date.dayOfMonth.toString())
            val extra = textsByDay[date]?.takeIf { enabled && it.text.isNotEmpty() } ?: return builder
            val start = builder.length
            builder.append('\n').append(extra.text)
            builder.setSpan(RelativeSizeSpan(0.7f), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (!isSelected(date)) {
                builder.setSpan(ForegroundColorSpan(extra.color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return builder
        }
    }

    private inner class MonthAdapter : RecyclerView.Adapter<MonthHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder =
            MonthHolder(LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                )
            })

        override fun onBindViewHolder(holder: MonthHolder, position: Int) = holder.bind(months[position])

        override fun getItemCount(): Int = months.size
    }

    private companion object {
        const val DAYS_IN_WEEK = 7
        const val WEEKS_IN_MONTH = 6
        val DEFAULT_SELECTED_COLOR = Color.parseColor("#1565C0")
        val DEFAULT_RANGE_COLOR = Color.parseColor("#E3F2FD")
    }
}
