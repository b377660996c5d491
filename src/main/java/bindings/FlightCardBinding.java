/*
 * Wraps the inflated ticket card header layout and holds typed references to its ten child views.
 * inflate builds the view tree without attaching it, adds it to the parent when asked, then hands
 * the root to bind. bind finds each child by id and either builds the binding or throws, naming
 * the first id it could not find. The binding keeps no state beyond these final references, so one
 * instance stays tied to one view tree.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the ticket card header: agent (taps open the sellers), price and its description,
 * the baggage card and the baggage switch with the price difference.
 */
public final class FlightCardBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's root
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agentName;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceDescription;

    @NonNull
    public final LinearLayout baggageCard;

    @NonNull
    public final ImageView baggageIcon;

    @NonNull
    public final TextView baggageInfo;

    @NonNull
    public final ImageView baggageInfoIcon;

    @NonNull
    public final LinearLayout baggageSwitchGroup;

    @NonNull
    public final TextView baggagePriceDiff;

    @NonNull
    public final MaterialSwitch baggageSwitch;

    /**
     * Private, so instances come only from bind, after every child has been found non-null.
     */
    private FlightCardBinding(@NonNull LinearLayout rootView, @NonNull TextView agentName, @NonNull TextView price, @NonNull TextView priceDescription, @NonNull LinearLayout baggageCard, @NonNull ImageView baggageIcon, @NonNull TextView baggageInfo, @NonNull ImageView baggageInfoIcon, @NonNull LinearLayout baggageSwitchGroup, @NonNull TextView baggagePriceDiff, @NonNull MaterialSwitch baggageSwitch) {
        this.rootView = rootView;
        this.agentName = agentName;
        this.price = price;
        this.priceDescription = priceDescription;
        this.baggageCard = baggageCard;
        this.baggageIcon = baggageIcon;
        this.baggageInfo = baggageInfo;
        this.baggageInfoIcon = baggageInfoIcon;
        this.baggageSwitchGroup = baggageSwitchGroup;
        this.baggagePriceDiff = baggagePriceDiff;
        this.baggageSwitch = baggageSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it; with
     * false a null parent is allowed, and the root then gets no layout params from it.
     */
    @NonNull
    public static FlightCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_ticket_card_header, parent, false);
        // Adding after inflation, instead of passing true to inflate, keeps inflate returning the
        // layout root itself, which bind needs; with true, LayoutInflater returns parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so a missing child throws after addView
        // has already put the root into parent.
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first null; the found views are locals, so
     * nothing is kept when a lookup fails.
     */
    @NonNull
    public static FlightCardBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        // The labelled block lets all ten misses jump to the single error path below with one
        // break each, instead of repeating the throw.
        missingId: {
            id = R.id.agentName;
            TextView agentName = ViewBindings.findChildViewById(rootView, id);
            if (agentName == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.priceDescription;
            TextView priceDescription = ViewBindings.findChildViewById(rootView, id);
            if (priceDescription == null) {
                break missingId;
            }

            id = R.id.baggageCard;
            LinearLayout baggageCard = ViewBindings.findChildViewById(rootView, id);
            if (baggageCard == null) {
                break missingId;
            }

            id = R.id.baggageIcon;
            ImageView baggageIcon = ViewBindings.findChildViewById(rootView, id);
            if (baggageIcon == null) {
                break missingId;
            }

            id = R.id.baggageInfo;
            TextView baggageInfo = ViewBindings.findChildViewById(rootView, id);
            if (baggageInfo == null) {
                break missingId;
            }

            id = R.id.baggageInfoIcon;
            ImageView baggageInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (baggageInfoIcon == null) {
                break missingId;
            }

            id = R.id.baggageSwitchGroup;
            LinearLayout baggageSwitchGroup = ViewBindings.findChildViewById(rootView, id);
            if (baggageSwitchGroup == null) {
                break missingId;
            }

            id = R.id.baggagePriceDiff;
            TextView baggagePriceDiff = ViewBindings.findChildViewById(rootView, id);
            if (baggagePriceDiff == null) {
                break missingId;
            }

            id = R.id.baggageSwitch;
            MaterialSwitch baggageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (baggageSwitch == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayout, and no id check guards against that.
            return new FlightCardBinding((LinearLayout) rootView, agentName, price, priceDescription, baggageCard, baggageIcon, baggageInfo, baggageInfoIcon, baggageSwitchGroup, baggagePriceDiff, baggageSwitch);
        }
        // Example: if the layout has no baggageInfo view, the sixth lookup breaks with id still
        // R.id.baggageInfo, and getResourceName gives the full name in package:id/baggageInfo
        // form; the local name does not clash with the label because Java keeps labels and
        // variables apart.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view therefore fails inside bind, before any field of a binding could be read
        // as null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
