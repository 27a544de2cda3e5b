/*
 * Login request body; Lombok generates its constructor and accessors.
 */
package ru.quabevel.app.auth_view.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class AuthDto {
  private String login;
  private String pass;
}
