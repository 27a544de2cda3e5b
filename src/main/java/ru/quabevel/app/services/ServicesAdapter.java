/*
 * Binds a list of services to grid cells, each showing the service's icon and text. A tapped
 * cell's service is reported to the listener given at construction. The list is kept by reference,
 * not copied.
 */
package ru.quabevel.app.services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.services.model.Service;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder> {
    private final List<Service> services;

    private final IOnServiceClickListener clickListener;
    private Context context;


    public ServicesAdapter(List<Service> services, IOnServiceClickListener clickListener) {
        this.services = services;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_service, parent, false);
        // The context comes from an inflated view and is kept for resolving strings in
        // onBindViewHolder, which runs only on a holder that has already been created.
        context = view.getContext();
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
        Service service = services.get(position);
        holder.serviceName.setText(context.getResources().getString(service.getTextResId()));
        holder.serviceIcon.setImageResource(service.getIconResId());
        holder.serviceName.setText(service.getTextResId());
        // Each bind sets a new listener capturing this position's service, so recycled cells
        // report the service they now show; clickListener must not be null.
        holder.itemView.setOnClickListener(v -> clickListener.onServiceClick(service));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Looks up its two views once per inflated cell, so binds need no repeated findViewById calls.
     */
    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView serviceName;
        private final ImageView serviceIcon;

        ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.service_name);
            serviceIcon = itemView.findViewById(R.id.service_icon);
        }
    }

    public interface IOnServiceClickListener {
        void onServiceClick(Service service);
    }
}
