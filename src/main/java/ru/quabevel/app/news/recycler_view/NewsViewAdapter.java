/*
 * Shows news posts as cards in a RecyclerView. setNews replaces the whole list and addNews appends
 * a page to it. Binding fills each card with its title, an optional image and the date, and sends
 * taps on the title or the link button to an external view intent for the post's link. Images are
 * cleared on bind and on recycle so that a reused card never shows a stale picture.
 */
package ru.quabevel.app.news.recycler_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.news.network.model.NewsPost;
import ru.quabevel.app.services.fragments.faces.utils.IntentUtils;
import ru.quabevel.app.utils.ConvertUtils;
import ru.quabevel.app.utils.view.ImageViewUtils;

public class NewsViewAdapter extends RecyclerView.Adapter<NewsViewHolder> {
  private final Context context;
  /**
   * Stays null until setNews is called. getItemCount reports zero in that state.
   */
  private List<NewsPost> news;

  public NewsViewAdapter(Context context) {
    this.context = context;
  }

  public void setNews(List<NewsPost> news) {
    this.news = news;
    notifyDataSetChanged();
  }

  /**
   * setNews must already have been called with a list that accepts addAll, because the new items
   * go into that same list. For example, with 10 posts shown, adding 5 notifies an insert at 10
   * with a count of 5.
   */
  public void addNews(List<NewsPost> news) {
    int start = this.news.size();
    this.news.addAll(news);
    notifyItemRangeInserted(start, news.size());
  }

  @NonNull
  @Override
  public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_card, parent, false);
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
    // Gives each card a 6 dp top and bottom margin, converted to pixels for this device's density.
    layoutParams.setMargins(0, (int) ConvertUtils.dpToPixels(context, 6f), 0, (int) ConvertUtils.dpToPixels(context, 6f));
    view.setLayoutParams(layoutParams);
    return new NewsViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
    NewsPost newsPost = news.get(position);
    holder.title.setText(newsPost.getTitle().getText());

    // Clears the old drawable first, so that a recycled holder does not show the previous post's
    // picture while the new one loads.
    holder.imageView.setImageDrawable(null);
    String imagePath = newsPost.getTitle().getImg();
    if (imagePath != null) {
      ImageViewUtils.setImageFromPath(holder.imageView, imagePath);
      holder.imageView.setVisibility(View.VISIBLE);
    } else {
      // A post without an image collapses the image area instead of leaving an empty gap.
      holder.imageView.setVisibility(View.GONE);
    }

    holder.date.setText(newsPost.getDate());

    // One action is shared by both click targets, so the title and the button always open the same
    // link.
    Runnable runnable = () -> {
      String link = newsPost.getTitle().getLink();
      IntentUtils.startViewIntent(link, context);
    };

    holder.title.setOnClickListener(view -> runnable.run());
    holder.linkButton.setOnClickListener(view -> runnable.run());
  }

  @Override
  public void onViewRecycled(@NonNull NewsViewHolder holder) {
    super.onViewRecycled(holder);
    // Dropping the drawable when a card leaves the screen releases the bitmap held by the
    // offscreen view.
    holder.imageView.setImageDrawable(null);
  }

  @Override
  public int getItemCount() {
    return news != null ? news.size() : 0;
  }
}
