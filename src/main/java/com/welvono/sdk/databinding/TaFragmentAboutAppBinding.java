/*
 * Holds typed references to the about screen's toolbar and its app name, version and id text
 * views. inflate creates the layout without attaching it, adds it to parent on request, and passes
 * the root to bind. bind finds the four views in order and either returns a binding or throws with
 * the resource name of the first one missing.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.welvono.sdk.R;

/**
 * Binds the about screen: toolbar, app name, version and id.
 */
public final class TaFragmentAboutAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appId;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView appVersion;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private; bind is the only way to create a binding, and only with all four views present.
     */
    private TaFragmentAboutAppBinding(@NonNull LinearLayout rootView, @NonNull TextView appId, @NonNull TextView appName, @NonNull TextView appVersion, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaFragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout root instead of parent, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.ta_fragment_about_app, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static TaFragmentAboutAppBinding bind(@NonNull View rootView) {
        int id;
        // The ids use underscores (app_id, app_name, app_version) while the fields use camel case,
        // so renaming a field leaves the id untouched. Example: a layout without app_version
        // passes two checks, then breaks with id at R.id.app_version.
        missingId: {
            id = R.id.app_id;
            TextView appId = ViewBindings.findChildViewById(rootView, id);
            if (appId == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.app_version;
            TextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only with all four views found; a layout root that is not a LinearLayout
            // still makes this cast throw ClassCastException.
            return new TaFragmentAboutAppBinding((LinearLayout) rootView, appId, appName, appVersion, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
