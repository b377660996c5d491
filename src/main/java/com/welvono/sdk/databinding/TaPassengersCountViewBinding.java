/*
 * Binds a merge layout whose children are placed straight into a host ViewGroup, so the binding's
 * root is that host rather than a view from the layout. inflate requires a parent, inflates
 * ta_passengers_count_view into it, and then calls bind on the parent. bind resolves the plus and
 * minus TextViews, the two ImageViews and the count TextView from that root, and throws on the
 * first missing id.
 */
package com.welvono.sdk.databinding;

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

/** Binds a passenger counter row (merge layout of PassengersCountView). */
public final class TaPassengersCountViewBinding implements ViewBinding {
    /**
     * Typed as plain View because a merge layout has no root element of its own. bind stores
     * whatever view it was given, with no cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvCountPlus;

    @NonNull
    public final TextView tvCountMinus;

    @NonNull
    public final ImageView ivCountMinus;

    @NonNull
    public final TextView tvCountNumber;

    @NonNull
    public final ImageView ivCountPlus;

    private TaPassengersCountViewBinding(@NonNull View rootView, @NonNull TextView tvCountPlus, @NonNull TextView tvCountMinus, @NonNull ImageView ivCountMinus, @NonNull TextView tvCountNumber, @NonNull ImageView ivCountPlus) {
        this.rootView = rootView;
        this.tvCountPlus = tvCountPlus;
        this.tvCountMinus = tvCountMinus;
        this.ivCountMinus = ivCountMinus;
        this.tvCountNumber = tvCountNumber;
        this.ivCountPlus = ivCountPlus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static TaPassengersCountViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is ignored, because merge content can only be inflated into a parent and
        // is always attached. A null parent is rejected up front with a NullPointerException whose
        // message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent and returns parent, so its result is not
        // kept. bind then runs on parent, which now holds the merged children alongside any it
        // already had.
        inflater.inflate(R.layout.ta_passengers_count_view, parent);
        return bind(parent);
    }

    @NonNull
    public static TaPassengersCountViewBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            id = R.id.tv_count_plus;
            TextView tvCountPlus = ViewBindings.findChildViewById(rootView, id);
            if (tvCountPlus == null) {
                break missingId;
            }

            id = R.id.tv_count_minus;
            TextView tvCountMinus = ViewBindings.findChildViewById(rootView, id);
            if (tvCountMinus == null) {
                break missingId;
            }

            id = R.id.iv_count_minus;
            ImageView ivCountMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivCountMinus == null) {
                break missingId;
            }

            id = R.id.tv_count_number;
            TextView tvCountNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCountNumber == null) {
                break missingId;
            }

            id = R.id.iv_count_plus;
            ImageView ivCountPlus = ViewBindings.findChildViewById(rootView, id);
            if (ivCountPlus == null) {
                break missingId;
            }

            // rootView is whatever bind was given, usually the host parent, so getRoot returns the
            // host and not a child created by this layout.
            return new TaPassengersCountViewBinding(rootView, tvCountPlus, tvCountMinus, ivCountMinus, tvCountNumber, ivCountPlus);
        }
        // The local String shares its spelling with the block label. Java allows this because
        // labels live in a separate namespace. It is assigned only after a break, with id still
        // holding the failed lookup.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
