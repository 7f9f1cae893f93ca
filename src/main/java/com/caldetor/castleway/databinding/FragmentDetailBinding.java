/*
 * Binds the detail screen: a CoordinatorLayout root with a scroll container, a floating action
 * button and two included sections. bind finds the two plain views first. For each included
 * section it then finds the section root by ID and delegates to that section's own bind, so the
 * result holds nested binding objects rather than raw views. Any failure, here or inside a nested
 * bind, ends in a NullPointerException naming a missing ID, and no partial holder is returned.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A view binding class for the layout file {@code layout/fragment_detail.xml}.
 *
 * <pre>
 * FragmentDetailBinding binding = FragmentDetailBinding.inflate(getLayoutInflater());
 * // or
 * FragmentDetailBinding binding = FragmentDetailBinding.inflate(LayoutInflater.from(getContext()));
 * // or
 * FragmentDetailBinding binding = FragmentDetailBinding.bind(view);
 * </pre>
 */
public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView attractionDetailContainer;

  @NonNull
  public final FloatingActionButton fabDetailFragment;

  /**
   * Nested holder; its root is the view with ID fragment_detail_app_bar, reachable through its own
   * getRoot.
   */
  @NonNull
  public final FragmentDetailAppBarBinding fragmentDetailAppBar;

  /**
   * Nested holder for the content section, built by FragmentDetailContentBinding.bind, which in
   * turn binds three further sections.
   */
  @NonNull
  public final FragmentDetailContentBinding fragmentDetailContent;

  private FragmentDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView attractionDetailContainer,
      @NonNull FloatingActionButton fabDetailFragment,
      @NonNull FragmentDetailAppBarBinding fragmentDetailAppBar,
      @NonNull FragmentDetailContentBinding fragmentDetailContent) {
    this.rootView = rootView;
    this.attractionDetailContainer = attractionDetailContainer;
    this.fabDetailFragment = fabDetailFragment;
    this.fragmentDetailAppBar = fragmentDetailAppBar;
    this.fragmentDetailContent = fragmentDetailContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached; the parent contributes only layout params unless attachToParent
    // asks for addView.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Plain views are looked up first, so a missing scroll container is reported before anything
      // about the included sections is checked.
      id = R.id.attraction_detail_container;
      NestedScrollView attractionDetailContainer = rootView.findViewById(id);
      if (attractionDetailContainer == null) {
        break missingId;
      }

      id = R.id.fab_detail_fragment;
      FloatingActionButton fabDetailFragment = rootView.findViewById(id);
      if (fabDetailFragment == null) {
        break missingId;
      }

      id = R.id.fragment_detail_app_bar;
      View fragmentDetailAppBar = rootView.findViewById(id);
      if (fragmentDetailAppBar == null) {
        break missingId;
      }
      // The nested bind keeps its own id variable. If the app bar lacks one of its children, the
      // exception names that child, e.g. detail_toolbar, not fragment_detail_app_bar.
      FragmentDetailAppBarBinding binding_fragmentDetailAppBar = FragmentDetailAppBarBinding.bind(fragmentDetailAppBar);

      id = R.id.fragment_detail_content;
      View fragmentDetailContent = rootView.findViewById(id);
      if (fragmentDetailContent == null) {
        break missingId;
      }
      // This delegation continues down into banner, info and map; all of them must succeed before
      // the outer holder is created.
      FragmentDetailContentBinding binding_fragmentDetailContent = FragmentDetailContentBinding.bind(fragmentDetailContent);

      return new FragmentDetailBinding((CoordinatorLayout) rootView, attractionDetailContainer,
          fabDetailFragment, binding_fragmentDetailAppBar, binding_fragmentDetailContent);
    }
    // Only IDs looked up in this method reach this line; failures inside nested binds throw from
    // those methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
