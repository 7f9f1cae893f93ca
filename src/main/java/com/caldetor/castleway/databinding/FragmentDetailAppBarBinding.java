/*
 * Binds the app bar layout of the detail screen: an AppBarLayout root containing a collapsing
 * toolbar layout, a MaterialToolbar, an image and a progress bar. inflate creates the tree, and
 * bind checks the four child IDs in a fixed order, stopping at the first absent one. That ID's
 * resource name goes into a NullPointerException. The root is exposed twice, through getRoot and
 * the fragmentDetailAppBar field, which hold the same object. FragmentDetailBinding calls bind on
 * the view it finds under the fragment_detail_app_bar ID.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * A view binding class for the layout file {@code layout/fragment_detail_app_bar.xml}.
 *
 * <pre>
 * FragmentDetailAppBarBinding binding = FragmentDetailAppBarBinding.inflate(getLayoutInflater());
 * // or
 * FragmentDetailAppBarBinding binding = FragmentDetailAppBarBinding.inflate(LayoutInflater.from(getContext()));
 * // or
 * FragmentDetailAppBarBinding binding = FragmentDetailAppBarBinding.bind(view);
 * </pre>
 */
public final class FragmentDetailAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialToolbar detailToolbar;

  @NonNull
  public final AppCompatImageView detailToolbarImage;

  @NonNull
  public final ProgressBar detailToolbarProgress;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final AppBarLayout fragmentDetailAppBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private FragmentDetailAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull MaterialToolbar detailToolbar, @NonNull AppCompatImageView detailToolbarImage,
      @NonNull ProgressBar detailToolbarProgress, @NonNull AppBarLayout fragmentDetailAppBar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.detailToolbar = detailToolbar;
    this.detailToolbarImage = detailToolbarImage;
    this.detailToolbarProgress = detailToolbarProgress;
    this.fragmentDetailAppBar = fragmentDetailAppBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent then needs it non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_detail_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailAppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run toolbar, image, progress bar, then collapsing layout. If several are missing,
      // only the first in this order is reported.
      id = R.id.detail_toolbar;
      MaterialToolbar detailToolbar = rootView.findViewById(id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.detail_toolbar_image;
      AppCompatImageView detailToolbarImage = rootView.findViewById(id);
      if (detailToolbarImage == null) {
        break missingId;
      }

      id = R.id.detail_toolbar_progress;
      ProgressBar detailToolbarProgress = rootView.findViewById(id);
      if (detailToolbarProgress == null) {
        break missingId;
      }

      // The root needs no lookup, so this cast sits between lookups and never breaks out of the
      // block. A root of another type throws ClassCastException here.
      AppBarLayout fragmentDetailAppBar = (AppBarLayout) rootView;

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentDetailAppBarBinding((AppBarLayout) rootView, detailToolbar,
          detailToolbarImage, detailToolbarProgress, fragmentDetailAppBar, toolbarLayout);
    }
    // id is the last value assigned before the break. For example, it is
    // R.id.detail_toolbar_progress if the toolbar and image were found but the progress bar was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
