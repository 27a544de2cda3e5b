/*
 * Fetches the profile through NetworkService and sends the result back to the fragment. Both the
 * success and failure callbacks are posted through UIManager.async, to onResponseSuccess or
 * onResponseFailure. The Reauthenticator is given fetchUserInfo itself, so the same request can be
 * repeated.
 */
package ru.quabevel.app.profile;

import android.content.Context;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.profile.model.UserInfo;
import ru.quabevel.app.profile.network.ProfileRequestOptions;

public class ProfileFragmentPresenter {

    private final ProfileFragment profileFragment;
    private final String userId;

    public ProfileFragmentPresenter(ProfileFragment profileFragment, String userId) {
        this.profileFragment = profileFragment;
        this.userId = userId;
    }

    public void fetchUserInfo() {
        // requireContext throws if the fragment is detached, so callers must check attachment
        // first, as the delayed retry in ProfileFragment does.
        Context context = profileFragment.requireContext();
        NetworkService.getRequest(new ProfileRequestOptions(context), CallbackFactory.<UserInfo>builder()
                .onSuccess(userInfo -> UIManager.async(() -> profileFragment.onResponseSuccess(userInfo)))
                .onFailure(() -> UIManager.async(profileFragment::onResponseFailure))
                .reauthenticator(new CallbackFactory.Reauthenticator(context, this::fetchUserInfo))
                .responseType(UserInfo.class)
                .build().make()
        );
    }
}
