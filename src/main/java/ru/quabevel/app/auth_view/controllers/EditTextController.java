/*
 * TextWatcher shared by the login and password fields. It enables the login button with the dark
 * style only when both trimmed fields are non-empty, and otherwise disables it with the light
 * style. Because one instance watches both fields, each change rereads both texts instead of using
 * the changed CharSequence.
 */
package ru.quabevel.app.auth_view.controllers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;

import ru.quabevel.app.R;
import ru.quabevel.app.utils.view.ViewUtils;

public class EditTextController implements TextWatcher {
  private final int disabledButtonStyle = R.style.FilledButtonLightBrick;
  private final int enabledButtonStyle = R.style.FilledButtonDark;

  private final EditText editPassword;
  private final EditText editLogin;
  private final Button loginButton;

  public EditTextController(
      final EditText editPassword, final EditText editLogin, final Button loginButton) {
    this.editPassword = editPassword;
    this.editLogin = editLogin;
    this.loginButton = loginButton;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    var login = editLogin.getText().toString().trim();
    var password = editPassword.getText().toString().trim();

    // Input that is only whitespace counts as empty; for example, a login of three spaces keeps
    // the button disabled.
    if (!login.isEmpty() && !password.isEmpty()) {
      ViewUtils.applyMaterialButtonStyle((MaterialButton) loginButton, enabledButtonStyle);
      loginButton.setEnabled(true);
    } else {
      ViewUtils.applyMaterialButtonStyle((MaterialButton) loginButton, disabledButtonStyle);
      loginButton.setEnabled(false);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {}
}
