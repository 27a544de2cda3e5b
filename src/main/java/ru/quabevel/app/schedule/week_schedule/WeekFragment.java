/*
 * Child fragment that shows one week's schedule as a stack of day cards, one per row of the
 * schedule's lesson table, and scrolls to the card for the shown date. When its view is created it
 * requests the schedule through ScheduleFragmentPresenter, passing the parent ScheduleFragment's
 * id and filter when that parent holds a custom schedule. Rendering is driven by a
 * ScheduleMutableLiveData shared through the parent's ViewModelProvider: each non-null value sets
 * the app bar title and rebuilds the cards. Successful responses are stored under "SCHEDULE".
 * After a failure the stored copy is posted once as a fallback, and the same request is scheduled
 * again after a delay.
 */
package ru.quabevel.app.schedule.week_schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.logging.Logger;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.schedule.ScheduleFragment;
import ru.quabevel.app.schedule.ScheduleFragmentPresenter;
import ru.quabevel.app.schedule.model.Lesson;
import ru.quabevel.app.schedule.model.ScheduleType;
import ru.quabevel.app.schedule.model.WeekSchedule;
import ru.quabevel.app.schedule.network.IScheduleResponseListener;
import ru.quabevel.app.schedule.network.ScheduleDto;
import ru.quabevel.app.schedule.week_schedule.bottom_sheet.LessonDescriptionBottomSheet;
import ru.quabevel.app.schedule.week_schedule.utils.ScheduleMutableLiveData;
import ru.quabevel.app.storage.StorageService;
import ru.quabevel.app.utils.view.ViewUtils;

public class WeekFragment extends Fragment implements IScheduleResponseListener {
    private static final Logger log = Logger.getLogger(WeekFragment.class.getName());
    /**
     * Storage shared with the rest of the app. Both the success path and the fallback read use the
     * key "SCHEDULE", so the two must stay in sync.
     */
    private final StorageService storageService = GasuApp.getGlobalStorageService();
    public static final int NUM_OF_WEEK_DAYS = 7;
    private View circleLoad;
    /**
     * Becomes true once a cached schedule has been posted after a failure, so later failures
     * neither toast nor post the cache again. It is reset every time a new view is created.
     */
    private boolean isCachedScheduleShown;
    private LinearLayout scheduleContainer;
    private ScheduleFragmentPresenter presenter;
    private ScheduleMutableLiveData liveData;
    private DayCardInflater dayCardInflater;
    private ScheduleFragment scheduleFragment;

