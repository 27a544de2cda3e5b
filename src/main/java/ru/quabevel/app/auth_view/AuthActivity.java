/*
 * Login screen that reads the login and password from two custom input views, passes them to
 * AuthPresenter, and reacts to the presenter's callbacks by opening the main screen, showing an
 * error dialog or showing a toast. Either login button locks the inputs and shows a progress
 * circle. Only the error paths call setWaitingForResponse(false), while success finishes the
 * activity instead. EditTextController keeps the main login button enabled only while both fields
 * hold non-blank text. A no-internet dialog appears at creation if no connection is found.
 */
package ru.quabevel.app.auth_view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import ru.quabevel.app.R;
import ru.quabevel.app.auth_view.controllers.EditTextController;
import ru.quabevel.app.custom_views.dialogs.ErrorDialog;
import ru.quabevel.app.custom_views.xml.EditTextCustomView;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.User;
import ru.quabevel.app.network.NetworkUtils;
import ru.quabevel.app.utils.view.ViewUtils;

public final class AuthActivity extends AppCompatActivity {
  private EditText editLogin;
  private EditText editPassword;
  private Button loginButton;
  private Button loginGuestButton;
  private Button forgotPasswordButton;
  private View loadingCircle;

  private AuthPresenter presenter;

  private boolean isGuest = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_auth);
    presenter = new AuthPresenter(this);

    var password = (EditTextCustomView) findViewById(R.id.password);
    var login = (EditTextCustomView) findViewById(R.id.login);
    // Each EditTextCustomView has its own child with id editText, so the lookup is scoped to that
    // container. A search from the activity would find only the first match.
    this.editLogin = login.findViewById(R.id.editText);
    this.editPassword = password.findViewById(R.id.editText);
    this.loginButton = findViewById(R.id.buttonLogin);
    this.loginGuestButton = findViewById(R.id.buttonGuestLogin);
    this.forgotPasswordButton = findViewById(R.id.forgotPassword);

    this.loadingCircle = findViewById(R.id.activity_auth_progress_indicator_circle);

    loginButton.setOnClickListener(
        v -> {
          auth();
          // Locks the inputs and shows the spinner while the request is pending. Only the error
          // callbacks unlock them again.
          setWaitingForResponse(true);
        });

    loginGuestButton.setOnClickListener(
        v -> {
          guestAuth();
          setWaitingForResponse(true);
        });

    forgotPasswordButton.setOnClickListener(
        forgotButton -> {
          var browserIntent = new Intent(Intent.ACTION_VIEW);
          browserIntent.setData(Uri.parse("https://moodle.quabevel.ru/login/forgot_password.php"));
          startActivity(browserIntent);
        });

    var editTextController = new EditTextController(editPassword, editLogin, loginButton);
    editLogin.addTextChangedListener(editTextController);
    editPassword.addTextChangedListener(editTextController);

    checkInternetConnection();
  }

  private void auth() {
    var loginField = editLogin.getText().toString().trim();
    var passField = editPassword.getText().toString().trim();

    // Own credentials are never a guest, even after a failed guest login
    isGuest = false;
    presenter.auth(loginField, passField, isGuest);
  }

  private void guestAuth() {
    isGuest = true;
    // The fixed guest credentials go through the same presenter path, and true marks the saved
    // User as a guest.
    var password = "guest_pass";
    var login = "guest";

    presenter.auth(login, password, true);
  }

  public void startMainActivity(User user) {
    var mainActivityIntent = new Intent(AuthActivity.this, MainActivity.class);
    // The User travels as an extra under USER_DATA, which compiles only because User is
    // Serializable or Parcelable.
    mainActivityIntent.putExtra("USER_DATA", user);
    startActivity(mainActivityIntent);
    // finish drops the login screen from the back stack, so pressing Back on the main screen does
    // not return here.
    finish();
  }

  public void showLoginSuccess(User user) {
    startMainActivity(user);
  }

  public void showLoginError() {
    setWaitingForResponse(false);
    var errorTitle = getString(R.string.login_error_dialog_title);
    var errorMessage = getString(R.string.login_error_dialog_body);

    var errorDialog =
        ErrorDialog.builder().title(errorTitle).body(errorMessage).context(this).build();
    errorDialog.show();
  }

  public void showServerError() {
    setWaitingForResponse(false);
    UIManager.toastShort(this, getString(R.string.server_error_message));
  }

  /**
   * Only the login button is restyled: the light style while waiting, the dark one otherwise.
   * These are the same disabled and enabled styles that EditTextController applies.
   */
  public void setWaitingForResponse(boolean isWaiting) {
    int secondaryStyle;
    int primaryStyle;

    secondaryStyle = R.style.FilledButtonLightBrick;
    primaryStyle = R.style.FilledButtonDark;

    // The forgot-password button stays active during a request.
    loginButton.setEnabled(!isWaiting);
    loginGuestButton.setEnabled(!isWaiting);
    editLogin.setEnabled(!isWaiting);
    editPassword.setEnabled(!isWaiting);

    ViewUtils.applyMaterialButtonStyle(
        (MaterialButton) loginButton, isWaiting ? secondaryStyle : primaryStyle);

    // INVISIBLE rather than GONE keeps the circle's layout space, so nothing shifts when it
    // appears.
    this.loadingCircle.setVisibility(isWaiting ? View.VISIBLE : View.INVISIBLE);
  }

  private void checkInternetConnection() {
    if (!NetworkUtils.isInternetAvailable(this)) showNoInternetDialog();
  }

  private void showNoInternetDialog() {
    var noInternetErrorTitle = getString(R.string.no_internet_error_title);
    var noInternetErrorBody = getString(R.string.no_internet_error_body);
    var refreshConnectionLabel = getString(R.string.refresh);

    var noInternetDialog =
        ErrorDialog.builder()
            .title(noInternetErrorTitle)
            .body(noInternetErrorBody)
            .buttonLabel(refreshConnectionLabel)
            .context(this)
            .build();

    // The refresh callback closes the dialog only when a connection is now found.
    noInternetDialog.setCallback(
        () -> {
          if (NetworkUtils.isInternetAvailable(this)) noInternetDialog.dismiss();
        });

    noInternetDialog.show();
  }
}
