/*
 * Filter categories a search item can belong to, with ALL among them.
 */
package ru.quabevel.app.search;

public enum Filters {
    ALL, DATE, DISCIPLINE, STUDENT, TEACHER, GROUP, LOCATION
}
