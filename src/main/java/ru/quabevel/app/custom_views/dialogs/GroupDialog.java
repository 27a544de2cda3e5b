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
import ru.quabevel.app.model.UserGroup;

/**
 * Lets the user pick one of the offered user groups. A pick is passed to the callback, then the
 * dialog closes.
 */
public class GroupDialog extends AlertDialog {

    private final Consumer<UserGroup> callback;
    private final UserGroup[] groups;
    private final Map<UserGroup, Button> userGroupButtonMap = new HashMap<>();

    public GroupDialog(@NonNull Activity activity, UserGroup[] groups, Consumer<UserGroup> callback) {
        super(activity);
        this.groups = groups;
        this.callback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_dialog);
        Window window = getWindow();
        // Transparent window background, so only what the group_dialog layout draws is visible.
        if (window != null) window.setBackgroundDrawableResource(R.drawable.transparent_drawable);

        Button studentButton = findViewById(R.id.studentButton);
        Button teacherButton = findViewById(R.id.teacherButton);
        Button graduateButton = findViewById(R.id.graduateButton);
        Button employeeButton = findViewById(R.id.employeeButton);

        userGroupButtonMap.put(UserGroup.STUDENT, studentButton);
        userGroupButtonMap.put(UserGroup.TEACHER, teacherButton);
        userGroupButtonMap.put(UserGroup.GRADUATE, graduateButton);
        userGroupButtonMap.put(UserGroup.EMPLOYEE, employeeButton);

        // Must run after the map is filled, since it only walks the buttons already in the map.
        updateButtons(groups);

        studentButton.setOnClickListener(v -> selectButton(UserGroup.STUDENT));
        teacherButton.setOnClickListener(v -> selectButton(UserGroup.TEACHER));
        graduateButton.setOnClickListener(v -> selectButton(UserGroup.GRADUATE));
        employeeButton.setOnClickListener(v -> selectButton(UserGroup.EMPLOYEE));
    }

    private void selectButton(UserGroup group) {
        // The callback runs before dismiss, and a null callback would throw on the first click.
        callback.accept(group);
        dismiss();
    }

    // Shows only the buttons of the offered groups
    private void updateButtons(UserGroup[] groups) {
        // The EnumSet drops duplicate groups, and an empty array hides all four buttons. A null
        // array or a null element throws here.
        EnumSet<UserGroup> set = EnumSet.noneOf(UserGroup.class);
        Collections.addAll(set, groups);

        for (Map.Entry<UserGroup, Button> userGroupButtonEntry : userGroupButtonMap.entrySet()) {
            if (!set.contains(userGroupButtonEntry.getKey())) {
                userGroupButtonEntry.getValue().setVisibility(View.GONE);
            } else {
                userGroupButtonEntry.getValue().setVisibility(View.VISIBLE);
            }
        }
    }
}
