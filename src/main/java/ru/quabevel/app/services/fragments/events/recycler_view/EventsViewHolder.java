/*
 * Caches the image and link button of one event card, found by id once at inflation, for
 * EventsViewAdapter to fill on each bind.
 */
package ru.quabevel.app.services.fragments.events.recycler_view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import ru.quabevel.app.R;

public class EventsViewHolder extends RecyclerView.ViewHolder {
    protected ShapeableImageView imageView;
    protected Button linkButton;

    public EventsViewHolder(View view) {
        super(view);
        // Initializing the recyclerView card components
        this.imageView = view.findViewById(R.id.events_card_image_container);
        // Both views get the same open-link click handler.
        this.linkButton = view.findViewById(R.id.events_card_button_link);
    }
}