    public static WeekFragment newInstance() {
        return new WeekFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_child_fragment, container, false);
        isCachedScheduleShown = false;
        scheduleContainer = view.findViewById(R.id.lin_layout_container);
        // The parent must be a ScheduleFragment, or this cast throws ClassCastException.
        scheduleFragment = (ScheduleFragment) getParentFragment();
        circleLoad = view.findViewById(R.id.schedule_child_fragment_progress_indicator_circle);
        // Scoping the model to the parent lets the parent and this fragment share one schedule
        // value. Observing with the view lifecycle owner stops delivery once this view is
        // destroyed.
        liveData = new ViewModelProvider(requireParentFragment()).get(ScheduleMutableLiveData.class);
        liveData.getSchedule().observe(getViewLifecycleOwner(),
                schedule -> {
            if (schedule == null) return;
            this.showScheduleChangeAppBar(schedule.getSchedule(), schedule.getLocalDate());
        });
        dayCardInflater = new DayCardInflater(requireContext(), this);
        presenter = new ScheduleFragmentPresenter(this);
        // The request is built for today. Its date travels inside the dto, and the failure path
        // reuses that date when it posts the cached schedule.
        LocalDate today = LocalDate.now();
        ScheduleDto.Date date = new ScheduleDto.Date(today);
        ScheduleDto dto;
        if (scheduleFragment.isCustomSchedule()){
            String id = scheduleFragment.getScheduleId();
            ScheduleType filter = scheduleFragment.getFilter();
            dto = new ScheduleDto(date, id, filter);
        } else {
            dto = new ScheduleDto(date);
        }
        presenter.fetchSchedule(dto, getContext(), scheduleFragment.isCustomSchedule(), requireParentFragment());
        return view;
    }

    @Override
    public void onResponseSuccess(WeekSchedule schedule, LocalDate date) {
        // Once the parent's UI is inactive, the response is dropped. This success path only stores
        // the schedule; it does not post to liveData itself.
        if (!ViewUtils.isFragmentUIActive(scheduleFragment)) return;
        storageService.put("SCHEDULE", schedule);
    }

    @Override
    public void onResponseFailure(ScheduleDto failedDto) {
        if (!ViewUtils.isFragmentUIActive(scheduleFragment)) return;
        // If no cache exists, the flag stays false, so each later failure shows the toast again
        // and retries the cache lookup.
        if (!isCachedScheduleShown) {
            WeekSchedule localSchedule = getCachedSchedule();
            UIManager.toastShort(getActivity(), getString(R.string.error_getting_schedule_toast));
            if (localSchedule != null) {
                isCachedScheduleShown = true;
                liveData.postSchedule(localSchedule, failedDto.getDate().getLocalDate());
            }
        }
        // The retry reuses the same failed dto. It is skipped once the UI is inactive, or once
        // onDestroy has cleared presenter, and that ends the chain of retries.
        UIManager.asyncWithDelay(() -> {
            if (!ViewUtils.isFragmentUIActive(scheduleFragment) || presenter == null) return;
            presenter.fetchSchedule(failedDto, getContext(), scheduleFragment.isCustomSchedule(), requireParentFragment());
        }, UIManager.REPEAT_REQUEST_DELAY);
    }

    public void showScheduleChangeAppBar(WeekSchedule schedule, LocalDate date) {
        // LiveData can deliver while the fragment is detached. Without this check, getActivity
        // could be null when it is cast and used.
        if (!isAdded()) return;
        ((MainActivity) getActivity()).setAppBarTitle(schedule.getScheduleName());
        showScheduleOnDate(date, schedule);
        scheduleFragment.changeAppBarOnScheduleFetched(schedule);
    }

    private WeekSchedule getCachedSchedule() {
        Type type = new TypeToken<WeekSchedule>() {}.getType();
        return storageService.get("SCHEDULE", type);
    }

    /**
     * Removing the old cards first keeps repeated posts from stacking duplicate day cards.
     */
    private void showScheduleOnDate(LocalDate date, WeekSchedule schedule) {
        scheduleContainer.removeAllViews();
        circleLoad.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Rows are counted from 1, like DayOfWeek values (Monday is 1). Row n gets date plus (n -
        // currentDay) days. For a Wednesday date (3), row 1 gets date minus 2 days and row 3 is
        // marked as today's card.
        int currentDay = date.getDayOfWeek().getValue();
        int day = 0;
        Lesson[][] lessons = schedule.getSchedule().getLessonsList();
        View todayCard = null;
        for (Lesson[] dayLessons : lessons) {
            ++day;
            View dayCard = inflater.inflate(R.layout.day_schedule, scheduleContainer, false);
            LocalDate dayDate = date.plusDays(day - currentDay);
            dayCardInflater.inflateDayCard(Arrays.asList(dayLessons), dayDate, schedule.getWeekNumber(), inflater, dayCard);
            scheduleContainer.addView(dayCard);
            if (day == currentDay) {
                todayCard = dayCard;
            }
        }
        // The container's direct parent in the layout must be a ScrollView, or this cast throws.
        ScrollView scrollView = (ScrollView) scheduleContainer.getParent();
        if (todayCard != null) {
            View finalTodayCard = todayCard;
            // The card's top offset is read inside the deferred task, not here, because a freshly
            // added view has no position until a layout pass has run.
            UIManager.async(() -> scrollView.smoothScrollTo(0, finalTodayCard.getTop()));
        }
    }

    /**
     * Called from lesson-card clicks. createBottomSheet has to run before show, since show uses
     * the behavior that createBottomSheet fetches.
     */
    public void showBottomSheet(Lesson lesson, LocalDate date) {
        LessonDescriptionBottomSheet sheet = new LessonDescriptionBottomSheet(
                requireContext(),
                lesson,
                date,
                getViewLifecycleOwner(),
                (MainActivity) getActivity()
        );
        sheet.createBottomSheet();
        sheet.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter makes any retry still pending from onResponseFailure return
        // without issuing a request.
        presenter = null;
    }
}
