/*
 * Binds the phrase search result card. inflate builds the layout and passes its root to bind,
 * which resolves nine children by id in a fixed order. bind stores them, with the root CardView,
 * in public final fields. Besides the four image views and two text views, the card holds a
 * category tag, a divider view and a guideline. The first id not found ends binding with a
 * NullPointerException naming it, so an id renamed in the layout breaks bind until it is renamed
 * here as well.
 */
package ru.dorrovel.phrasebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorrovel.borderedtextview.BorderedTextView;
import ru.dorrovel.phrasebook.R;

public final class PhraseSearchItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnSay;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final BorderedTextView catTag;

  /**
   * This field is typed as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View delim;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views. It is bound like any
   * other child and must exist under the root.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView txtTitleDest;

  @NonNull
  public final TextView txtTitleSource;

  private PhraseSearchItemBinding(@NonNull CardView rootView, @NonNull ImageView btnCopy,
      @NonNull ImageView btnLike, @NonNull ImageView btnSay, @NonNull ImageView btnShare,
      @NonNull CardView cardView, @NonNull BorderedTextView catTag, @NonNull View delim,
      @NonNull Guideline guideline, @NonNull TextView txtTitleDest,
      @NonNull TextView txtTitleSource) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnLike = btnLike;
    this.btnSay = btnSay;
    this.btnShare = btnShare;
    this.cardView = cardView;
    this.catTag = catTag;
    this.delim = delim;
    this.guideline = guideline;
    this.txtTitleDest = txtTitleDest;
    this.txtTitleSource = txtTitleSource;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhraseSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhraseSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout parameters, while attaching is left to addView
    // below. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.phrase_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhraseSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the id that was being searched for.
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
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

      // The cast comes after the four button lookups, so a missing button is reported even when
      // the root is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.cat_tag;
      // The lookup is generic, so the result is cast to BorderedTextView on assignment. A view of
      // another class with this id throws ClassCastException here.
      BorderedTextView catTag = ViewBindings.findChildViewById(rootView, id);
      if (catTag == null) {
        break missingId;
      }

      id = R.id.delim;
      View delim = ViewBindings.findChildViewById(rootView, id);
      if (delim == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      return new PhraseSearchItemBinding((CardView) rootView, btnCopy, btnLike, btnSay, btnShare,
          cardView, catTag, delim, guideline, txtTitleDest, txtTitleSource);
    }
    // Example: if only guideline is absent, the six lookups before it succeed, id equals
    // R.id.guideline, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
