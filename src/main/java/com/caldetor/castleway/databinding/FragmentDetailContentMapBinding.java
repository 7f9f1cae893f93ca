/*
 * Binds the map card of the detail screen: a CardView root holding two MaterialButtons, a MapView,
 * an ImageView and a title TextView. bind resolves the five children in a fixed order and returns
 * a holder only when all of them exist. Otherwise it throws a NullPointerException that names the
 * first missing ID. FragmentDetailContentBinding calls bind on the view found under detail_map.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout file {@code layout/fragment_detail_content_map.xml}.
 *
 * <pre>
 * FragmentDetailContentMapBinding binding = FragmentDetailContentMapBinding.inflate(getLayoutInflater());
 * // or
 * FragmentDetailContentMapBinding binding = FragmentDetailContentMapBinding.inflate(LayoutInflater.from(getContext()));
 * // or
 * FragmentDetailContentMapBinding binding = FragmentDetailContentMapBinding.bind(view);
 * </pre>
 */
public final class FragmentDetailContentMapBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnMapExplore;

  @NonNull
  public final MaterialButton btnMapNavigate;

  /**
   * Held as a reference only; nothing here calls MapView lifecycle methods, so any forwarding of
   * them is left to the code using this binding.
   */
  @NonNull
  public final MapView mapLite;

  @NonNull
  public final ImageView mapLiteCover;

  @NonNull
  public final TextView mapTitle;

  /**
   * Both buttons share the MaterialButton type, so swapping btnMapExplore and btnMapNavigate in
   * the call from bind would still compile. Keep this list and that call in the same order.
   */
  private FragmentDetailContentMapBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnMapExplore, @NonNull MaterialButton btnMapNavigate,
      @NonNull MapView mapLite, @NonNull ImageView mapLiteCover, @NonNull TextView mapTitle) {
    this.rootView = rootView;
    this.btnMapExplore = btnMapExplore;
    this.btnMapNavigate = btnMapNavigate;
    this.mapLite = mapLite;
    this.mapLiteCover = mapLiteCover;
    this.mapTitle = mapTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailContentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailContentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done by addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_detail_content_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailContentMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Buttons are checked before the map, so a layout missing both btn_map_explore and map_lite
      // reports btn_map_explore.
      id = R.id.btn_map_explore;
      MaterialButton btnMapExplore = rootView.findViewById(id);
      if (btnMapExplore == null) {
        break missingId;
      }

      id = R.id.btn_map_navigate;
      MaterialButton btnMapNavigate = rootView.findViewById(id);
      if (btnMapNavigate == null) {
        break missingId;
      }

      id = R.id.map_lite;
      // The result is cast to MapView on assignment, so a view of another type under map_lite
      // throws ClassCastException instead of the missing-ID message.
      MapView mapLite = rootView.findViewById(id);
      if (mapLite == null) {
        break missingId;
      }

      id = R.id.map_lite_cover;
      ImageView mapLiteCover = rootView.findViewById(id);
      if (mapLiteCover == null) {
        break missingId;
      }

      id = R.id.map_title;
      TextView mapTitle = rootView.findViewById(id);
      if (mapTitle == null) {
        break missingId;
      }

      return new FragmentDetailContentMapBinding((CardView) rootView, btnMapExplore, btnMapNavigate,
          mapLite, mapLiteCover, mapTitle);
    }
    // id names the failing lookup, e.g. "package:id/map_title" if only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
