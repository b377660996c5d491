/*
 * Binds a LinearLayout-rooted layout to four children: a search TextInputLayout, its
 * TextInputEditText, a RecyclerView, and a FullScreenErrorView held in the field named skeleton.
 * Only the three-argument inflate is offered, so callers must state the parent and whether to
 * attach. That path ends in bind, which also serves views inflated elsewhere. The fields are final
 * and set once by the private constructor.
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
import com.welvono.sdk.internal.ui.views.FullScreenErrorView;

/**
 * Binds the country picker sheet: search field, country list and the full-screen error view.
 */
public final class TaFragmentCountriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * etSearch and tlSearch are found under separate ids. The binding does not check that the edit
     * text sits inside that input layout.
     */
    @NonNull
    public final TextInputEditText etSearch;

    @NonNull
    public final RecyclerView rvCountries;

    /**
     * Named skeleton but typed FullScreenErrorView and looked up by R.id.skeleton, so the layout
     * must declare that id on a FullScreenErrorView or bind fails.
     */
    @NonNull
    public final FullScreenErrorView skeleton;

    @NonNull
    public final TextInputLayout tlSearch;

    private TaFragmentCountriesBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etSearch, @NonNull RecyclerView rvCountries, @NonNull FullScreenErrorView skeleton, @NonNull TextInputLayout tlSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvCountries = rvCountries;
        this.skeleton = skeleton;
        this.tlSearch = tlSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaFragmentCountriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout root, which bind needs. parent, if given,
        // only supplies layout params at this step.
        View root = inflater.inflate(R.layout.ta_fragment_countries, parent, false);
        // attachToParent true with a null parent fails at addView, so attaching requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static TaFragmentCountriesBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is et_search, rv_countries, skeleton, tl_search. With skeleton and
        // tl_search both absent, id stops at R.id.skeleton and tl_search is never checked.
        missingId: {
            id = R.id.et_search;
            TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rv_countries;
            RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
            if (rvCountries == null) {
                break missingId;
            }

            id = R.id.skeleton;
            FullScreenErrorView skeleton = ViewBindings.findChildViewById(rootView, id);
            if (skeleton == null) {
                break missingId;
            }

            id = R.id.tl_search;
            TextInputLayout tlSearch = ViewBindings.findChildViewById(rootView, id);
            if (tlSearch == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a LinearLayout, even if all four
            // children were found.
            return new TaFragmentCountriesBinding((LinearLayout) rootView, etSearch, rvCountries, skeleton, tlSearch);
        }
        // Reached only via a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
