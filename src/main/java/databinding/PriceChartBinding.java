/*
 * Gives callers the chart bar and the two day labels of one ta_item_price_chart row as fields, so
 * they need no id lookups of their own. inflate builds the row from the layout and passes it to
 * bind, and bind can also be given a row inflated elsewhere. bind looks up the three required
 * views in a fixed order and either builds the binding or throws, naming the first view it could
 * not find. The constructor is private, so every instance comes from bind with all fields
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welvono.sdk.flights.ui.views.PriceChartView;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds one day bar of the price chart: the bar, the day of month and the weekday.
 */
public final class PriceChartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PriceChartView chart;

    @NonNull
    public final TextView dayNumber;

    @NonNull
    public final TextView dayName;

    private PriceChartBinding(@NonNull LinearLayout rootView, @NonNull PriceChartView chart, @NonNull TextView dayNumber, @NonNull TextView dayName) {
        this.rootView = rootView;
        this.chart = chart;
        this.dayNumber = dayNumber;
        this.dayName = dayName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_price_chart, parent, false);
        // With attachToParent true the parent must not be null, or this call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceChartBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.chart;
            PriceChartView chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.dayNumber;
            TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
            if (dayNumber == null) {
                break missingId;
            }

            id = R.id.dayName;
            TextView dayName = ViewBindings.findChildViewById(rootView, id);
            if (dayName == null) {
                break missingId;
            }

            // The cast holds only when the layout's root view is a LinearLayout; a root of another
            // type throws ClassCastException even when all three views were found.
            return new PriceChartBinding((LinearLayout) rootView, chart, dayNumber, dayName);
        }
        // Reached only through a break, so id is the one that failed; getResourceName returns
        // "package:type/entry", for example "...:id/dayNumber".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
