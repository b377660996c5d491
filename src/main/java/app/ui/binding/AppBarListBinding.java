/*
 * Holds typed references to the views of an already-inflated layout whose root is a
 * ConstraintLayout containing an app bar, a divider view, a RecyclerView and a toolbar. Callers
 * inflate the layout themselves and pass its root to bind. bind finds every child beneath that
 * root and calls the private constructor only when all four are present.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppBarListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Every public field is final and set once in the constructor, so the views a binding holds
     * never change after bind returns.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialToolbar toolbar;

    private AppBarListBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
            @NonNull View divider, @NonNull RecyclerView list,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.divider = divider;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppBarListBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks out of this labelled block with id still holding the ID that
        // failed, so the code after the block knows which one to report. The lookup order decides
        // which ID is named when several are absent: with divider and toolbar both missing,
        // divider is reported.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than earlier.
            return new AppBarListBinding((ConstraintLayout) rootView, appBar, divider, list, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
