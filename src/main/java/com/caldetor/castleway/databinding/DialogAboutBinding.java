/*
 * Gives typed access to the about dialog layout: a LinearLayout root with one required
 * MaterialTextView under the dialog_about_close_button ID. Both inflate overloads route through
 * bind, which either returns the holder or throws naming the absent ID. A returned instance
 * therefore always has both references set.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the layout file {@code layout/dialog_about.xml}.
 *
 * <pre>
 * DialogAboutBinding binding = DialogAboutBinding.inflate(getLayoutInflater());
 * // or
 * DialogAboutBinding binding = DialogAboutBinding.inflate(LayoutInflater.from(getContext()));
 * // or
 * DialogAboutBinding binding = DialogAboutBinding.bind(view);
 * </pre>
 */
public final class DialogAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView dialogAboutCloseButton;

  private DialogAboutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView dialogAboutCloseButton) {
    this.rootView = rootView;
    this.dialogAboutCloseButton = dialogAboutCloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and addView runs only on request. This lets the same
    // path serve a null parent and a real container alike.
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_about_close_button;
      // The result is cast to MaterialTextView on assignment. A view with this ID but another type
      // throws ClassCastException rather than reporting a missing ID.
      MaterialTextView dialogAboutCloseButton = rootView.findViewById(id);
      if (dialogAboutCloseButton == null) {
        break missingId;
      }

      return new DialogAboutBinding((LinearLayout) rootView, dialogAboutCloseButton);
    }
    // Reached only through the break above, so id is always the close button's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
