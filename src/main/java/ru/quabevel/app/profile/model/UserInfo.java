/*
 * Lombok data holder for profile entries as student, teacher and worker arrays of string maps.
 */
package ru.quabevel.app.profile.model;

import java.util.Map;

import lombok.Data;

@Data
public class UserInfo {

    private Map<String, String>[] student;
    private Map<String, String>[] teacher;
    private Map<String, String>[] worker;

}
