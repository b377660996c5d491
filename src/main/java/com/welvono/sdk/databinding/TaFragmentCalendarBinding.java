/*
 * Binds a ConstraintLayout-rooted layout to a CalendarView from the ru.cleverpumpkin.calendar
 * library and a TAButton, exposing both as final fields. inflate builds the tree and delegates to
 * bind. bind on its own can be used on a view inflated elsewhere, and either way the result holds
 * two non-null references.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvono.sdk.R;
import com.welvono.sdk.internal.ui.views.TAButton;
import ru.cleverpumpkin.calendar.CalendarView;

/**
 * Binds the date-range sheet (ta_fragment_calendar): the month calendar and the confirm button that shows the chosen range.
 */
public final class TaFragmentCalendarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final TAButton confirmButton;

    private TaFragmentCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull CalendarView calendarView, @NonNull TAButton confirmButton) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflated root as the return value. When attaching is asked for,
        // it happens just below through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ta_fragment_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view does not hold. */
    @NonNull
    public static TaFragmentCalendarBinding bind(@NonNull View rootView) {
        int id;
        // Two lookups run in order, calendar_view then confirm_button. When both are absent, the
        // first break leaves id at R.id.calendar_view, so only that id is named.
        missingId: {
            id = R.id.calendar_view;
            // The explicit cast throws ClassCastException if a view with this id exists but is not
            // this CalendarView class. A null result passes the cast and reaches the null check.
            CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TAButton confirmButton = (TAButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TaFragmentCalendarBinding((ConstraintLayout) rootView, calendarView, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
