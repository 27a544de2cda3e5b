package ru.quabevel.app.schedule.week_schedule.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.time.LocalDate;

import ru.quabevel.app.schedule.model.CurrentSchedule;
import ru.quabevel.app.schedule.model.WeekSchedule;

/**
 * A ViewModel for holding and managing the current schedule data.
 * This class encapsulates a {@link MutableLiveData} instance to allow observing changes to the schedule.
 */
public class ScheduleMutableLiveData extends ViewModel {

    /**
     * Private and exposed only as LiveData, so observers can read it but only postSchedule changes
     * the value.
     */
    private final MutableLiveData<CurrentSchedule> scheduleLiveData = new MutableLiveData<>();

    public LiveData<CurrentSchedule> getSchedule() {
        return scheduleLiveData;
    }

    /**
     * Posts a new schedule to the LiveData.
     * This method creates a {@link CurrentSchedule} instance with the current week schedule and date.
     *
     * @param currentWeekSchedule The current week's schedule to be posted.
     * @param currentDate         The current date for which the schedule is relevant.
     */
    public void postSchedule(WeekSchedule currentWeekSchedule, LocalDate currentDate) {
        // postValue may be called from any thread. If several posts happen before the main thread
        // runs, observers receive only the last one.
        scheduleLiveData.postValue(new CurrentSchedule(currentWeekSchedule, currentDate));
    }
}
