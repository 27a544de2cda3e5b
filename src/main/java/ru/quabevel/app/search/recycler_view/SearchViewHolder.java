/*
 * Holds the four child views of one search list row so an adapter can fill them without searching
 * the row again. The constructor finds each view by id once, and the package-private fields let
 * classes in the same package read them directly.
 */
package ru.quabevel.app.search.recycler_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ru.quabevel.app.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    final TextView primaryLabelTextView;
    final TextView secondaryLabelTextView;
    final MaterialButton actionButton;
    final ImageView iconImageView;

    public SearchViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null for an id missing from the row layout, so the layout must
        // contain all four.
        primaryLabelTextView = itemView.findViewById(R.id.search_list_element_primary_label);
        secondaryLabelTextView = itemView.findViewById(R.id.search_list_element_secondary_label);
        actionButton = itemView.findViewById(R.id.search_list_element_button_button);
        iconImageView = itemView.findViewById(R.id.search_list_element_image_icon);
    }
}
