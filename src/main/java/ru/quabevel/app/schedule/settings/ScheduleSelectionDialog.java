/*
 * Dialog where the user picks a schedule type from ScheduleSelectionView, types a name, and then
 * either applies the choice or drops the custom schedule. Each button click creates a
 * ScheduleSelectionPresenter, which sends the PATCH request. The presenter's results come back to
 * the public methods here, which show an error text, open the schedule screen and close, or
 * resend. Each of these methods first checks isShowing, so results that arrive after the dialog is
 * closed are ignored.
 */
package ru.quabevel.app.schedule.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import lombok.Setter;
import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.EditTextCustomView;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.schedule.model.ScheduleType;
import ru.quabevel.app.utils.StringUtils;

@Setter
public class ScheduleSelectionDialog extends Dialog {
    private ScheduleSelectionView scheduleSelectionView;
    private TextView errMsg;
    private EditTextCustomView scheduleName;
    private MainActivity mainActivity;

    /**
     * The cast throws ClassCastException unless the dialog is opened from a MainActivity, which
     * onScheduleChanged needs for navigation.
     */
    public ScheduleSelectionDialog(Activity activity) {
        super(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_selection_dialog);
        scheduleSelectionView = findViewById(R.id.schedule_selection_view);
        errMsg = findViewById(R.id.schedule_selection_dialog_text_err_msg);
        scheduleName = findViewById(R.id.schedule_selection_edit_text_group_name);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.transparent_drawable);
        }
        // Setting the width to match the parent makes the dialog span the screen width instead of
        // wrapping its content.
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        Button negativeButton = findViewById(R.id.negativeButton);
        Button positiveButton = findViewById(R.id.positiveButton);
        Button dropScheduleButton = findViewById(R.id.dropCustomScheduleButton);
        negativeButton.setOnClickListener((l) -> {
            negativeButtonCallback();
        });
        positiveButton.setOnClickListener((l) -> {
            positiveButtonCallback();
        });
        dropScheduleButton.setOnClickListener((l) -> {
            dropScheduleButtonCallback();
        });
    }

    private void negativeButtonCallback() {
        dismiss();
    }

    private void positiveButtonCallback() {
        makeRequest();
    }

    private void dropScheduleButtonCallback() {
        makeDropRequest();
    }

    /**
     * The type and the text are read again on each call, so repeatRequest resends whatever the
     * fields hold at that moment.
     */
    private void makeRequest() {
        ScheduleType scheduleType = scheduleSelectionView.getSelectedScheduleType();
        String scheduleName = this.scheduleName.getEditText().getText().toString();
        // Nothing is sent until both a type and a name (not only spaces) are given.
        if (scheduleType == null || StringUtils.isEmpty(scheduleName.trim())) {
            errMsg.setVisibility(View.VISIBLE);
            errMsg.setText("Необходимо заполнить все поля");
            return;
        }
        // The server gets the name without surrounding spaces.
        scheduleName = scheduleName.trim();
        // A new presenter is made for each request; it holds only this dialog.
        ScheduleSelectionPresenter presenter = new ScheduleSelectionPresenter(this);
        presenter.changeSchedule(new ChangeScheduleDto(scheduleType.getTypeName(), scheduleName), getContext());
    }

    private void makeDropRequest() {
        ScheduleSelectionPresenter presenter = new ScheduleSelectionPresenter(this);
        presenter.dropSchedule(getContext());
    }

    public void onScheduleNotFound() {
        // Results are delivered through UIManager.async after the request finishes; checking
        // isShowing skips them once the dialog has been dismissed.
        if (!super.isShowing()) return;
        errMsg.setText("Расписание не найдено");
        errMsg.setVisibility(View.VISIBLE);
    }

    public void dropScheduleError() {
        if (!super.isShowing()) return;
        errMsg.setText("Не удалось сбросить расписание");
        errMsg.setVisibility(View.VISIBLE);
    }

    public void onScheduleChanged() {
        if (!super.isShowing()) return;
        // Replaces the screen with the schedule fragment, passing an empty argument map, before
        // the dialog closes.
        mainActivity.setFragment(FragmentType.SCHEDULE, new HashMap<>());
        dismiss();
    }

    /**
     * The presenter's reauthenticator calls this to resend a change request. A drop request is
     * retried inside the presenter instead.
     */
    public void repeatRequest() {
        if (!super.isShowing()) return;
        makeRequest();
    }
}
