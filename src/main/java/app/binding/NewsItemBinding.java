/*
 * Wraps an already-inflated news item view, whose root must be a CardView, and resolves its
 * content container, date text and title text. bind checks the three ids in order, and the labeled
 * block makes the throw name the first absent one. The root is reachable two ways: as a CardView
 * through getRootCard and as a View through getRoot, both returning the same object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class NewsItemBinding implements ViewBinding {
  private NewsItemBinding(@NonNull CardView rootView, @NonNull LinearLayoutCompat newsContent,
      @NonNull TextView dateText, @NonNull TextView titleText) {
    this.root = rootView;
    this.newsContent = newsContent;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_item_news_content;
      LinearLayoutCompat newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.tv_item_news_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_item_news_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens after the children are found, so a root of the wrong type surfaces as
      // ClassCastException only when all three exist.
      return new NewsItemBinding((CardView) rootView, newsContent, dateText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  private final CardView root;

  @NonNull
  public final LinearLayoutCompat newsContent;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView getRootCard() {
    return root;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
