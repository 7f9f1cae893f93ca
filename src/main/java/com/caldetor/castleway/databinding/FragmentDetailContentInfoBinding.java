/*
 * Binds the information card of the detail screen: a CardView root with a LinearLayout, five
 * TextViews and a ProgressBar, all required. bind looks up the seven children one after another,
 * keeping the current ID in id, and constructs the holder only when every lookup returns a view.
 * The first absent ID becomes a NullPointerException carrying its resource name, and later IDs are
 * not checked. The constructor is private, so instances come only from bind, which
 * FragmentDetailContentBinding calls for the view under detail_content.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;

/**
 * A view binding class for the layout file {@code layout/fragment_detail_content_info.xml}.
 *
 * <pre>
 * FragmentDetailContentInfoBinding binding = FragmentDetailContentInfoBinding.inflate(getLayoutInflater());
 * // or
 * FragmentDetailContentInfoBinding binding = FragmentDetailContentInfoBinding.inflate(LayoutInflater.from(getContext()));
 * // or
 * FragmentDetailContentInfoBinding binding = FragmentDetailContentInfoBinding.bind(view);
 * </pre>
 */
public final class FragmentDetailContentInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The lookup casts this child to LinearLayout, so any other view type under description_layout
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView placeAddress;

  @NonNull
  public final TextView placeDescription;

  @NonNull
  public final TextView placeDistance;

  /**
   * The only ProgressBar in the card; every other field besides descriptionLayout is a TextView.
   */
  @NonNull
  public final ProgressBar placeProgressbar;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final TextView placeVisited;

  /**
   * Parameter order follows the alphabetical lookup order in bind and must stay aligned with the
   * call there. Five parameters share the TextView type, so a swap would still compile.
   */
  private FragmentDetailContentInfoBinding(@NonNull CardView rootView,
      @NonNull LinearLayout descriptionLayout, @NonNull TextView placeAddress,
      @NonNull TextView placeDescription, @NonNull TextView placeDistance,
      @NonNull ProgressBar placeProgressbar, @NonNull TextView placeTitle,
      @NonNull TextView placeVisited) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.placeAddress = placeAddress;
    this.placeDescription = placeDescription;
    this.placeDistance = placeDistance;
    this.placeProgressbar = placeProgressbar;
    this.placeTitle = placeTitle;
    this.placeVisited = placeVisited;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailContentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and attachToParent true relies on a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_detail_content_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailContentInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are checked in this order. With description_layout present but place_address missing,
      // the message names place_address even if later views are also absent.
      id = R.id.description_layout;
      LinearLayout descriptionLayout = rootView.findViewById(id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.place_address;
      TextView placeAddress = rootView.findViewById(id);
      if (placeAddress == null) {
        break missingId;
      }

      id = R.id.place_description;
      TextView placeDescription = rootView.findViewById(id);
      if (placeDescription == null) {
        break missingId;
      }

      id = R.id.place_distance;
      TextView placeDistance = rootView.findViewById(id);
      if (placeDistance == null) {
        break missingId;
      }

      id = R.id.place_progressbar;
      ProgressBar placeProgressbar = rootView.findViewById(id);
      if (placeProgressbar == null) {
        break missingId;
      }

      id = R.id.place_title;
      TextView placeTitle = rootView.findViewById(id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.place_visited;
      TextView placeVisited = rootView.findViewById(id);
      if (placeVisited == null) {
        break missingId;
      }

      // The root cast runs last, so a non-CardView root passes all lookups and then throws
      // ClassCastException here.
      return new FragmentDetailContentInfoBinding((CardView) rootView, descriptionLayout,
          placeAddress, placeDescription, placeDistance, placeProgressbar, placeTitle, placeVisited);
    }
    // id holds the failing lookup, e.g. "package:id/place_visited" when only the last view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
