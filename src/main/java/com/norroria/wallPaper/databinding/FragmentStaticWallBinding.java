/*
 * Binds fragment_static_wall's tab strip and page container. inflate builds the layout and passes
 * its root to bind, which finds tl_type and viewPager by id. bind throws with the first missing id
 * rather than returning a partial binding.
 */
package com.norroria.wallPaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norroria.wallPaper.R;

/**
 * A view binding class for the layout: layout/fragment_static_wall.xml.
 */
public final class FragmentStaticWallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the TabLayout with id tl_type.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Holds the ViewPager2 with id viewPager.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public FragmentStaticWallBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStaticWallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root for bind, while parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_static_wall, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; attaching is done here because the
            // inflater did not do it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose subtree holds tl_type and viewPager.
     */
    @NonNull
    public static FragmentStaticWallBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it names the view that failed.
            id = R.id.tl_type;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // If tl_type was found but viewPager is absent, id stays on viewPager and the message
            // names it.
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; a root of another type throws
            // ClassCastException.
            return new FragmentStaticWallBinding((ConstraintLayout) rootView, tabLayout, viewPager);
        }
        // The failed id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
