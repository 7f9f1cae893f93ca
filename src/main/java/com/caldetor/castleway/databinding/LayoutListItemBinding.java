/*
 * Binds one list item layout, holding typed references to its seven child views under a
 * ConstraintLayout root. inflate builds the views from the layout resource and passes the root to
 * bind. bind resolves each child ID in a fixed order and builds the binding only once all seven
 * are found. On the first missing view it throws with that view's resource name.
 */
package com.caldetor.castleway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldetor.castleway.R;

public final class LayoutListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID like the other children; findViewById also matches the view it is called on, so
   * this is the root itself whenever the root carries the ID constraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView listItemDistance;

  @NonNull
  public final ImageView listItemFavorite;

  /**
   * Typed as AppCompatImageView, so the view with ID list_item_image must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView listItemImage;

  @NonNull
  public final TextView listItemName;

  @NonNull
  public final TextView listItemNameVisited;

  @NonNull
  public final ProgressBar listItemProgress;

  private LayoutListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView listItemDistance,
      @NonNull ImageView listItemFavorite, @NonNull AppCompatImageView listItemImage,
      @NonNull TextView listItemName, @NonNull TextView listItemNameVisited,
      @NonNull ProgressBar listItemProgress) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.listItemDistance = listItemDistance;
    this.listItemFavorite = listItemFavorite;
    this.listItemImage = listItemImage;
    this.listItemName = listItemName;
    this.listItemNameVisited = listItemNameVisited;
    this.listItemProgress = listItemProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout parameters be resolved against it even when not
    // attached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters only for the error: lookups run top to bottom and the first null stops the
      // rest, so if both the name and the progress views are absent, only list_item_name is
      // reported.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.list_item_distance;
      TextView listItemDistance = rootView.findViewById(id);
      if (listItemDistance == null) {
        break missingId;
      }

      id = R.id.list_item_favorite;
      ImageView listItemFavorite = rootView.findViewById(id);
      if (listItemFavorite == null) {
        break missingId;
      }

      id = R.id.list_item_image;
      AppCompatImageView listItemImage = rootView.findViewById(id);
      if (listItemImage == null) {
        break missingId;
      }

      id = R.id.list_item_name;
      TextView listItemName = rootView.findViewById(id);
      if (listItemName == null) {
        break missingId;
      }

      id = R.id.list_item_name_visited;
      TextView listItemNameVisited = rootView.findViewById(id);
      if (listItemNameVisited == null) {
        break missingId;
      }

      id = R.id.list_item_progress;
      ProgressBar listItemProgress = rootView.findViewById(id);
      if (listItemProgress == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded; the root must still be a ConstraintLayout
      // for this cast.
      return new LayoutListItemBinding((ConstraintLayout) rootView, constraintLayout,
          listItemDistance, listItemFavorite, listItemImage, listItemName, listItemNameVisited,
          listItemProgress);
    }
    // getResourceName turns the stored int ID back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
