/*
 * A dialog that lets the user pick one user group from those offered. It is constructed with the
 * groups to show and a callback. onCreate loads the group_dialog layout and maps four UserType
 * values to their buttons, then hides the buttons of groups not offered. A click passes the chosen
 * group to the callback and closes the dialog.
 */
package ru.quabevel.app.custom_views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import ru.quabevel.app.R;
import ru.quabevel.app.model.UserType;

public class GroupDialog extends AlertDialog {

    /**
     * Receives the chosen group.
     */
    private final Consumer<UserType> callback;
    private final UserType[] groups;
    /**
     * Filled in onCreate with one entry each for STUDENT, TEACHER, GRADUATE and EMPLOYEE.
     * updateButtons walks it to set visibility.
     */
    private final Map<UserType, Button> userGroupButtonMap = new HashMap<>();

    /**
     * The groups array is stored as given and read only in onCreate.
     */
    public GroupDialog(@NonNull Activity activity, UserType[] groups, Consumer<UserType> callback) {
        super(activity);
        this.groups = groups;
        this.callback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this layout replaces the content AlertDialog installs, and
        // the findViewById calls below search its views.
        setContentView(R.layout.group_dialog);
        Window window = getWindow();
        // Only the layout's own drawing stays visible because the window background is
        // transparent.
        if (window != null) window.setBackgroundDrawableResource(R.drawable.transparent_drawable);

        Button studentButton = findViewById(R.id.studentButton);
        Button teacherButton = findViewById(R.id.teacherButton);
        Button graduateButton = findViewById(R.id.graduateButton);
        Button employeeButton = findViewById(R.id.employeeButton);

        userGroupButtonMap.put(UserType.STUDENT, studentButton);
        userGroupButtonMap.put(UserType.TEACHER, teacherButton);
        userGroupButtonMap.put(UserType.GRADUATE, graduateButton);
        userGroupButtonMap.put(UserType.EMPLOYEE, employeeButton);

        // Must run after the map is filled; with an empty map no button would change.
        updateButtons(groups);

        studentButton.setOnClickListener(v -> selectButton(UserType.STUDENT));
        teacherButton.setOnClickListener(v -> selectButton(UserType.TEACHER));
        graduateButton.setOnClickListener(v -> selectButton(UserType.GRADUATE));
        employeeButton.setOnClickListener(v -> selectButton(UserType.EMPLOYEE));
    }

    /**
     * The callback runs while the dialog is still showing; dismissal follows right after.
     */
    private void selectButton(UserType group) {
        callback.accept(group);
        dismiss();
    }

    // Shows only the buttons of the offered groups
    private void updateButtons(UserType[] groups) {
        // Duplicates in groups collapse into one entry, and an empty array hides all four buttons.
        // For example, {STUDENT, TEACHER} leaves GRADUATE and EMPLOYEE hidden.
        EnumSet<UserType> set = EnumSet.noneOf(UserType.class);
        Collections.addAll(set, groups);

        for (Map.Entry<UserType, Button> userGroupButtonEntry : userGroupButtonMap.entrySet()) {
            if (!set.contains(userGroupButtonEntry.getKey())) {
                // GONE removes the button from the layout, so the remaining buttons take up its
                // space.
                userGroupButtonEntry.getValue().setVisibility(View.GONE);
            } else {
                userGroupButtonEntry.getValue().setVisibility(View.VISIBLE);
            }
        }
    }
}
