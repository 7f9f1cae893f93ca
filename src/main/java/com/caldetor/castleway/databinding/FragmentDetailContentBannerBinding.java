/*
 * Binds a layout whose root is itself an AdView. There are no child lookups: bind only checks for
 * null and casts. The same AdView object is stored both as the root and as the adView field.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;
import com.google.android.gms.ads.AdView;

/**
 * A view binding class for the layout file {@code layout/fragment_detail_content_banner.xml}.
 *
 * <pre>
 * FragmentDetailContentBannerBinding binding = FragmentDetailContentBannerBinding.inflate(getLayoutInflater());
 * // or
 * FragmentDetailContentBannerBinding binding = FragmentDetailContentBannerBinding.inflate(LayoutInflater.from(getContext()));
 * // or
 * FragmentDetailContentBannerBinding binding = FragmentDetailContentBannerBinding.bind(view);
 * </pre>
 */
public final class FragmentDetailContentBannerBinding implements ViewBinding {
  @NonNull
  private final AdView rootView;

  @NonNull
  public final AdView adView;

  private FragmentDetailContentBannerBinding(@NonNull AdView rootView, @NonNull AdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public AdView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailContentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailContentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating fragment_detail_content_banner yields the AdView root. The parent only contributes
    // layout params unless attachToParent requests addView.
    View root = inflater.inflate(R.layout.fragment_detail_content_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailContentBannerBinding bind(@NonNull View rootView) {
    // This binder fails differently from the others, which fail on a missing child ID. It can only
    // fail on a null root here or, at the cast below, on a root that is not an AdView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments come from this one view, so getRoot() and adView return the same
    // instance.
    AdView adView = (AdView) rootView;

    return new FragmentDetailContentBannerBinding((AdView) rootView, adView);
  }
}
