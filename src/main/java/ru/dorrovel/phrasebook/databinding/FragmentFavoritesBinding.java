/*
 * Holds typed references to the three required views of an inflated fragment_favorites layout.
 * inflate always inflates unattached, attaches the root itself if asked, and passes it to bind.
 * bind looks up the empty-state layout, the list and the language filter by id and throws on the
 * first one that is absent.
 */
package ru.dorrovel.phrasebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gturedi.views.StatefulLayout;
import org.angmarch.views.NiceSpinner;

import ru.dorrovel.phrasebook.R;

/**
 * Binding for the favourites screen: the language filter and the list inside its empty-state
 * layout.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so a layout with another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatefulLayout emptyView;

  @NonNull
  public final RecyclerView favoritesList;

  @NonNull
  public final NiceSpinner languageFilter;

  private FragmentFavoritesBinding(@NonNull LinearLayout rootView, @NonNull StatefulLayout emptyView, @NonNull RecyclerView favoritesList, @NonNull NiceSpinner languageFilter) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.favoritesList = favoritesList;
    this.languageFilter = languageFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the fragment root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // The first view found missing, in the order listed here, is named in the error below.
    missingId: {
      id = R.id.empty_view;
      // favorites_list is looked up from the root, not from inside emptyView, so it is found
      // wherever it sits in the tree.
      StatefulLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.favorites_list;
      RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      id = R.id.language_filter;
      NiceSpinner languageFilter = ViewBindings.findChildViewById(rootView, id);
      if (languageFilter == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((LinearLayout) rootView, emptyView, favoritesList, languageFilter);
    }
    // For example, with empty_view present and favorites_list absent, id holds favorites_list's
    // id, and its resource name is in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
