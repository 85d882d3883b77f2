/*
 * Gives typed access to the views of an inflated favorites_list_item card. inflate always inflates
 * unattached, adds the root to the parent itself when asked, and passes it to bind. bind looks up
 * each required child by id and either builds the binding through the private constructor or
 * throws. An instance therefore exists only when all seven children were found, and every field is
 * non-null.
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

/**
 * Typed references to the views of favorites_list_item: the topic title, the two texts and the
 * four buttons.
 */
public final class FavoritesListItemBinding implements ViewBinding {
  /**
   * getRoot returns this card; bind casts the passed view to MaterialCardView, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView btnSay;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView cat;

  @NonNull
  public final TextView txtTitleDest;

  @NonNull
  public final TextView txtTitleSource;

  private FavoritesListItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView btnCopy, @NonNull ImageView btnRemove, @NonNull ImageView btnSay, @NonNull ImageView btnShare, @NonNull TextView cat, @NonNull TextView txtTitleDest, @NonNull TextView txtTitleSource) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnRemove = btnRemove;
    this.btnSay = btnSay;
    this.btnShare = btnShare;
    this.cat = cat;
    this.txtTitleDest = txtTitleDest;
    this.txtTitleSource = txtTitleSource;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the item root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.favorites_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesListItemBinding bind(@NonNull View rootView) {
    int id;
    // The first view found missing, in the order listed here, is named in the error below.
    missingId: {
      id = R.id.btnCopy;
      // Searches the root's descendants and returns null when no view has the id.
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnSay;
      ImageView btnSay = ViewBindings.findChildViewById(rootView, id);
      if (btnSay == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cat;
      TextView cat = ViewBindings.findChildViewById(rootView, id);
      if (cat == null) {
        break missingId;
      }

      id = R.id.txtTitleDest;
      TextView txtTitleDest = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDest == null) {
        break missingId;
      }

      id = R.id.txtTitleSource;
      TextView txtTitleSource = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSource == null) {
        break missingId;
      }

      return new FavoritesListItemBinding((MaterialCardView) rootView, btnCopy, btnRemove, btnSay, btnShare, cat, txtTitleDest, txtTitleSource);
    }
    // id still holds the id that failed: if btnCopy and btnRemove were found and btnSay was not,
    // the message carries btnSay's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
