/*
 * Gives typed access to a ConstraintLayout screen made of departure and return titles, dates,
 * selected prices, price-chart lists and loaders, two switches, a search button inside a
 * container, a drag handle, a scroll view, two dividers and an error view. bind is the only entry
 * point. It resolves all nineteen children beneath an already-inflated root in a fixed order and
 * passes them, with the root, to the private constructor. If any lookup fails, nothing is
 * constructed and a NullPointerException names the first absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.welvono.sdk.R;
import com.welvono.sdk.internal.ui.views.FullScreenErrorView;
import com.welvono.sdk.internal.ui.views.TAButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlightSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout buttonContainer;

    @NonNull
    public final TextView departureDate;

    /**
     * departureLoader and returnLoader are typed ConstraintLayout, so their lookups throw
     * ClassCastException if the layout uses another view class under those IDs.
     */
    @NonNull
    public final ConstraintLayout departureLoader;

    @NonNull
    public final RecyclerView departurePriceChart;

    @NonNull
    public final TextView departureTitle;

    @NonNull
    public final MaterialSwitch directFlightsSwitch;

    /**
     * divider and divider2 are plain View, so their lookups need no cast and fail only when the ID
     * is absent.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final BottomSheetDragHandleView dragHandle;

    @NonNull
    public final FullScreenErrorView errorView;

    @NonNull
    public final MaterialSwitch luggageSwitch;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final TextView returnDate;

    @NonNull
    public final ConstraintLayout returnLoader;

    @NonNull
    public final RecyclerView returnPriceChart;

    @NonNull
    public final TextView returnTitle;

    @NonNull
    public final TAButton searchButton;

    @NonNull
    public final TextView selectedDeparturePrice;

    @NonNull
    public final TextView selectedReturnPrice;

    private FlightSearchBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout buttonContainer,
            @NonNull TextView departureDate, @NonNull ConstraintLayout departureLoader,
            @NonNull RecyclerView departurePriceChart, @NonNull TextView departureTitle,
            @NonNull MaterialSwitch directFlightsSwitch, @NonNull View divider, @NonNull View divider2,
            @NonNull BottomSheetDragHandleView dragHandle, @NonNull FullScreenErrorView errorView,
            @NonNull MaterialSwitch luggageSwitch, @NonNull NestedScrollView nestedScroll,
            @NonNull TextView returnDate, @NonNull ConstraintLayout returnLoader,
            @NonNull RecyclerView returnPriceChart, @NonNull TextView returnTitle,
            @NonNull TAButton searchButton, @NonNull TextView selectedDeparturePrice,
            @NonNull TextView selectedReturnPrice) {
        this.root = root;
        this.buttonContainer = buttonContainer;
        this.departureDate = departureDate;
        this.departureLoader = departureLoader;
        this.departurePriceChart = departurePriceChart;
        this.departureTitle = departureTitle;
        this.directFlightsSwitch = directFlightsSwitch;
        this.divider = divider;
        this.divider2 = divider2;
        this.dragHandle = dragHandle;
        this.errorView = errorView;
        this.luggageSwitch = luggageSwitch;
        this.nestedScroll = nestedScroll;
        this.returnDate = returnDate;
        this.returnLoader = returnLoader;
        this.returnPriceChart = returnPriceChart;
        this.returnTitle = returnTitle;
        this.searchButton = searchButton;
        this.selectedDeparturePrice = selectedDeparturePrice;
        this.selectedReturnPrice = selectedReturnPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind received, typed as ConstraintLayout.
        return root;
    }

    @NonNull
    public static FlightSearchBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Each break leaves id set to the failed lookup. If both luggage_switch and return_date
        // are missing, the break at luggage_switch fires first, id keeps R.id.luggage_switch, and
        // return_date is never looked up.
        missingId: {
            // Resource IDs here mix snake_case and camelCase (button_container, departureLoader,
            // dragHandle), while the fields are all camelCase, so the name in an error message can
            // differ from the field name.
            id = R.id.button_container;
            FrameLayout buttonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.departure_date;
            TextView departureDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (departureDate == null) {
                break missingId;
            }

            id = R.id.departureLoader;
            ConstraintLayout departureLoader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (departureLoader == null) {
                break missingId;
            }

            id = R.id.departure_price_chart;
            RecyclerView departurePriceChart = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (departurePriceChart == null) {
                break missingId;
            }

            id = R.id.departure_title;
            TextView departureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (departureTitle == null) {
                break missingId;
            }

            id = R.id.direct_flights_switch;
            // Both switches share the MaterialSwitch type but have separate IDs; a missing
            // luggage_switch is still reported even though direct_flights_switch was found.
            MaterialSwitch directFlightsSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (directFlightsSwitch == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider2;
            // divider2 is checked on its own after divider, so finding the first divider says
            // nothing about the second.
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.dragHandle;
            BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }

            id = R.id.errorView;
            FullScreenErrorView errorView = (FullScreenErrorView) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.luggage_switch;
            MaterialSwitch luggageSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (luggageSwitch == null) {
                break missingId;
            }

            id = R.id.nested_scroll;
            NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.return_date;
            TextView returnDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (returnDate == null) {
                break missingId;
            }

            id = R.id.returnLoader;
            ConstraintLayout returnLoader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (returnLoader == null) {
                break missingId;
            }

            id = R.id.return_price_chart;
            RecyclerView returnPriceChart = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (returnPriceChart == null) {
                break missingId;
            }

            id = R.id.return_title;
            TextView returnTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (returnTitle == null) {
                break missingId;
            }

            id = R.id.searchButton;
            // searchButton is searched beneath rootView, not beneath buttonContainer, so it is
            // found wherever it sits, as long as it is a descendant of rootView.
            TAButton searchButton = (TAButton) ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.selected_departure_price;
            TextView selectedDeparturePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectedDeparturePrice == null) {
                break missingId;
            }

            id = R.id.selected_return_price;
            TextView selectedReturnPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectedReturnPrice == null) {
                break missingId;
            }

            // rootView is cast last, so a root of another class fails here only after all nineteen
            // child lookups have succeeded.
            return new FlightSearchBinding((ConstraintLayout) rootView, buttonContainer, departureDate,
                    departureLoader, departurePriceChart, departureTitle, directFlightsSwitch,
                    divider, divider2, dragHandle, errorView, luggageSwitch, nestedScroll,
                    returnDate, returnLoader, returnPriceChart, returnTitle, searchButton,
                    selectedDeparturePrice, selectedReturnPrice);
        }
        // id holds whichever lookup broke out of the block; getResourceName turns it into a
        // package:id/name string, which ends in id/errorView when the error view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException rather than a resource or state exception, so
        // handlers that catch only those types will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
