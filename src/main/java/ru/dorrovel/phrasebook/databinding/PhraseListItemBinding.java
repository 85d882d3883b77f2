/*
 * Binds the phrase list card layout. inflate builds the view tree and hands its root to bind. bind
 * finds each child by id and keeps typed references to the four image views, the three text views
 * and the card root in public final fields. Callers then use these fields instead of looking views
 * up again. If a lookup finds nothing, binding aborts with an exception that names the first
 * absent id, so a layout edit that drops or renames one of these ids fails at bind time.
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

public final class PhraseListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnSay;

  @NonNull
  public final ImageView btnShare;

  /**
   * This is the same object as the root; the root card is exposed under this public name as well.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView txtTitleDest;

  @NonNull
  public final TextView txtTitleSource;

  @NonNull
  public final TextView txtTitleTrans;

  private PhraseListItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView btnCopy,
      @NonNull ImageView btnLike, @NonNull ImageView btnSay, @NonNull ImageView btnShare,
      @NonNull MaterialCardView cardView, @NonNull TextView txtTitleDest,
      @NonNull TextView txtTitleSource, @NonNull TextView txtTitleTrans) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnLike = btnLike;
    this.btnSay = btnSay;
    this.btnShare = btnShare;
    this.cardView = cardView;
    this.txtTitleDest = txtTitleDest;
    this.txtTitleSource = txtTitleSource;
    this.txtTitleTrans = txtTitleTrans;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhraseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhraseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attach is always false. Attaching
    // happens through addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.phrase_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhraseListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so when a lookup returns null the break leaves id
    // naming that view. Only the first absent view is reported.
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

      // The root cast comes after four lookups. A missing btnCopy is therefore reported before a
      // root that is not a MaterialCardView can fail with ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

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

      id = R.id.txtTitleTrans;
      TextView txtTitleTrans = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTrans == null) {
        break missingId;
      }

      return new PhraseListItemBinding((MaterialCardView) rootView, btnCopy, btnLike, btnSay,
          btnShare, cardView, txtTitleDest, txtTitleSource, txtTitleTrans);
    }
    // Example: if only btnSay is absent, id is R.id.btnSay and the message ends with its full
    // resource name, in the package:id/btnSay form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
