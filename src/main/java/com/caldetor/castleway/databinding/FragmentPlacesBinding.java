/*
 * Binds the places screen, whose root is a DrawerLayout holding the app bar section and a
 * NavigationView. bind casts the root, resolves the app bar through its own nested binding, which
 * in turn binds the content section, and then finds the navigation view. The result is one entry
 * point to every view in that nested tree, so fragmentPlacesAppBar.fragmentPlacesContent reaches
 * the list.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;
import com.google.android.material.navigation.NavigationView;

public final class FragmentPlacesBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: the root is the drawer, so both fields point to it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentPlacesAppBarBinding fragmentPlacesAppBar;

  @NonNull
  public final NavigationView fragmentPlacesNavView;

  private FragmentPlacesBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentPlacesAppBarBinding fragmentPlacesAppBar,
      @NonNull NavigationView fragmentPlacesNavView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentPlacesAppBar = fragmentPlacesAppBar;
    this.fragmentPlacesNavView = fragmentPlacesNavView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a DrawerLayout fails with
      // ClassCastException rather than with a missing-ID error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_places_app_bar;
      View fragmentPlacesAppBar = rootView.findViewById(id);
      if (fragmentPlacesAppBar == null) {
        break missingId;
      }
      // Nested bind chain: a missing view in the app bar or in its content section throws from
      // that bind with its own ID, before the navigation view is checked.
      FragmentPlacesAppBarBinding binding_fragmentPlacesAppBar = FragmentPlacesAppBarBinding.bind(fragmentPlacesAppBar);

      id = R.id.fragment_places_nav_view;
      NavigationView fragmentPlacesNavView = rootView.findViewById(id);
      if (fragmentPlacesNavView == null) {
        break missingId;
      }

      return new FragmentPlacesBinding((DrawerLayout) rootView, drawerLayout,
          binding_fragmentPlacesAppBar, fragmentPlacesNavView);
    }
    // If the app bar is found but the navigation view is not, id is R.id.fragment_places_nav_view
    // and the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
