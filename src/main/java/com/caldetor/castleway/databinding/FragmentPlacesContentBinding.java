/*
 * Binds the places content section, giving typed access to its RecyclerView and to the text view
 * with ID places_tv_not_found. FragmentPlacesAppBarBinding.bind reaches it when the section is
 * included, while inflate can also build it on its own from its layout resource. bind checks the
 * recycler view first, then the text view.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;

public final class FragmentPlacesContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView placesRecyclerView;

  @NonNull
  public final TextView placesTvNotFound;

  private FragmentPlacesContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView placesRecyclerView, @NonNull TextView placesTvNotFound) {
    this.rootView = rootView;
    this.placesRecyclerView = placesRecyclerView;
    this.placesTvNotFound = placesTvNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_places_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.places_recycler_view;
      RecyclerView placesRecyclerView = rootView.findViewById(id);
      if (placesRecyclerView == null) {
        break missingId;
      }

      id = R.id.places_tv_not_found;
      TextView placesTvNotFound = rootView.findViewById(id);
      if (placesTvNotFound == null) {
        break missingId;
      }

      // The section's root must be a ConstraintLayout; when reached through the app bar binding,
      // this root is the view with ID fragment_places_content.
      return new FragmentPlacesContentBinding((ConstraintLayout) rootView, placesRecyclerView,
          placesTvNotFound);
    }
    // If only the text view is absent, id is R.id.places_tv_not_found from the last assignment, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
