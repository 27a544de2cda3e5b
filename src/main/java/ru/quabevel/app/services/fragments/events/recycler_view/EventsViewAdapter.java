package ru.quabevel.app.services.fragments.events.recycler_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.services.fragments.events.model.UniversityEvent;
import ru.quabevel.app.services.fragments.faces.utils.IntentUtils;
import ru.quabevel.app.utils.ConvertUtils;
import ru.quabevel.app.utils.view.ImageViewUtils;

/**
 * Binds UniversityEvent cards. The image and the link button both open the event link.
 */
public class EventsViewAdapter extends RecyclerView.Adapter<EventsViewHolder> {
    private List<UniversityEvent> events;
    private final Context context;

    public EventsViewAdapter(Context context){
        this.context = context;
    }

    public void setEvents(List<UniversityEvent> events) {
        // The list is kept by reference, not copied. A null list shows zero cards.
        this.events = events;

        notifyDataSetChanged();
    }

    public void addEvents(List<UniversityEvent> events) {
        // Requires an earlier setEvents with a mutable list. With 10 existing and 5 added,
        // positions 10 to 14 are reported as inserted.
        int positionStart = this.events.size();

        this.events.addAll(events);

        notifyItemRangeInserted(positionStart, events.size());
    }

    @NonNull
    @Override
    public EventsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.events_card, parent, false);

        // The cast holds because the card is inflated with the RecyclerView as parent and
        // attachToRoot false. This gives a 6 dp vertical gap.
        RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) view.getLayoutParams();
        layout.setMargins(0, (int) ConvertUtils.dpToPixels(context, 6), 0, (int) ConvertUtils.dpToPixels(context, 6));
        view.setLayoutParams(layout);

        return new EventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventsViewHolder holder, int position) {
        UniversityEvent item = events.get(position);

        // Clearing the image left over from the previous item
        holder.imageView.setImageDrawable(null);

        // Обрабатываем элементы, предназначенные для изображения
        String image = item.getImg();

        // Let's check that the image exists and should be drawn
        if (image != null){
            // We send the image link to the function to set the image
            // that will process and synchronize it
            ImageViewUtils.setImageFromPath(holder.imageView, item.getImg());

            // Making the element visible
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the image is hidden
            holder.imageView.setVisibility(View.GONE);
        }

        // Opens the event link in an external application
        Runnable startAttemptForRedirectClient = () -> {
            String link = item.getLink();
            IntentUtils.startViewIntent(link, context);
        };

        // Both the image and the link button open the event link
        holder.imageView.setOnClickListener(v -> startAttemptForRedirectClient.run());
        holder.linkButton.setOnClickListener(v -> startAttemptForRedirectClient.run());
    }

    @Override
    public void onViewRecycled(@NonNull EventsViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the drawable of an off-screen card.
        holder.imageView.setImageDrawable(null);
    }

    @Override
    public int getItemCount() {
        return events != null ? events.size() : 0;
    }
}
