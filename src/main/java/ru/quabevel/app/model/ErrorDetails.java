/*
 * Holds four package-private error fields, with no accessors or constructor declared.
 */
package ru.quabevel.app.model;

public class ErrorDetails {

    String devExceptionCode;
    String stack;
    String message;
    String path;

}
