/*
 * Binds the places app bar layout: a toolbar plus an included content section that gets its own
 * nested binding. inflate builds the views from the layout resource and passes the root to bind,
 * which resolves the content section first, then the toolbar, and wraps both together with the
 * root. Callers reach the list views through fragmentPlacesContent rather than looking them up
 * again.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentPlacesAppBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding over the included content section, so its views are reached as
   * fragmentPlacesContent.placesRecyclerView and fragmentPlacesContent.placesTvNotFound.
   */
  @NonNull
  public final FragmentPlacesContentBinding fragmentPlacesContent;

  @NonNull
  public final MaterialToolbar fragmentPlacesToolbar;

  private FragmentPlacesAppBarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentPlacesContentBinding fragmentPlacesContent,
      @NonNull MaterialToolbar fragmentPlacesToolbar) {
    this.rootView = rootView;
    this.fragmentPlacesContent = fragmentPlacesContent;
    this.fragmentPlacesToolbar = fragmentPlacesToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_places_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesAppBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fragment_places_content;
      View fragmentPlacesContent = rootView.findViewById(id);
      if (fragmentPlacesContent == null) {
        break missingId;
      }
      // Delegating here means a missing child inside the content section throws from the nested
      // bind, naming that child's ID, before the toolbar is ever checked; the section's own root
      // must also be a ConstraintLayout.
      FragmentPlacesContentBinding binding_fragmentPlacesContent = FragmentPlacesContentBinding.bind(fragmentPlacesContent);

      id = R.id.fragment_places_toolbar;
      MaterialToolbar fragmentPlacesToolbar = rootView.findViewById(id);
      if (fragmentPlacesToolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentPlacesAppBarBinding((CoordinatorLayout) rootView,
          binding_fragmentPlacesContent, fragmentPlacesToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
