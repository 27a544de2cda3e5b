/*
 * Sends a week-schedule POST and routes the result to the UI. It picks custom or standard request
 * options from the isCustomSchedule flag. On success, on the UI thread, it posts the schedule into
 * a ScheduleMutableLiveData scoped to the given fragment, then notifies the listener. On failure
 * it hands the original request body back to the listener. Reauthentication reruns the whole fetch
 * with the same arguments.
 */
package ru.quabevel.app.schedule;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.time.LocalDate;
import java.util.logging.Logger;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.network.RequestOptions;
import ru.quabevel.app.schedule.model.WeekSchedule;
import ru.quabevel.app.schedule.network.CustomScheduleRequestOptions;
import ru.quabevel.app.schedule.network.IScheduleResponseListener;
import ru.quabevel.app.schedule.network.ScheduleDto;
import ru.quabevel.app.schedule.network.ScheduleRequestOptions;
import ru.quabevel.app.schedule.network.WeekScheduleDeserializer;
import ru.quabevel.app.schedule.week_schedule.utils.ScheduleMutableLiveData;
import ru.quabevel.app.utils.view.ViewUtils;

/**
 * Класс, представляющий сетевой мэп "фрагмент-презентер-сервис" для получения расписания
 */
public class ScheduleFragmentPresenter {

    private static final Logger log = Logger.getLogger(ScheduleFragmentPresenter.class.getName());

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(WeekSchedule.class, new WeekScheduleDeserializer())
            .create();

    /**
     * Receives every callback through UIManager.async, never directly from the network callback.
     */
    private final IScheduleResponseListener responseListener;

    public ScheduleFragmentPresenter(IScheduleResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * The fragment serves as the ViewModel scope, so callers that pass the same parent fragment
     * share its schedule LiveData.
     */
    public void fetchSchedule(ScheduleDto body, Context context, boolean isCustomSchedule, Fragment fragment) {
        RequestOptions options = isCustomSchedule
                ? new CustomScheduleRequestOptions(body, context)
                : new ScheduleRequestOptions(body, context);

        // The retry lambda captures all four arguments, so a rerun after reauthentication sends an
        // identical request.
        CallbackFactory.Reauthenticator reauthenticator = new CallbackFactory.Reauthenticator(context,
                () -> fetchSchedule(body, context, isCustomSchedule, fragment));

        NetworkService.postRequest(options,
                        CallbackFactory.<WeekSchedule>builder()
                                .reauthenticator(reauthenticator)
                                .onSuccess(schedule -> {
                                    // The date comes from the request body, not the response.
                                    // Listeners get the date that was asked for, for example the
                                    // day tapped in the calendar.
                                    LocalDate date = body.getDate().getLocalDate();

                                    UIManager.async(() -> {
                                        // The ViewModel is scoped to the passed fragment, so every
                                        // caller passing the same fragment shares one instance; a
                                        // fragment that has left the screen has none.
                                        if (ViewUtils.isFragmentUIActive(fragment)) {
                                            new ViewModelProvider(fragment).get(ScheduleMutableLiveData.class)
                                                    .postSchedule(schedule, date);
                                        }
                                        // posted after the LiveData's own post, so observers still run first
                                        UIManager.async(() -> responseListener.onResponseSuccess(schedule, date));
                                    });
                                })
                                .onFailure(() -> {
                                    // The body is passed back unchanged so the listener knows
                                    // which request failed.
                                    UIManager.async(() -> responseListener.onResponseFailure(body));
                                })
                                .responseType(WeekSchedule.class)
                                .build()
                                .make());
    }
}
