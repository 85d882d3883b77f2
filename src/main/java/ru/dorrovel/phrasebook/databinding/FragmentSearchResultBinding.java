/*
 * Holds typed references to the five required views of an inflated fragment_search_result layout.
 * inflate always inflates unattached, attaches the root by hand when asked, and hands it to bind.
 * bind looks up each view by id in the order empty_view, languages_spinner, recycler_view,
 * toolbar, toolbar_title. It throws naming the first one absent; otherwise it builds the binding
 * through the private constructor.
 */
package ru.dorrovel.phrasebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gturedi.views.StatefulLayout;
import org.angmarch.views.NiceSpinner;

import ru.dorrovel.phrasebook.R;

/**
 * Binding for the search screen: toolbar, language spinner and the result list inside its
 * empty-state layout.
 */
public final class FragmentSearchResultBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatefulLayout emptyView;

  @NonNull
  public final NiceSpinner languagesSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentSearchResultBinding(@NonNull LinearLayout rootView, @NonNull StatefulLayout emptyView, @NonNull NiceSpinner languagesSpinner, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.languagesSpinner = languagesSpinner;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the screen root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The first view found missing, in the order listed here, is named in the error below.
    missingId: {
      id = R.id.empty_view;
      // Each lookup searches the whole subtree under the root, so it does not matter how these
      // views are nested inside each other.
      StatefulLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.languages_spinner;
      NiceSpinner languagesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languagesSpinner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has succeeded.
      return new FragmentSearchResultBinding((LinearLayout) rootView, emptyView, languagesSpinner, recyclerView, toolbar, toolbarTitle);
    }
    // For example, if only toolbar_title is absent, the four earlier lookups pass and the message
    // names toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
