/*
 * Binds a LinearLayout-rooted layout to a search TextInputLayout, its TextInputEditText and a
 * RecyclerView, exposing them as final fields. It uses the same et_search and tl_search ids as the
 * countries binding. Each lookup searches only under the root it is given, so the two layouts do
 * not interfere. The only inflate variant takes parent and attach arguments and ends in bind.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welvono.sdk.R;

/**
 * Binds the currency picker sheet: search field and currency list.
 */
public final class TaFragmentCurrenciesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText etSearch;

    @NonNull
    public final RecyclerView rvCurrencies;

    @NonNull
    public final TextInputLayout tlSearch;

    private TaFragmentCurrenciesBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etSearch, @NonNull RecyclerView rvCurrencies, @NonNull TextInputLayout tlSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvCurrencies = rvCurrencies;
        this.tlSearch = tlSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaFragmentCurrenciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so the inflated root is what gets returned and bound.
        // parent only shapes its layout params.
        View root = inflater.inflate(R.layout.ta_fragment_currencies, parent, false);
        // Needs a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static TaFragmentCurrenciesBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups run in field order. If rv_currencies is absent, id is
        // R.id.rv_currencies at the break and tl_search is never looked up.
        missingId: {
            id = R.id.et_search;
            TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rv_currencies;
            RecyclerView rvCurrencies = ViewBindings.findChildViewById(rootView, id);
            if (rvCurrencies == null) {
                break missingId;
            }

            id = R.id.tl_search;
            TextInputLayout tlSearch = ViewBindings.findChildViewById(rootView, id);
            if (tlSearch == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new TaFragmentCurrenciesBinding((LinearLayout) rootView, etSearch, rvCurrencies, tlSearch);
        }
        // Only reached through a break. The id still set there is converted to its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
