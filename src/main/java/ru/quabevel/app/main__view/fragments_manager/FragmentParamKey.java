/*
 * Keys of the string parameter map that IGetFragmentWithParams implementations read.
 */
package ru.quabevel.app.main__view.fragments_manager;

public enum FragmentParamKey {
    SCHEDULE_ID, SCHEDULE_TYPE, EMPLOYEE_ID
}
