/*
 * Caches the views of one eios card, looked up once by id when the card is inflated, so
 * EiosViewAdapter can fill them on every bind without searching the layout again. The fields are
 * protected so the adapter in the same package reads them directly.
 */
package ru.quabevel.app.services.fragments.eios.recycler_view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import ru.quabevel.app.R;

public class EiosViewHolder extends RecyclerView.ViewHolder {
    protected ShapeableImageView imageView;
    protected TextView title;
    protected Button linkButton;
    protected ViewGroup titleContainer;
    protected LinearLayout descriptionContainer;

    public EiosViewHolder(View view) {
        super(view);
        // Initializing the recyclerView card components
        this.imageView = view.findViewById(R.id.eios_card_image_container);
        this.title = view.findViewById(R.id.eios_card_text_card_title);
        this.linkButton = view.findViewById(R.id.eios_card_button_link);
        this.titleContainer = view.findViewById(R.id.eios_card_lin_layout_title_container);
        // The adapter empties and refills this container on each bind.
        this.descriptionContainer = view.findViewById(R.id.eios_card_lin_layout_additional);
    }
}
