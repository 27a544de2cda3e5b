/*
 * Shows a list of EiosBlock cards in a RecyclerView. setBlocks swaps in a new list and redraws
 * everything, and onCreateViewHolder inflates a card with vertical margins. onBindViewHolder fills
 * one position's title, image, click handling and optional parsed content. Clearing the image on
 * bind and on recycle, and emptying the description container, keep a reused card from showing the
 * previous block's data.
 */
package ru.quabevel.app.services.fragments.eios.recycler_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.services.fragments.eios.model.EiosBlock;
import ru.quabevel.app.services.fragments.eios.parser.EiosContentParser;
import ru.quabevel.app.services.fragments.faces.utils.IntentUtils;
import ru.quabevel.app.utils.ConvertUtils;
import ru.quabevel.app.utils.view.ImageViewUtils;

public class EiosViewAdapter extends RecyclerView.Adapter<EiosViewHolder> {
    /**
     * Null until setBlocks is first called; getItemCount treats that as an empty list.
     */
    private List<EiosBlock> blocks;
    private final Context context;

    public EiosViewAdapter(Context context){
        this.context = context;
    }

    public void setBlocks(List<EiosBlock> blocks) {
        this.blocks = blocks;

        // The whole list is replaced, so every visible card is rebound rather than animated per
        // item.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EiosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.eios_card, parent, false);

        RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Puts 6 dp above and below each card, so two neighbouring cards sit 12 dp apart.
        layout.setMargins(0, (int) ConvertUtils.dpToPixels(context, 6), 0, (int) ConvertUtils.dpToPixels(context, 6));
        view.setLayoutParams(layout);

        return new EiosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EiosViewHolder holder, int position) {
        EiosBlock block = blocks.get(position);

        // Clearing the image left over from the previous item
        holder.imageView.setImageDrawable(null);
        // Setting up the title
        holder.title.setText(block.getTitle().getText());
        // Processing and synchronizing the image
        ImageViewUtils.setImageFromPath(holder.imageView, block.getImg());
        // Setting up a listener for redirection via link
        View.OnClickListener listener = view -> {
            // The link is read when the click happens, from the block captured at bind time.
            String link = block.getTitle().getLink();
            IntentUtils.startViewIntent(link, context);
        };
        holder.titleContainer.setOnClickListener(listener);
        holder.imageView.setOnClickListener(listener);

        // Removes views left from the previous block; without this, recycled cards would keep
        // stacking old content, and blocks with null content would show another block's
        // description.
        holder.descriptionContainer.removeAllViews();

        // Setting the content of additional information in the card
        if (block.getContent() != null) {
            EiosContentParser parser = new EiosContentParser(holder.itemView.getContext(), holder.descriptionContainer);
            parser.parseContent(block.getContent());
        }
    }

    @Override
    public void onViewRecycled(@NonNull EiosViewHolder holder) {
        super.onViewRecycled(holder);
        holder.imageView.setImageDrawable(null);
    }

    @Override
    public int getItemCount() {
        return blocks != null ? blocks.size() : 0;
    }
}
