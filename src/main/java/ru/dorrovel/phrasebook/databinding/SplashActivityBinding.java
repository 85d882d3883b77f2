/*
 * Binds the splash screen layout, keeping the ConstraintLayout root, a TextView and a ProgressBar
 * in public final fields. inflate builds the tree from the layout and delegates to bind, which
 * finds both children by id. A child missing from the layout ends binding with a
 * NullPointerException that names its id.
 */
package ru.dorrovel.phrasebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorrovel.phrasebook.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView initTextView;

  @NonNull
  public final ProgressBar progressBar;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView initTextView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.initTextView = initTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done through addView below, so attachToParent true needs a
    // non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // initTextView is looked up first, so if both children are absent the error names
      // initTextView.
      id = R.id.initTextView;
      TextView initTextView = ViewBindings.findChildViewById(rootView, id);
      if (initTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException only after both lookups
      // succeed.
      return new SplashActivityBinding((ConstraintLayout) rootView, initTextView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
