/*
 * Builds one object whose public final fields point at the views of the filters layout, so callers
 * look each id up once and not again. Either inflate method inflates the layout and hands the root
 * to bind. bind looks up the required ids in a fixed order and calls the private constructor only
 * when every lookup has succeeded, so every field of an instance is non-null. A missing id ends
 * bind with a NullPointerException that names the id. A view of the wrong class ends it with a
 * ClassCastException from the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.welvono.sdk.R;
import com.welvono.sdk.internal.ui.views.TAButton;

/**
 * Binds the filters screen (ta_fragment_filters): the top bar, the sort and sheet rows with their values, each slider group with its value line, the switches and the apply button.
 */
public final class FragmentFiltersBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and reached only through getRoot, so the ViewBinding
     * contract has a single source for the root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * topBar, closeButton, title and resetButton are each found by their own id, so bind checks
     * only that every id exists somewhere below the root. It does not check that the button or
     * title actually sit inside topBar.
     */
    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView resetButton;

    /**
     * Bound as NestedScrollView; if the layout declares another class under scroll_view, bind
     * fails on the cast rather than on the null check.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * sortRow is the container LinearLayout and sortValue the TextView for its current value. The
     * same row-plus-value shape repeats for airports, transfer airports, airlines and agents
     * further down.
     */
    @NonNull
    public final LinearLayout sortRow;

    @NonNull
    public final TextView sortValue;

    /**
     * Each filter group is a triple of container, value TextView and slider. A whole filter can be
     * hidden through its group while text goes into its value line. Stops and the three duration
     * groups use the single-thumb Slider.
     */
    @NonNull
    public final LinearLayout stopsGroup;

    @NonNull
    public final TextView stopsValue;

    /**
     * A Material Slider holds one float through getValue and setValue. A value outside
     * valueFrom..valueTo, or off the stepSize grid, makes the library throw IllegalStateException
     * when the slider is drawn.
     */
    @NonNull
    public final Slider stopsSlider;

    /**
     * Same container, value line and single-thumb slider shape as the stops group; the value text
     * is not tied to the slider here, so it changes only when a caller sets it.
     */
    @NonNull
    public final LinearLayout transferDurationGroup;

    @NonNull
    public final TextView transferDurationValue;

    @NonNull
    public final Slider transferDurationSlider;

    /**
     * The return-trip duration group is a separate required triple; bind demands it even when a
     * search has no return leg, so such a screen has to hide it rather than drop it from the
     * layout.
     */
    @NonNull
    public final LinearLayout returnTripDurationGroup;

    @NonNull
    public final TextView returnTripDurationValue;

    @NonNull
    public final Slider returnTripDurationSlider;

    @NonNull
    public final LinearLayout tripDurationGroup;

    @NonNull
    public final TextView tripDurationValue;

    @NonNull
    public final Slider tripDurationSlider;

    /**
     * priceGroup is the only group shown with its own title view, priceTitle, next to the value
     * line, so the heading text can be changed apart from the value.
     */
    @NonNull
    public final LinearLayout priceGroup;

    @NonNull
    public final TextView priceTitle;

    @NonNull
    public final TextView priceValue;

    @NonNull
    public final Slider priceSlider;

    /**
     * From here the four time groups use RangeSlider, which keeps a list of thumb values through
     * getValues and setValues rather than one float. A two-thumb range reads back as a list of
     * two, such as [6.0, 22.0].
     */
    @NonNull
    public final LinearLayout departureTimeGroup;

    @NonNull
    public final TextView departureTimeValue;

    @NonNull
    public final RangeSlider departureTimeSlider;

    @NonNull
    public final LinearLayout arrivalTimeGroup;

    @NonNull
    public final TextView arrivalTimeValue;

    @NonNull
    public final RangeSlider arrivalTimeSlider;

    /**
     * The return departure and return arrival groups mirror the outbound pair, and bind requires
     * them as well, so the layout must contain them even when only one direction is in use.
     */
    @NonNull
    public final LinearLayout returnDepartureTimeGroup;

    @NonNull
    public final TextView returnDepartureTimeValue;

    @NonNull
    public final RangeSlider returnDepartureTimeSlider;

    @NonNull
    public final LinearLayout returnArrivalTimeGroup;

    @NonNull
    public final TextView returnArrivalTimeValue;

    @NonNull
    public final RangeSlider returnArrivalTimeSlider;

    /**
     * MaterialSwitch extends CompoundButton, so its state is read with isChecked and changes are
     * heard through setOnCheckedChangeListener.
     */
    @NonNull
    public final MaterialSwitch baggageSwitch;

    @NonNull
    public final MaterialSwitch nightTransfersSwitch;

    @NonNull
    public final MaterialSwitch airportChangeSwitch;

    /**
     * airportsRow through agentsValue are four row and value pairs, looked up in that order. A
     * missing one is reported only if every view bound before it was found.
     */
    @NonNull
    public final LinearLayout airportsRow;

    @NonNull
    public final TextView airportsValue;

    @NonNull
    public final LinearLayout transferAirportsRow;

    @NonNull
    public final TextView transferAirportsValue;

    @NonNull
    public final LinearLayout airlinesRow;

    @NonNull
    public final TextView airlinesValue;

    @NonNull
    public final LinearLayout agentsRow;

    @NonNull
    public final TextView agentsValue;

    /**
     * Typed as the SDK's TAButton. bind casts the found view to that class, so a plain Button
     * under apply_button would end in ClassCastException.
     */
    @NonNull
    public final TAButton applyButton;

    /**
     * Assigns the views that bind already found and cast, and performs no checks of its own, which
     * is why it stays private. Many neighbouring parameters share a type, so swapping two
     * TextViews at the call in bind would still compile but wire text into the wrong view.
     */
    private FragmentFiltersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topBar, @NonNull ImageView closeButton, @NonNull TextView title, @NonNull TextView resetButton, @NonNull NestedScrollView scrollView, @NonNull LinearLayout sortRow, @NonNull TextView sortValue, @NonNull LinearLayout stopsGroup, @NonNull TextView stopsValue, @NonNull Slider stopsSlider, @NonNull LinearLayout transferDurationGroup, @NonNull TextView transferDurationValue, @NonNull Slider transferDurationSlider, @NonNull LinearLayout returnTripDurationGroup, @NonNull TextView returnTripDurationValue, @NonNull Slider returnTripDurationSlider, @NonNull LinearLayout tripDurationGroup, @NonNull TextView tripDurationValue, @NonNull Slider tripDurationSlider, @NonNull LinearLayout priceGroup, @NonNull TextView priceTitle, @NonNull TextView priceValue, @NonNull Slider priceSlider, @NonNull LinearLayout departureTimeGroup, @NonNull TextView departureTimeValue, @NonNull RangeSlider departureTimeSlider, @NonNull LinearLayout arrivalTimeGroup, @NonNull TextView arrivalTimeValue, @NonNull RangeSlider arrivalTimeSlider, @NonNull LinearLayout returnDepartureTimeGroup, @NonNull TextView returnDepartureTimeValue, @NonNull RangeSlider returnDepartureTimeSlider, @NonNull LinearLayout returnArrivalTimeGroup, @NonNull TextView returnArrivalTimeValue, @NonNull RangeSlider returnArrivalTimeSlider, @NonNull MaterialSwitch baggageSwitch, @NonNull MaterialSwitch nightTransfersSwitch, @NonNull MaterialSwitch airportChangeSwitch, @NonNull LinearLayout airportsRow, @NonNull TextView airportsValue, @NonNull LinearLayout transferAirportsRow, @NonNull TextView transferAirportsValue, @NonNull LinearLayout airlinesRow, @NonNull TextView airlinesValue, @NonNull LinearLayout agentsRow, @NonNull TextView agentsValue, @NonNull TAButton applyButton) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.closeButton = closeButton;
        this.title = title;
        this.resetButton = resetButton;
        this.scrollView = scrollView;
        this.sortRow = sortRow;
        this.sortValue = sortValue;
        this.stopsGroup = stopsGroup;
        this.stopsValue = stopsValue;
        this.stopsSlider = stopsSlider;
        this.transferDurationGroup = transferDurationGroup;
        this.transferDurationValue = transferDurationValue;
        this.transferDurationSlider = transferDurationSlider;
        this.returnTripDurationGroup = returnTripDurationGroup;
        this.returnTripDurationValue = returnTripDurationValue;
        this.returnTripDurationSlider = returnTripDurationSlider;
        this.tripDurationGroup = tripDurationGroup;
        this.tripDurationValue = tripDurationValue;
        this.tripDurationSlider = tripDurationSlider;
        this.priceGroup = priceGroup;
        this.priceTitle = priceTitle;
        this.priceValue = priceValue;
        this.priceSlider = priceSlider;
        this.departureTimeGroup = departureTimeGroup;
        this.departureTimeValue = departureTimeValue;
        this.departureTimeSlider = departureTimeSlider;
        this.arrivalTimeGroup = arrivalTimeGroup;
        this.arrivalTimeValue = arrivalTimeValue;
        this.arrivalTimeSlider = arrivalTimeSlider;
        this.returnDepartureTimeGroup = returnDepartureTimeGroup;
        this.returnDepartureTimeValue = returnDepartureTimeValue;
        this.returnDepartureTimeSlider = returnDepartureTimeSlider;
        this.returnArrivalTimeGroup = returnArrivalTimeGroup;
        this.returnArrivalTimeValue = returnArrivalTimeValue;
        this.returnArrivalTimeSlider = returnArrivalTimeSlider;
        this.baggageSwitch = baggageSwitch;
        this.nightTransfersSwitch = nightTransfersSwitch;
        this.airportChangeSwitch = airportChangeSwitch;
        this.airportsRow = airportsRow;
        this.airportsValue = airportsValue;
        this.transferAirportsRow = transferAirportsRow;
        this.transferAirportsValue = transferAirportsValue;
        this.airlinesRow = airlinesRow;
        this.airlinesValue = airlinesValue;
        this.agentsRow = agentsRow;
        this.agentsValue = agentsValue;
        this.applyButton = applyButton;
    }

    /**
     * Returns the LinearLayout stored at construction. The covariant return type narrows
     * ViewBinding's View, so callers get a LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes have no parent to turn them into
     * LayoutParams, and the returned root is not attached. The caller has to add it to a container
     * or use it as content.
     */
    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is added through
     * parent.addView.
     */
    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout's own root, which is what bind
        // searches and casts. Passing true would make inflate return parent instead.
        View root = inflater.inflate(R.layout.ta_fragment_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failed lookup throws with the root already added to
        // parent.
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view does not hold. */
    @NonNull
    public static FragmentFiltersBinding bind(@NonNull View rootView) {
        // Worked case: if title is missing, id equals R.id.title when the break fires, and the
        // message carries title's name, not that of topBar found before it.
        int id;
        // The labelled block gives a single throw site: every failed check breaks to the code
        // after the block, and only full success reaches the return inside it.
        missingId: {
            id = R.id.top_bar;
            // The explicit cast runs before the null check, and null passes any cast, so only a
            // present view of the wrong class fails here, with ClassCastException.
            LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.reset_button;
            TextView resetButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sort_row;
            LinearLayout sortRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sortRow == null) {
                break missingId;
            }

            id = R.id.sort_value;
            TextView sortValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sortValue == null) {
                break missingId;
            }

            id = R.id.stops_group;
            LinearLayout stopsGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (stopsGroup == null) {
                break missingId;
            }

            id = R.id.stops_value;
            TextView stopsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stopsValue == null) {
                break missingId;
            }

            id = R.id.stops_slider;
            Slider stopsSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (stopsSlider == null) {
                break missingId;
            }

            // Lookups go group, then value, then slider. With a group missing, the report names
            // the group even if its value and slider are also absent.
            id = R.id.transfer_duration_group;
            LinearLayout transferDurationGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (transferDurationGroup == null) {
                break missingId;
            }

            id = R.id.transfer_duration_value;
            TextView transferDurationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (transferDurationValue == null) {
                break missingId;
            }

            id = R.id.transfer_duration_slider;
            Slider transferDurationSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (transferDurationSlider == null) {
                break missingId;
            }

            id = R.id.return_trip_duration_group;
            LinearLayout returnTripDurationGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (returnTripDurationGroup == null) {
                break missingId;
            }

            id = R.id.return_trip_duration_value;
            TextView returnTripDurationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (returnTripDurationValue == null) {
                break missingId;
            }

            id = R.id.return_trip_duration_slider;
            Slider returnTripDurationSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (returnTripDurationSlider == null) {
                break missingId;
            }

            id = R.id.trip_duration_group;
            LinearLayout tripDurationGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tripDurationGroup == null) {
                break missingId;
            }

            id = R.id.trip_duration_value;
            TextView tripDurationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tripDurationValue == null) {
                break missingId;
            }

            id = R.id.trip_duration_slider;
            Slider tripDurationSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (tripDurationSlider == null) {
                break missingId;
            }

            id = R.id.price_group;
            LinearLayout priceGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (priceGroup == null) {
                break missingId;
            }

            // priceTitle is checked between priceGroup and priceValue. If both title and value are
            // missing, the message names price_title.
            id = R.id.price_title;
            TextView priceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTitle == null) {
                break missingId;
            }

            id = R.id.price_value;
            TextView priceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceValue == null) {
                break missingId;
            }

            id = R.id.price_slider;
            Slider priceSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (priceSlider == null) {
                break missingId;
            }

            id = R.id.departure_time_group;
            LinearLayout departureTimeGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (departureTimeGroup == null) {
                break missingId;
            }

            id = R.id.departure_time_value;
            TextView departureTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (departureTimeValue == null) {
                break missingId;
            }

            // RangeSlider and Slider both extend the library's BaseSlider, and neither is a
            // subclass of the other. A Slider under this id therefore fails this cast, and a
            // RangeSlider under a Slider id fails in turn.
            id = R.id.departure_time_slider;
            RangeSlider departureTimeSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
            if (departureTimeSlider == null) {
                break missingId;
            }

            id = R.id.arrival_time_group;
            LinearLayout arrivalTimeGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (arrivalTimeGroup == null) {
                break missingId;
            }

            id = R.id.arrival_time_value;
            TextView arrivalTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (arrivalTimeValue == null) {
                break missingId;
            }

            id = R.id.arrival_time_slider;
            RangeSlider arrivalTimeSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
            if (arrivalTimeSlider == null) {
                break missingId;
            }

            id = R.id.return_departure_time_group;
            LinearLayout returnDepartureTimeGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (returnDepartureTimeGroup == null) {
                break missingId;
            }

            id = R.id.return_departure_time_value;
            TextView returnDepartureTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (returnDepartureTimeValue == null) {
                break missingId;
            }

            id = R.id.return_departure_time_slider;
            RangeSlider returnDepartureTimeSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
            if (returnDepartureTimeSlider == null) {
                break missingId;
            }

            id = R.id.return_arrival_time_group;
            LinearLayout returnArrivalTimeGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (returnArrivalTimeGroup == null) {
                break missingId;
            }

            id = R.id.return_arrival_time_value;
            TextView returnArrivalTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (returnArrivalTimeValue == null) {
                break missingId;
            }

            id = R.id.return_arrival_time_slider;
            RangeSlider returnArrivalTimeSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
            if (returnArrivalTimeSlider == null) {
                break missingId;
            }

            // A plain android.widget.Switch under this id fails the cast to MaterialSwitch.
            id = R.id.baggage_switch;
            MaterialSwitch baggageSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (baggageSwitch == null) {
                break missingId;
            }

            id = R.id.night_transfers_switch;
            MaterialSwitch nightTransfersSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (nightTransfersSwitch == null) {
                break missingId;
            }

            id = R.id.airport_change_switch;
            MaterialSwitch airportChangeSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (airportChangeSwitch == null) {
                break missingId;
            }

            id = R.id.airports_row;
            LinearLayout airportsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (airportsRow == null) {
                break missingId;
            }

            id = R.id.airports_value;
            TextView airportsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (airportsValue == null) {
                break missingId;
            }

            id = R.id.transfer_airports_row;
            LinearLayout transferAirportsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (transferAirportsRow == null) {
                break missingId;
            }

            id = R.id.transfer_airports_value;
            TextView transferAirportsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (transferAirportsValue == null) {
                break missingId;
            }

            id = R.id.airlines_row;
            LinearLayout airlinesRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (airlinesRow == null) {
                break missingId;
            }

            id = R.id.airlines_value;
            TextView airlinesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (airlinesValue == null) {
                break missingId;
            }

            id = R.id.agents_row;
            LinearLayout agentsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (agentsRow == null) {
                break missingId;
            }

            id = R.id.agents_value;
            TextView agentsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agentsValue == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every earlier check in the block has
            // passed.
            id = R.id.apply_button;
            TAButton applyButton = (TAButton) ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            // rootView is cast only here, after all children are found, so a root of another class
            // fails with ClassCastException even when every child exists.
            return new FragmentFiltersBinding((LinearLayout) rootView, topBar, closeButton, title, resetButton, scrollView, sortRow, sortValue, stopsGroup, stopsValue, stopsSlider, transferDurationGroup, transferDurationValue, transferDurationSlider, returnTripDurationGroup, returnTripDurationValue, returnTripDurationSlider, tripDurationGroup, tripDurationValue, tripDurationSlider, priceGroup, priceTitle, priceValue, priceSlider, departureTimeGroup, departureTimeValue, departureTimeSlider, arrivalTimeGroup, arrivalTimeValue, arrivalTimeSlider, returnDepartureTimeGroup, returnDepartureTimeValue, returnDepartureTimeSlider, returnArrivalTimeGroup, returnArrivalTimeValue, returnArrivalTimeSlider, baggageSwitch, nightTransfersSwitch, airportChangeSwitch, airportsRow, airportsValue, transferAirportsRow, transferAirportsValue, airlinesRow, airlinesValue, agentsRow, agentsValue, applyButton);
        }
        // getResourceName gives the id in package:type/entry form. When apply_button is the
        // missing view, the name ends in id/apply_button.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException although nothing is dereferenced here; it
        // marks a layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
