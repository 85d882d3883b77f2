/*
 * Binds an inflated fragment_languages layout to a typed holder for its one RecyclerView. inflate
 * inflates unattached, attaches the root by hand when asked, and calls bind, which throws if
 * recycler_view is absent.
 */
package ru.dorrovel.phrasebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorrovel.phrasebook.R;

/**
 * Binding for the language list: a frame holding the one required RecyclerView.
 */
public final class FragmentLanguagesBinding implements ViewBinding {
  /**
   * bind casts the passed root to FrameLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLanguagesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the frame itself, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.fragment_languages, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguagesBinding bind(@NonNull View rootView) {
    int id;
    // The first view found missing, in the order listed here, is named in the error below.
    missingId: {
      id = R.id.recycler_view;
      // Searches the root's subtree, so a RecyclerView with this id anywhere below the frame is
      // accepted.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLanguagesBinding((FrameLayout) rootView, recyclerView);
    }
    // With a single lookup, id here is always recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
