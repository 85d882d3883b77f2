/*
 * Binds a topic search result card: a MaterialCardView root holding an image and two text views.
 * inflate builds the card from its layout and passes the root to bind, which finds the three
 * children by id and stores them with the root. The root is also exposed as cardView, and both
 * fields hold the same object. The first absent child ends binding with a NullPointerException
 * naming its id.
 */
package ru.dorrovel.phrasebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dorrovel.phrasebook.R;

public final class TopicSearchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView topicImage;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TextView topicTitleOrig;

  private TopicSearchItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView topicImage,
      @NonNull TextView topicTitle, @NonNull TextView topicTitleOrig) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.topicImage = topicImage;
    this.topicTitle = topicTitle;
    this.topicTitleOrig = topicTitleOrig;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.topic_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException before a missing child can be reported.
      MaterialCardView cardView = (MaterialCardView) rootView;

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

      return new TopicSearchItemBinding((MaterialCardView) rootView, cardView, topicImage,
          topicTitle, topicTitleOrig);
    }
    // id holds the lookup that returned null; for example, it is R.id.topic_image when the image
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
