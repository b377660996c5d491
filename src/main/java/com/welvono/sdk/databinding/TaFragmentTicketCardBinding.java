/*
 * Holds the ticket card's views once ta_fragment_ticket_card is inflated. These are a
 * MaterialButton, two RecyclerViews, a NestedScrollView and a MaterialToolbar, all under a
 * FrameLayout root. The inflate overloads and bind are the only ways to get an instance. bind
 * starts every lookup at the root, not at scrollView, and throws on the first id it cannot find.
 * The binding attaches no listeners or adapters; it only keeps the five children and the root.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.welvono.sdk.R;

/**
 * Binds the ticket card: toolbar, the scrolled item lists and the price button.
 */
public final class TaFragmentTicketCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton bottomView;

    /**
     * container and extraList are distinct RecyclerViews, each found by its own id. The binding
     * sets no adapter or layout manager on either.
     */
    @NonNull
    public final RecyclerView container;

    @NonNull
    public final RecyclerView extraList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialToolbar toolbar;

    private TaFragmentTicketCardBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton bottomView, @NonNull RecyclerView container, @NonNull RecyclerView extraList, @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.container = container;
        this.extraList = extraList;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaFragmentTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentTicketCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and attached afterwards, so bind receives the root itself.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ta_fragment_ticket_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static TaFragmentTicketCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run in the order bottomView, container, extraList, scrollView, toolbar. When
            // several ids are missing, the earliest in that order is the one reported.
            id = R.id.bottomView;
            MaterialButton bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.container;
            RecyclerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.extraList;
            RecyclerView extraList = ViewBindings.findChildViewById(rootView, id);
            if (extraList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The FrameLayout cast on the root happens only after all five lookups succeed. A
            // different root type throws ClassCastException.
            return new TaFragmentTicketCardBinding((FrameLayout) rootView, bottomView, container, extraList, scrollView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
