package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the footer of the direct flights block: a card with the "show more/less" button.
 */
public final class ShowMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout card;

    @NonNull
    public final TextView showMoreButton;

    private ShowMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card, @NonNull TextView showMoreButton) {
        this.rootView = rootView;
        this.card = card;
        this.showMoreButton = showMoreButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_straight_flights_show_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowMoreBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.card;
            LinearLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.showMoreButton;
            TextView showMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (showMoreButton == null) {
                break missingId;
            }

            return new ShowMoreBinding((LinearLayout) rootView, card, showMoreButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
