/*
 * Holds typed references to the views of the home activity layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree and passes it to bind. bind looks
 * up each required child by ID and constructs the holder only when all of them are found;
 * otherwise it throws, naming the first missing ID. Besides the children, the homeContentStart
 * field receives the root view itself.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;

/**
 * A view binding class for the layout file {@code layout/activity_home.xml}.
 *
 * <pre>
 * ActivityHomeBinding binding = ActivityHomeBinding.inflate(getLayoutInflater());
 * // or
 * ActivityHomeBinding binding = ActivityHomeBinding.inflate(LayoutInflater.from(getContext()));
 * // or
 * ActivityHomeBinding binding = ActivityHomeBinding.bind(view);
 * </pre>
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Use the enclosed {@code rootView} to determine the outer boundary of the root-level container.
   */
  @NonNull
  public final ConstraintLayout homeContentStart;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeContentStart, @NonNull ImageView imageView3,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.homeContentStart = homeContentStart;
    this.imageView3 = imageView3;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params for the root from it, while false keeps
    // it detached. Attaching happens only in the branch below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // This cast gives homeContentStart the same object as rootView. A root that is not a
    // ConstraintLayout throws ClassCastException before any lookup.
    ConstraintLayout view = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed and the
    // message can name it.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, view, imageView3, textView);
    }
    // getResourceName gives the full "package:type/entry" form, e.g. "package:id/textView" when
    // only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
