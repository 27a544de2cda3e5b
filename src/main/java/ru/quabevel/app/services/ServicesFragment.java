/*
 * Screen that lists the available services in a three-column grid and opens the chosen service's
 * screen. onCreate makes the presenter, and onCreateView sets up the grid and asks the presenter
 * for the services. The presenter calls back showServices, which installs a new adapter. A tap
 * looks up the fragment for the service code and loads it through the shared fragment manager
 * helper, titled with the service's text.
 */
package ru.quabevel.app.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.fragments_manager.FragmentManagerBean;
import ru.quabevel.app.services.model.Service;

public class ServicesFragment extends Fragment implements ServiceView {
    private RecyclerView servicesRecyclerView;

    private ServicesPresenter presenter;
    private FragmentManagerBean fragmentManagerBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ServicesPresenter(this);
        fragmentManagerBean = FragmentManagerBean.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);

        servicesRecyclerView = view.findViewById(R.id.services_recycler_view);
        // Three columns per row, so five services fill one full row and two cells of the next.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        servicesRecyclerView.setLayoutManager(layoutManager);

        // Must come after the recycler view and layout manager are set, because showServices is
        // called back from here and sets the adapter on that view.
        presenter.loadServices();

        return view;
    }

    public static ServicesFragment newInstance() {
        return new ServicesFragment();
    }

    @Override
    public void showServices(List<Service> services) {
        ServicesAdapter adapter = new ServicesAdapter(services, item -> {
            // ServicesFragmentFactory returns null for a code it does not map; the codes the
            // presenter uses are all mapped there.
            Fragment fragment = ServicesFragmentFactory.getFragment(item.getCode());
            // getActivity is used directly, so the fragment must be attached when the tap arrives.
            fragmentManagerBean.loadFragment(fragment, getResources().getString(item.getTextResId()), getActivity().getSupportFragmentManager());
        });
        servicesRecyclerView.setAdapter(adapter);
    }
}
