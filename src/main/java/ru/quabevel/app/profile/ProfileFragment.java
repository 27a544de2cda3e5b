/*
 * Shows the signed-in user's profile. A guest gets only the logout button, relabelled as
 * authorization. For other users a presenter fetch runs; its result is cached under "PROFILE" and
 * drawn as role cards, with the card for the user's current profile type first and the remaining
 * worker, student and teacher records in a secondary container. A failed fetch shows the cached
 * profile once, with a toast, and schedules retries until a request succeeds or the UI is no
 * longer active.
 */
package ru.quabevel.app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Logger;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.main__view.ButtonType;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.User;
import ru.quabevel.app.network.NetworkUtils;
import ru.quabevel.app.profile.custom_views.xml.ProfileRoleView;
import ru.quabevel.app.profile.model.UserInfo;
import ru.quabevel.app.storage.StorageService;
import ru.quabevel.app.utils.view.ViewUtils;

public class ProfileFragment extends Fragment {

    private static final Logger log = Logger.getLogger(ProfileFragment.class.getName());
    private final StorageService storageService;
    private User user;
    private ProfileFragmentPresenter presenter;
    private ScrollView scrollView;
    private View profileFragmentView;
    private View progressCircle;
    /**
     * Set on the first failure, so the toast and the cached fallback appear at most once for each
     * fragment instance; a later success still redraws.
     */
    private boolean isCachedProfileShown;

    public ProfileFragment() {
        this.storageService = GasuApp.getGlobalStorageService();
    }

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.profileFragmentView = inflater.inflate(R.layout.profile_fragment, container, false);
        // This assumes a user is always stored under "USER", because isGuest is called on the
        // result without a check.
        this.user = storageService.get("USER", User.class);
        this.progressCircle = profileFragmentView.findViewById(R.id.profile_fragment_progress_indicator_circle);
        // Listeners are attached before the guest check so the button also works for guests, where
        // it logs out and clears storage.
        prepareListeners();
        if (user.isGuest()) {
            progressCircle.setVisibility(View.GONE);
            Button btnLogout = profileFragmentView.findViewById(R.id.profile_btn_logout);
            btnLogout.setText(R.string.authorization);
            // Guests return early with scrollView and presenter left null, so showProfile and the
            // retry path must never run for them.
            return profileFragmentView;
        }
        this.scrollView = profileFragmentView.findViewById(R.id.scroll_profile_container);
        ((MainActivity)getActivity()).setButtonOnClickListener(ButtonType.SETTINGS, v -> {});
        String userId = user.getUserId();
        this.presenter = new ProfileFragmentPresenter(this, userId);
        presenter.fetchUserInfo();
        return profileFragmentView;
    }

    public void onResponseSuccess(final UserInfo userInfo) {
        // The response is cached before it is drawn, so a later failure can fall back to it.
        cacheUserInfo(userInfo);
        showProfile(userInfo);
    }
    private void showProfile(final UserInfo userInfo) {
        // A response can arrive after the fragment is detached; drawing then would fail in
        // requireContext.
        if (!isAdded())
            return;

        progressCircle.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        ArrayList<Map<String, String>> userInfoList = new ArrayList<>();
        // Collects the records from all three arrays; the record for the current profile type is
        // taken back out below.
        if (userInfo.getWorker() != null)
            userInfoList.addAll(Arrays.asList(userInfo.getWorker()));
        if (userInfo.getStudent() != null)
            userInfoList.addAll(Arrays.asList(userInfo.getStudent()));
        if (userInfo.getTeacher() != null)
            userInfoList.addAll(Arrays.asList(userInfo.getTeacher()));
        Map<String, String> currentInfo;
        switch (user.getProfileType()) {
            case EMPLOYEE: {
                // Takes the first record of the array for the user's type, so that array must be
                // non-null and non-empty.
                currentInfo = userInfo.getWorker()[0];
                break;
            }
            case GRADUATE:
            case STUDENT: {
                currentInfo = userInfo.getStudent()[0];
                break;
            }
            case TEACHER: {
                currentInfo = userInfo.getTeacher()[0];
                break;
            }
            // Any other profile type stops here with the scroll view shown but no cards drawn.
            default:
                return;
        }
        // List.remove drops the first element equal to currentInfo, which is that same record, so
        // it does not appear again as a secondary card.
        userInfoList.remove(currentInfo);
        // Null or empty records would only produce blank cards, so they are removed.
        userInfoList.removeIf(info -> info == null || info.isEmpty());
        UIManager.async(() -> prepareViews(currentInfo, userInfoList));
    }
    public void onResponseFailure() {
        if (!ViewUtils.isFragmentUIActive(this))
            return;
        if (!isCachedProfileShown) {
            UIManager.toastShort(getActivity(), getString(R.string.error_getting_profile));

            UserInfo userInfo = getCachedUserInfo();
            // Set even when no cache exists, so later failures repeat neither the toast nor the
            // cache lookup.
            isCachedProfileShown = true;
            if (userInfo != null) {
                showProfile(userInfo);
            }
        }
        // Retries after 5 s while the UI is active. Each failure schedules the next
        // try, and a success ends the loop.
        UIManager.asyncWithDelay(() -> {
            if (ViewUtils.isFragmentUIActive(this)) {
                presenter.fetchUserInfo();
            }
        }, UIManager.REPEAT_REQUEST_DELAY);
    }

    private void prepareViews(Map<String, String> currentInfo, ArrayList<Map<String, String>> userInfoList) {
        ViewGroup roleViewGroup = profileFragmentView.findViewById(R.id.profile_lin_layout_role_container);
        ViewGroup roleContainer = roleViewGroup.findViewById(R.id.profile_lin_layout_additional_roles);
        // A success after the cached profile was shown draws the cards again: drop the earlier ones.
        roleContainer.removeAllViews();
        // Removes every child before roleContainer, which is the earlier primary card at index 0,
        // so the new one can take its place.
        roleViewGroup.removeViews(0, roleViewGroup.indexOfChild(roleContainer));
        ProfileRoleView currentRole = new ProfileRoleView(requireContext(), currentInfo, true);
        roleViewGroup.addView(currentRole, 0);
        for (Map<String, String> roleInfo : userInfoList) {
            ProfileRoleView roleView = new ProfileRoleView(requireContext(), roleInfo, false);
            roleContainer.addView(roleView);
        }
    }

    private void prepareListeners() {
        Button btnLogout = profileFragmentView.findViewById(R.id.profile_btn_logout);
        btnLogout.setOnClickListener(v -> {
            // Logging out also wipes all stored data, including the cached profile and the stored
            // user.
            NetworkUtils.logout(requireContext());
            storageService.clearAll();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter = null;
    }

    private void cacheUserInfo(UserInfo userInfo) {
        storageService.put("PROFILE", userInfo);
    }

    private UserInfo getCachedUserInfo() {
        return storageService.get("PROFILE", UserInfo.class);
    }
}
