/*
 * Maps the views of the cheapest-direct-flight row onto six public fields: price, two logos, an
 * extra-airlines count, carriers and departure date. inflate creates the row, adds it to parent if
 * asked and passes it to bind. bind resolves the ids in that order and returns only when all six
 * are found; otherwise it throws a NullPointerException with the resource name of the first
 * missing one. The six ids and their types are the same as the first six that PriceFlightBinding
 * resolves.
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

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the cheapest direct flight row: price, airline logos, carriers and the departure date.
 */
public final class SingleFlightBinding implements ViewBinding {
    /**
     * Typed as LinearLayout to match the cast in bind; a layout with another root type throws
     * ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final ImageView firstAirlineLogo;

    @NonNull
    public final ImageView secondAirlineLogo;

    /**
     * Declared as TextView, so the typed assignment in bind throws ClassCastException if this id
     * belongs to a view of another class.
     */
    @NonNull
    public final TextView extraAirlinesCount;

    @NonNull
    public final TextView carriersLabel;

    @NonNull
    public final TextView departDateLabel;

    private SingleFlightBinding(@NonNull LinearLayout rootView, @NonNull TextView priceLabel, @NonNull ImageView firstAirlineLogo, @NonNull ImageView secondAirlineLogo, @NonNull TextView extraAirlinesCount, @NonNull TextView carriersLabel, @NonNull TextView departDateLabel) {
        this.rootView = rootView;
        this.priceLabel = priceLabel;
        this.firstAirlineLogo = firstAirlineLogo;
        this.secondAirlineLogo = secondAirlineLogo;
        this.extraAirlinesCount = extraAirlinesCount;
        this.carriersLabel = carriersLabel;
        this.departDateLabel = departDateLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_straight_flight_cheapest, parent, false);
        // A true attachToParent needs a non-null parent. The row is added before bind runs, so it
        // stays in parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleFlightBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.priceLabel;
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            // Example: a row lacking firstAirlineLogo breaks here with id still set to it, so
            // priceLabel has been found but the remaining four ids are never searched.
            id = R.id.firstAirlineLogo;
            ImageView firstAirlineLogo = ViewBindings.findChildViewById(rootView, id);
            if (firstAirlineLogo == null) {
                break missingId;
            }

            id = R.id.secondAirlineLogo;
            ImageView secondAirlineLogo = ViewBindings.findChildViewById(rootView, id);
            if (secondAirlineLogo == null) {
                break missingId;
            }

            id = R.id.extraAirlinesCount;
            TextView extraAirlinesCount = ViewBindings.findChildViewById(rootView, id);
            if (extraAirlinesCount == null) {
                break missingId;
            }

            id = R.id.carriersLabel;
            TextView carriersLabel = ViewBindings.findChildViewById(rootView, id);
            if (carriersLabel == null) {
                break missingId;
            }

            id = R.id.departDateLabel;
            TextView departDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (departDateLabel == null) {
                break missingId;
            }

            return new SingleFlightBinding((LinearLayout) rootView, priceLabel, firstAirlineLogo, secondAirlineLogo, extraAirlinesCount, carriersLabel, departDateLabel);
        }
        // This is reached only through a break; the message carries the full package:id/name form
        // of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
