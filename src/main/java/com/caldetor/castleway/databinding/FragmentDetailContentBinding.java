/*
 * Binds the detail content column: a LinearLayout root with three included sections, a banner, an
 * information card and a map card. bind finds each section's root by ID in that order and passes
 * it to that section's own bind. Every returned instance therefore holds three fully bound nested
 * holders. A missing section ID stops the method with a NullPointerException, and a failure inside
 * a section's bind propagates from there.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;

/**
 * A view binding class for the layout file {@code layout/fragment_detail_content.xml}.
 *
 * <pre>
 * FragmentDetailContentBinding binding = FragmentDetailContentBinding.inflate(getLayoutInflater());
 * // or
 * FragmentDetailContentBinding binding = FragmentDetailContentBinding.inflate(LayoutInflater.from(getContext()));
 * // or
 * FragmentDetailContentBinding binding = FragmentDetailContentBinding.bind(view);
 * </pre>
 */
public final class FragmentDetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested holder whose root is the AdView found under detail_banner.
   */
  @NonNull
  public final FragmentDetailContentBannerBinding detailBanner;

  /**
   * Holds the info card binding even though the field and ID are named detail_content; the field's
   * type decides what is bound.
   */
  @NonNull
  public final FragmentDetailContentInfoBinding detailContent;

  @NonNull
  public final FragmentDetailContentMapBinding detailMap;

  private FragmentDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentDetailContentBannerBinding detailBanner,
      @NonNull FragmentDetailContentInfoBinding detailContent,
      @NonNull FragmentDetailContentMapBinding detailMap) {
    this.rootView = rootView;
    this.detailBanner = detailBanner;
    this.detailContent = detailContent;
    this.detailMap = detailMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; addView below runs only when attachToParent is
    // true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_banner;
      // Found as a plain View and handed to the banner's bind, which casts it to AdView. A view of
      // another type throws ClassCastException there.
      View detailBanner = rootView.findViewById(id);
      if (detailBanner == null) {
        break missingId;
      }
      FragmentDetailContentBannerBinding binding_detailBanner = FragmentDetailContentBannerBinding.bind(detailBanner);

      id = R.id.detail_content;
      View detailContent = rootView.findViewById(id);
      if (detailContent == null) {
        break missingId;
      }
      FragmentDetailContentInfoBinding binding_detailContent = FragmentDetailContentInfoBinding.bind(detailContent);

      // Reached only after banner and info have both bound, so their failures are reported ahead
      // of a missing map.
      id = R.id.detail_map;
      View detailMap = rootView.findViewById(id);
      if (detailMap == null) {
        break missingId;
      }
      FragmentDetailContentMapBinding binding_detailMap = FragmentDetailContentMapBinding.bind(detailMap);

      return new FragmentDetailContentBinding((LinearLayout) rootView, binding_detailBanner,
          binding_detailContent, binding_detailMap);
    }
    // Names only IDs looked up in this method, e.g. "package:id/detail_map" when the map section
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
