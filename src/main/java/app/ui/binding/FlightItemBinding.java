/*
 * Ties the favourite search card layout to typed fields: inflate creates the card row and passes
 * its root to bind, which looks up seven views in a fixed order, from card to ticket, and builds
 * the binding only when every one of them is found. The first absent view stops the search and is
 * named in a NullPointerException. A caller therefore either gets a binding whose fields are all
 * non-null or no binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a saved search card of the favourites: route title with direction icons, dates and
 * passengers; a tap on the row opens the search, the favourite mark (ticket) removes it.
 * Not the filter row binding of the same simple name in package binding.
 */
public final class FlightItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView departureIcon;

    @NonNull
    public final ImageView arrivalIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView dates;

    @NonNull
    public final TextView passengers;

    @NonNull
    public final ImageView ticket;

    private FlightItemBinding(@NonNull FrameLayout rootView, @NonNull CardView card, @NonNull ImageView departureIcon, @NonNull ImageView arrivalIcon, @NonNull TextView title, @NonNull TextView dates, @NonNull TextView passengers, @NonNull ImageView ticket) {
        this.rootView = rootView;
        this.card = card;
        this.departureIcon = departureIcon;
        this.arrivalIcon = arrivalIcon;
        this.title = title;
        this.dates = dates;
        this.passengers = passengers;
        this.ticket = ticket;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent calls addView on parent, so parent must then be non-null; with false
     * the card is returned detached for the caller to place.
     */
    @NonNull
    public static FlightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_favorite_flight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run card, departureIcon, arrivalIcon, title, dates, passengers, ticket; a layout
     * lacking both dates and ticket is reported as missing dates, since the search stops at the
     * first gap and ticket is never searched.
     */
    @NonNull
    public static FlightItemBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.departureIcon;
            ImageView departureIcon = ViewBindings.findChildViewById(rootView, id);
            if (departureIcon == null) {
                break missingId;
            }

            id = R.id.arrivalIcon;
            ImageView arrivalIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrivalIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.dates;
            TextView dates = ViewBindings.findChildViewById(rootView, id);
            if (dates == null) {
                break missingId;
            }

            id = R.id.passengers;
            TextView passengers = ViewBindings.findChildViewById(rootView, id);
            if (passengers == null) {
                break missingId;
            }

            id = R.id.ticket;
            ImageView ticket = ViewBindings.findChildViewById(rootView, id);
            if (ticket == null) {
                break missingId;
            }

            // The root is cast to FrameLayout without a check; a different root type fails here
            // with ClassCastException, even after all seven views were found.
            return new FlightItemBinding((FrameLayout) rootView, card, departureIcon, arrivalIcon, title, dates, passengers, ticket);
        }
        // getResourceName expands the id into the package:type/entry name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
