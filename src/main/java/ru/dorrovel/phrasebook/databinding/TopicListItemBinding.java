/*
 * Binds a topic list row: a ConstraintLayout root with an image and two text views, found by id in
 * bind and kept in public final fields. inflate creates the row from its layout, optionally adds
 * it to a parent, and returns the result of bind. A missing child aborts with a
 * NullPointerException naming the first absent id, so every row that binds successfully has all
 * three views.
 */
package ru.dorrovel.phrasebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorrovel.phrasebook.R;

public final class TopicListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView topicImage;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TextView topicTitleOrig;

  private TopicListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView topicImage,
      @NonNull TextView topicTitle, @NonNull TextView topicTitleOrig) {
    this.rootView = rootView;
    this.topicImage = topicImage;
    this.topicTitle = topicTitle;
    this.topicTitleOrig = topicTitleOrig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created without a parent, so it gets no container layout parameters and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater apply the row's layout parameters for
    // that container. Attaching is done separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image, title, then original title. This order decides which id the error names
      // when several are absent.
      id = R.id.topic_image;
      ImageView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.topic_title_orig;
      TextView topicTitleOrig = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleOrig == null) {
        break missingId;
      }

      return new TopicListItemBinding((ConstraintLayout) rootView, topicImage, topicTitle,
          topicTitleOrig);
    }
    // Example: if topic_title is absent, id equals R.id.topic_title and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
