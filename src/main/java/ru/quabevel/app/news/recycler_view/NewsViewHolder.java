/*
 * Holds the views of one news card, looked up once by id when the card is inflated so that binding
 * can reuse them.
 */
package ru.quabevel.app.news.recycler_view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import ru.quabevel.app.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {
  /**
   * These fields are protected, so the adapter in the same package sets their text, image and
   * listeners directly.
   */
  protected ShapeableImageView imageView;
  protected TextView title;
  protected TextView date;
  protected Button linkButton;

  public NewsViewHolder(View itemView) {
    super(itemView);
    imageView = itemView.findViewById(R.id.news_card_image_container);
    title = itemView.findViewById(R.id.news_card_text_title);
    date = itemView.findViewById(R.id.news_card_text_date);
    linkButton = itemView.findViewById(R.id.news_card_button_link);
  }
}
