/*
 * Gives typed access to the seven views of the search results app bar, a merge layout whose root
 * is the parent it is merged into. inflate requires a parent, attaches the views to it regardless
 * of attachToParent and binds that parent. bind resolves the back, title, subtitle, profile,
 * filter, disabled filter and favourite views in that fixed order. It builds the binding only when
 * every one is present; otherwise it throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the search results app bar (merge layout of FlightsAppBarView). */
public final class TaViewFlightsAppbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView profileButton;

    @NonNull
    public final TextView filterButton;

    /**
     * Bound alongside filterButton, so the layout must declare both ids for bind to succeed.
     */
    @NonNull
    public final TextView disabledFilterButton;

    @NonNull
    public final ImageView favoriteButton;

    private TaViewFlightsAppbarBinding(@NonNull View rootView, @NonNull ImageView backButton, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView profileButton, @NonNull TextView filterButton, @NonNull TextView disabledFilterButton, @NonNull ImageView favoriteButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
        this.subtitle = subtitle;
        this.profileButton = profileButton;
        this.filterButton = filterButton;
        this.disabledFilterButton = disabledFilterButton;
        this.favoriteButton = favoriteButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static TaViewFlightsAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.ta_view_flights_appbar, parent);
        return bind(parent);
    }

    @NonNull
    public static TaViewFlightsAppbarBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and read only after a break, so it always names the
        // view that failed.
        int id;
        String missingId;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.profile_button;
            TextView profileButton = ViewBindings.findChildViewById(rootView, id);
            if (profileButton == null) {
                break missingId;
            }

            // Example: if the first four lookups succeed and filter_button is absent, the break
            // skips disabled_filter_button and favorite_button, and the exception text ends in
            // id/filter_button.
            id = R.id.filter_button;
            TextView filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.disabled_filter_button;
            TextView disabledFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (disabledFilterButton == null) {
                break missingId;
            }

            id = R.id.favorite_button;
            ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views, which is what lets
            // every field be marked NonNull.
            return new TaViewFlightsAppbarBinding(rootView, backButton, title, subtitle, profileButton, filterButton, disabledFilterButton, favoriteButton);
        }
        // The name is built only on failure; resolving the id needs the root's Resources.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
