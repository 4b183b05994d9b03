/*
 * Inflates a layout with a Toolbar and a RecyclerView under a LinearLayoutCompat root and exposes
 * both children as public final fields. The toolbar is looked up before the list, so when both are
 * absent the error names news_toolbar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class PushAndNewsBinding implements ViewBinding {
  /**
   * Arguments arrive list first and toolbar second, the reverse of the lookup order; because the
   * two types differ, a swapped call would not compile.
   */
  private PushAndNewsBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PushAndNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters and the caller
    // adds the root itself.
    View rootView = inflater.inflate(R.layout.view_push_and_news, parent, false);
    int id;
    missingId: {
      id = R.id.news_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PushAndNewsBinding((LinearLayoutCompat) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
