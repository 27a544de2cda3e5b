/*
 * Sends the dialog's two PATCH requests through NetworkService and passes each result back to the
 * dialog through UIManager.async. Each request gets a Reauthenticator with a retry action. For a
 * change, the retry is the dialog's repeatRequest, which reads the fields again. For a drop, the
 * retry calls dropSchedule again with the same context. Any failure of a change is shown as the
 * schedule not being found.
 */
package ru.quabevel.app.schedule.settings;

import android.content.Context;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;

public class ScheduleSelectionPresenter {
    private final ScheduleSelectionDialog dialog;

    public ScheduleSelectionPresenter(ScheduleSelectionDialog dialog) {
        this.dialog = dialog;
    }

    public void changeSchedule(ChangeScheduleDto changeScheduleDto, Context context) {
        NetworkService.patchRequest(new ChangeScheduleRequestOptions(changeScheduleDto, context),
                CallbackFactory.builder()
                .reauthenticator(new CallbackFactory.Reauthenticator(context, dialog::repeatRequest))
                .onFailure(() -> UIManager.async(dialog::onScheduleNotFound))
                .onSuccess((result) -> UIManager.async(dialog::onScheduleChanged))
                .build().make());
    }

    public void dropSchedule(Context context) {
        NetworkService.patchRequest(new DropScheduleRequestOptions(context),
                CallbackFactory.builder()
                .reauthenticator(new CallbackFactory.Reauthenticator(context, () -> dropSchedule(context)))
                .onFailure(() -> UIManager.async(dialog::dropScheduleError))
                .onSuccess((result) -> UIManager.async(dialog::onScheduleChanged))
                .build().make());
    }
}
