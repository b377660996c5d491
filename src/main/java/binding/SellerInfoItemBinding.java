/*
 * Inflates or wraps the seller tariff row and resolves its twelve child views once, so callers
 * read them as final fields instead of searching the tree on every bind. inflate creates the row
 * with the parent's layout params and passes it to bind. bind looks the views up in a fixed order,
 * builds the holder through the private constructor, and throws at the first id it cannot find, so
 * a holder exists only when every view was found. No field changes after construction.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a tariff of a seller (bound on the inflated ta_item_seller_tariff): baggage, hand
 * luggage size and handbag per direction, a divider before the return block and the buy button.
 */
public final class SellerInfoItemBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; typed as LinearLayout because bind casts the root to
     * that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Outbound baggage icon. The five outbound fields up to handbagText pair one for one with the
     * five return fields after divider.
     */
    @NonNull
    public final ImageView baggageIcon;

    @NonNull
    public final TextView baggageText;

    @NonNull
    public final ImageView dimensionsIcon;

    @NonNull
    public final TextView dimensionsText;

    @NonNull
    public final TextView handbagText;

    /**
     * Typed as a plain View, so any view class carrying this id passes the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView returnBaggageIcon;

    @NonNull
    public final TextView returnBaggageText;

    @NonNull
    public final ImageView returnDimensionsIcon;

    @NonNull
    public final TextView returnDimensionsText;

    @NonNull
    public final TextView returnHandbagText;

    /**
     * Typed as Button: a view with this id that is not a Button fails with ClassCastException when
     * the generic result of findChildViewById is assigned, not with the missing-view message.
     */
    @NonNull
    public final Button buy;

    /**
     * Only bind calls this, after every lookup returned non-null, so the NonNull fields hold for
     * every instance.
     */
    private SellerInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView baggageIcon, @NonNull TextView baggageText, @NonNull ImageView dimensionsIcon, @NonNull TextView dimensionsText, @NonNull TextView handbagText, @NonNull View divider, @NonNull ImageView returnBaggageIcon, @NonNull TextView returnBaggageText, @NonNull ImageView returnDimensionsIcon, @NonNull TextView returnDimensionsText, @NonNull TextView returnHandbagText, @NonNull Button buy) {
        this.rootView = rootView;
        this.baggageIcon = baggageIcon;
        this.baggageText = baggageText;
        this.dimensionsIcon = dimensionsIcon;
        this.dimensionsText = dimensionsText;
        this.handbagText = handbagText;
        this.divider = divider;
        this.returnBaggageIcon = returnBaggageIcon;
        this.returnBaggageText = returnBaggageText;
        this.returnDimensionsIcon = returnDimensionsIcon;
        this.returnDimensionsText = returnDimensionsText;
        this.returnHandbagText = returnHandbagText;
        this.buy = buy;
    }

    /**
     * Returns the same view that was passed to bind, which is the view inflate may have added to
     * parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_seller_tariff, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it
        // directly and would throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerInfoItemBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        // Each failed lookup leaves the block early; only falling through all twelve lookups
        // reaches the constructor.
        missingId: {
            id = R.id.baggageIcon;
            ImageView baggageIcon = ViewBindings.findChildViewById(rootView, id);
            if (baggageIcon == null) {
                break missingId;
            }

            id = R.id.baggageText;
            TextView baggageText = ViewBindings.findChildViewById(rootView, id);
            if (baggageText == null) {
                break missingId;
            }

            id = R.id.dimensionsIcon;
            ImageView dimensionsIcon = ViewBindings.findChildViewById(rootView, id);
            if (dimensionsIcon == null) {
                break missingId;
            }

            id = R.id.dimensionsText;
            TextView dimensionsText = ViewBindings.findChildViewById(rootView, id);
            if (dimensionsText == null) {
                break missingId;
            }

            id = R.id.handbagText;
            TextView handbagText = ViewBindings.findChildViewById(rootView, id);
            if (handbagText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.returnBaggageIcon;
            ImageView returnBaggageIcon = ViewBindings.findChildViewById(rootView, id);
            if (returnBaggageIcon == null) {
                break missingId;
            }

            id = R.id.returnBaggageText;
            TextView returnBaggageText = ViewBindings.findChildViewById(rootView, id);
            if (returnBaggageText == null) {
                break missingId;
            }

            id = R.id.returnDimensionsIcon;
            ImageView returnDimensionsIcon = ViewBindings.findChildViewById(rootView, id);
            if (returnDimensionsIcon == null) {
                break missingId;
            }

            id = R.id.returnDimensionsText;
            TextView returnDimensionsText = ViewBindings.findChildViewById(rootView, id);
            if (returnDimensionsText == null) {
                break missingId;
            }

            id = R.id.returnHandbagText;
            TextView returnHandbagText = ViewBindings.findChildViewById(rootView, id);
            if (returnHandbagText == null) {
                break missingId;
            }

            id = R.id.buy;
            Button buy = ViewBindings.findChildViewById(rootView, id);
            if (buy == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout, even
            // after all twelve children were found.
            return new SellerInfoItemBinding((LinearLayout) rootView, baggageIcon, baggageText, dimensionsIcon, dimensionsText, handbagText, divider, returnBaggageIcon, returnBaggageText, returnDimensionsIcon, returnDimensionsText, returnHandbagText, buy);
        }
        // Example: if only handbagText is absent, the first four lookups succeed, id holds
        // R.id.handbagText at the break, and the message ends with that id's full resource name.
        // Views after it, such as buy, are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
