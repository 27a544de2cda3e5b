/*
 * Sends the login request for AuthActivity and routes the result back to it. auth wraps the
 * credentials in AuthDto and AuthRequestOptions, builds a typed callback and posts it. A returned
 * User is completed with the entered credentials and the guest flag, saved under the USER key in
 * shared storage, and then handed to the view. Transport failures map to showServerError and HTTP
 * error responses map to showLoginError, each posted through UIManager.async.
 */
package ru.quabevel.app.auth_view;

import java.util.logging.Logger;

import ru.quabevel.app.BuildConfig;
import ru.quabevel.app.GasuApp;
import ru.quabevel.app.auth_view.dto.AuthDto;
import ru.quabevel.app.auth_view.options.AuthRequestOptions;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.User;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.storage.StorageService;

public final class AuthPresenter {
  private static final Logger log = Logger.getLogger(AuthPresenter.class.getName());
  private final AuthActivity view;
  private final StorageService storageService = GasuApp.getGlobalStorageService();

  public AuthPresenter(AuthActivity view) {
    this.view = view;
  }

  public void auth(String login, String password, boolean isGuest) {
    var dto = new AuthDto(login, password);

    var options = new AuthRequestOptions(dto);

    var callback =
            CallbackFactory.<User>builder()
                    .onSuccess(
                            user -> {
                              // The User is filled with the exact credentials and guest flag of
                              // this request before it is stored.
                              user.setPass(password);
                              user.setLogin(login);
                              user.setGuest(isGuest);

                              storageService.put(BuildConfig.STORAGE_KEY_USER, user);

                              UIManager.async(() -> view.showLoginSuccess(user));
                            })
                    .onFailure(
                            () -> {
                              UIManager.async(view::showServerError);
                            })
                    .onHttpError(
                            ((response) -> {
                              // Ошибка на клиенте, например 404, 401 и тд
                              UIManager.async(view::showLoginError);
                            }))
                    .responseType(User.class)
                    .build()
                    .make();

    NetworkService.postRequest(options, callback);
  }
}
