package ru.quabevel.app.services.fragments.map;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import ru.quabevel.app.databinding.MapFragmentBinding;

/**
 * Shows the university map page in a WebView; its address is the string resource map_url.
 */
public class MapFragment extends Fragment {

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapFragmentBinding binding = MapFragmentBinding.inflate(inflater, container, false);
        binding.mapFragmentWebViewMap.getSettings().setJavaScriptEnabled(true);
        binding.mapFragmentWebViewMap.setWebViewClient(new WebViewClient());
        // R has no id for map_url, so it is looked up by name
        int mapUrlResId = getResources().getIdentifier("map_url", "string", requireContext().getPackageName());
        binding.mapFragmentWebViewMap.loadUrl(getString(mapUrlResId));
        return binding.getRoot();
    }
}
