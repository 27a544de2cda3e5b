/*
 * Shows SearchItem rows in a RecyclerView in one of two modes: search results or search history.
 * The adapter keeps the caller's list by reference and changes it in place on remove, clear and
 * history updates. After each change it calls the matching notify method so the view stays in
 * step. Row and action-button taps go to one listener together with the current mode, so the
 * listener can tell a result from a history entry.
 */
package ru.quabevel.app.search.recycler_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import lombok.Getter;
import ru.quabevel.app.R;
import ru.quabevel.app.search.IAppearsInRecyclerView;

public class SearchListAdapter extends RecyclerView.Adapter<SearchViewHolder> {
    private Context context;

    @Getter
    private List<SearchItem> itemList;

    private OnItemClickListener onItemClickListener;
    /**
     * Chooses the icons at bind time and is passed to the listener when a row or its button is
     * tapped.
     */
    private boolean isHistory;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SearchListAdapter(Context context, List<SearchItem> itemList, boolean isHistory) {
        this.context = context;
        this.isHistory = isHistory;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.search_list_element, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        SearchItem item = itemList.get(position);
        // Hidden rows stay in the list but are made GONE with zero-size layout params so they take
        // no space. The visible branch is needed because holders are reused and may still carry a
        // hidden row's settings.
        if(!item.isDisplayed()) {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
        else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                                                                 RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        IAppearsInRecyclerView data = item.getExtraData();
        holder.primaryLabelTextView.setText(item.getPrimaryText());
        holder.secondaryLabelTextView.setText(item.getSecondaryText());

        // Reset on every bind, since a recycled holder may come from any row.
        holder.actionButton.setVisibility(View.VISIBLE);

        // History rows show a fixed history icon and a cross on the button. Result rows take their
        // icon from the found object, so extraData must not be null in that mode.
        if(isHistory) {
            holder.actionButton.setIconResource(R.drawable.icon_cross);
            holder.iconImageView.setImageResource(R.drawable.icon_history);
        }
        else {
            holder.actionButton.setIconResource(R.drawable.icon_right_large);
            holder.iconImageView.setImageResource(data.getIcon());
        }

        // The item is captured per bind, so a recycled holder reports the item it shows now; with
        // no listener set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if(onItemClickListener != null)
                onItemClickListener.onItemClick(item, isHistory);
        });
        holder.actionButton.setOnClickListener(v -> {
            if(onItemClickListener != null) {
                onItemClickListener.onItemActionButtonClick(item, isHistory);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Returns -1 when the list does not contain the item.
     */
    public int getItemPosition(SearchItem item) {
        return itemList.indexOf(item);
    }

    /**
     * position must be within the list, or List.remove throws before the view is notified.
     */
    public void removeItem(int position) {
        itemList.remove(position);
        notifyItemRemoved(position);
    }

    public void clearItemList() {
        // The count is read before clearing, because getItemCount is 0 afterwards and the removal
        // notice would then cover no rows.
        int count = getItemCount();
        itemList.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void updateList(List<SearchItem> items, boolean isHistory) {
        itemList = items;
        this.isHistory = isHistory;

        // Reversal happens in place on the passed list, so the caller's list is reordered too; for
        // example, history [a, b, c] is shown as c, b, a.
        if(isHistory)
            Collections.reverse(itemList);

        // A full refresh, since both the list object and the mode may have changed.
        notifyDataSetChanged();
    }
}
