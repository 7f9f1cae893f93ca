/*
 * Wraps the map screen's layout with typed references to its toolbar and map view, so callers need
 * no repeated lookups. Both inflate overloads build the views from the layout resource and hand
 * the root to bind, which finds each child by ID. getRoot returns that same root, and the private
 * constructor means instances come only from these static methods.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar mapToolbar;

  @NonNull
  public final MapView mapView;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar mapToolbar, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapToolbar = mapToolbar;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters fit it, and attaching is done
    // separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.map_toolbar;
      MaterialToolbar mapToolbar = rootView.findViewById(id);
      if (mapToolbar == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast fails with ClassCastException.
      return new FragmentMapBinding((ConstraintLayout) rootView, mapToolbar, mapView);
    }
    // Here id holds the lookup that failed: if the toolbar is found but the map view is not, it is
    // R.id.map_view and the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
