package ru.quabevel.app.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.EditTextCustomView;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.User;
import ru.quabevel.app.search.model.Group;
import ru.quabevel.app.search.model.SearchEmployee;
import ru.quabevel.app.search.model.SearchEmployeeSchedule;
import ru.quabevel.app.search.model.SearchResults;
import ru.quabevel.app.search.model.StudyRoom;
import ru.quabevel.app.search.recycler_view.OnItemClickListener;
import ru.quabevel.app.search.recycler_view.SearchItem;
import ru.quabevel.app.search.recycler_view.SearchListAdapter;
import ru.quabevel.app.utils.view.ViewUtils;

/**
 * The {@code SearchFragment} class represents the main search interface within the application.
 * It provides functionality for dynamic search queries, displaying results, managing filters,
 * and interacting with backend services via a presenter pattern.
 *
 * <p>Key features include:</p>
 * <ul>
 *     <li>A search input field with a clear button.</li>
 *     <li>Real-time search suggestions with delayed query execution.</li>
 *     <li>A result list with item click handling.</li>
 *     <li>Filter buttons dynamically enabled or disabled based on user role or search results.</li>
 * </ul>
 *
 */
public class SearchFragment extends Fragment implements OnItemClickListener {

    Button dateButton;
    Button disciplineButton;
    Button studentButton;
    Button teacherButton;
    Button groupButton;
    Button locationButton;
    private View fragmentView;
    private SearchListAdapter adapter;
    private RecyclerView recyclerView;
    private EditTextCustomView editTextCustomView;
    private SearchFragmentPresenter presenter;
    /**
     * Rebuilt from the displayed items each time results arrive; see setAvailableFilters.
     */
    private Set<Filters> availableFilters = new HashSet<>();
    /**
     * ALL means no filtering, and every new result set resets to it.
     */
    private Filters activeFilter = Filters.ALL;

    /**
     * Bound to the main looper, so delayed searches run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last scheduled search. It is cancelled before a new one is posted.
     */
    private Runnable searchRunnable;
    /**
     * Read from storage in onCreateView. prepareFilters and populateSearchResults call isGuest()
     * on it.
     */
    private User user;
    InputMethodManager inputMethodManager;

    /**
     * Factory method for creating a new instance of {@code SearchFragment}.
     *
     * @return a new instance of {@code SearchFragment}.
     */
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Called when the fragment is being created.
     * Initializes the presenter for managing fragment logic.
     *
     * @param savedInstanceState saved state of the fragment, if any.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter's constructor only stores this fragment and creates a HistoryManager, so
        // no context or view is needed yet.
        presenter = new SearchFragmentPresenter(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Called to create and return the fragment's view hierarchy.
     * Sets up interactions and initializes views.
     *
     * @param inflater           layout inflater to inflate the fragment's view.
     * @param container          parent view group where the fragment's UI is attached.
     * @param savedInstanceState saved state of the fragment, if any.
     * @return the root view of the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        fragmentView = inflater.inflate(R.layout.search_fragment, container, false);
        editTextCustomView = fragmentView.findViewById(R.id.search_input_edit_text);
        Button cancelButton = fragmentView.findViewById(R.id.cancelButton);
        // The erase button belongs to the custom input view, so it is looked up there rather than
        // in the fragment root.
        Button eraseButton = editTextCustomView.findViewById(R.id.eraseButton);

        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Order matters. Clearing focus hides the erase button through the focus listener.
        // Clearing the text fires afterTextChanged, which shows history and cancels any pending
        // search before the back press.
        cancelButton.setOnClickListener(view -> {
            editTextCustomView.getEditText().clearFocus();
            editTextCustomView.getEditText().setText("");
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only while the view still has a window token.
            if (imm != null && fragmentView.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(fragmentView.getWindowToken(), 0);
            }
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        });

        // Устанавливаем видимость в зависимости от наличия фокуса
        editTextCustomView.getEditText().setOnFocusChangeListener((v, hasFocus) -> eraseButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE)
        );

        // получаем сохраненного юзера для того чтобы определить может ли он использовать фильтры
        user = GasuApp.getGlobalStorageService().get("USER", User.class);

        editTextCustomView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Не используется
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Не используется
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                // An empty query switches back to history and still falls through, so
                // doDelayedSearch cancels a pending search. Nothing new is posted because the
                // length is 0.
                if (query.isEmpty()) {
                    updateSearchWithHistory();
                }

                // Задержка для выполнения поиска с фильтрами
                int searchDelay = 500;
                // Every change restarts the 500 ms timer, so typing "abcd" quickly sends one
                // request for "abcd", 500 ms after the last key. Queries of two characters or
                // fewer are never sent.
                doDelayedSearch(query, searchDelay);
            }
        });

        // Starts in history mode. The history branch of updateSearch does not touch the filter
        // buttons, so they need not be looked up yet.
        initializeSearchList();
        // Needs user, which is loaded above. For a guest no filter listeners are attached.
        prepareFilters();

        // The focus listener is already set, so focusing here also shows the erase button. The
        // keyboard is requested only if focus was taken.
        if (inputMethodManager != null && editTextCustomView.getEditText().requestFocus()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search still waiting out its delay goes with the view; a new view starts in history.
        handler.removeCallbacks(searchRunnable);
    }

    /**
     * Initializes the search results list and attaches the adapter to the RecyclerView.
     */
    private void initializeSearchList() {
        // Загрузка кэшированного списка запросов (истории)
        ArrayList<SearchItem> searchItems = presenter.historyManager.getHistory();

        // Initializing list Adapter
        adapter = new SearchListAdapter(getContext(), searchItems, true);
        // This fragment handles both row clicks and delete-button clicks.
        adapter.setOnItemClickListener(this); // Устанавливаем listener для кнопки удаления

        // Устанавливаем обработчик кликов на кнопку "Очистить" для полной очистки списка
        Button clearButton = fragmentView.findViewById(R.id.search_list_btn_clear);
        // Storage is cleared first so that updateSearchWithHistory reads an empty history and
        // shows the empty state.
        clearButton.setOnClickListener(v -> {
            presenter.historyManager.clearHistory();  // Обнуляем список в истории
            updateSearchWithHistory();                // Обновляем отображение списка
            adapter.clearItemList();                  // Очищаем адаптер
        });

        // выбираем лэйаут для списка
        recyclerView = fragmentView.findViewById(R.id.search_list_recycler_view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);
        updateSearch(searchItems, true);
    }

    /**
     * Handles the action when a delete button in a list item is clicked.
     *
     * @param searchItem     the item to be deleted.
     * @param isHistoryState indicates whether the list is in history mode.
     */
    @Override
    public void onItemActionButtonClick(SearchItem searchItem, boolean isHistoryState) {
        // Only history rows can be deleted. The action is ignored in results mode.
        if (isHistoryState) {
            // Находим позицию элемента в адаптере
            int itemPosition = adapter.getItemPosition(searchItem);
            // -1 means the item is not in the adapter. The adapter shows the stored history
            // reversed (newest first), so the storage index counts from the other end.
            if (itemPosition != -1) {
                // Удаляем запись из истории
                presenter.historyManager.removeHistoryEntry(adapter.getItemCount() - 1 - itemPosition);
                // Удаляем элемент из адаптера
                adapter.removeItem(itemPosition);

                // Если список опустел, показываем пустое состояние истории
                if (adapter.getItemList().isEmpty()) {
                    // A non-empty list has already lost its row in the adapter. Only the switch to
                    // the empty text needs a full update.
                    updateSearch(adapter.getItemList(), isHistoryState);
                }
            }
        }
    }

    /**
     * Handles the action when an item in the list is clicked.
     *
     * @param searchItem     the clicked item.
     * @param isHistoryState indicates whether the list is in history mode.
     */
    @Override
    public void onItemClick(SearchItem searchItem, boolean isHistoryState) {
        // клик по результату поиска (не из истории) сначала сохраняется в историю
        if (isHistoryState) {
            // History rows are not re-added, so their order in history stays unchanged.
            // getExtraData() must be non-null here.
            searchItem.getExtraData().onClick(this);
        } else {
            // An entry that is already in history moves to the newest position.
            presenter.historyManager.addItemToHistory(searchItem);
            searchItem.getExtraData().onClick(this);
        }
    }

    /* -------------------- Search results -------------------- */

    /**
     * Updates the search list with new data and adjusts the UI based on whether the list is in history mode.
     *
     * @param list        the list of search items to display.
     * @param isHistory   indicates if the list is in history mode.
     */
    private void updateSearch(List<SearchItem> list, boolean isHistory) {
        TextView label = fragmentView.findViewById(R.id.search_list_text_label);
        View filtersPlaceholder = fragmentView.findViewById(R.id.search_fragment_layout_filters);
        Button clearDataBtn = fragmentView.findViewById(R.id.search_list_btn_clear);

        // The clear-all button exists only in history mode.
        clearDataBtn.setVisibility(isHistory ? View.VISIBLE : View.GONE);

        // Управляем видимостью списка и текста
        View searchListView = fragmentView.findViewById(R.id.search_fragment_include_search_list);
        TextView emptyTextView = fragmentView.findViewById(R.id.search_fragment_text_list_empty);
        // An empty list hides the list and shows the empty text, whose wording is set by the mode
        // below.
        if (list.isEmpty()) {
            searchListView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            searchListView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }
        if (isHistory) {
            label.setText(R.string.latest_queries);  // Устанавливаем заголовок для истории
            emptyTextView.setText(R.string.history_empty_text);
            filtersPlaceholder.setVisibility(View.GONE);
        } else {
            // Each new result set starts unfiltered, with button tints matching ALL.
            resetActiveFilter();  // Сбрасываем фильтр
            updateFilterButtonColors();  // Обновляем цвета кнопок
            filtersPlaceholder.setVisibility(View.VISIBLE);
            label.setText(requireContext().getString(R.string.all_results)); // Устанавливаем заголовок для результатов
            emptyTextView.setText(R.string.search_no_results);
        }

        adapter.updateList(list, isHistory);
    }

    /**
     * Updates the displayed items in the list based on the active filter.
     */
    private void updateSearchFilters() {
        TextView label = fragmentView.findViewById(R.id.search_list_text_label);
        // This default is kept if the switch matches no case.
        String labelText = getString(R.string.all_results);  // Инициализация по умолчанию

        // Устанавливаем отображение названия фильтра на основе активного фильтра
        switch (activeFilter) {
            case STUDENT:
                labelText = getString(R.string.students);
                break;
            case DATE:
                labelText = getString(R.string.schedules);
                break;
            case GROUP:
                labelText = getString(R.string.groups);
                break;
            case TEACHER:
                labelText = getString(R.string.teachers);
                break;
            case LOCATION:
                labelText = getString(R.string.locations);
                break;
            case DISCIPLINE:
                labelText = getString(R.string.subjects);
                break;
            case ALL:
                labelText = getString(R.string.all_results);
                break;
        }

        label.setText(labelText);  // Обновляем текст заголовка

        // Получаем текущий список элементов из адаптера
        List<SearchItem> currentList = adapter.getItemList();

        // Пробегаем каждый элемент в списке и изменяем их отображение в зависимости от активного фильтра
        for (SearchItem item : currentList) {
            // Сравниваем фильтр каждого элемента с активным фильтром
            Filters itemFilter = item.getExtraData().getFilter();

            // Если активный фильтр ALL или имеет совпадение с фильтром item, то показываем элемент
            boolean shouldDisplay = activeFilter == Filters.ALL || itemFilter == activeFilter;
            // Items are only flagged, not removed, so choosing another filter or ALL shows them
            // again from the same list.
            item.setDisplayed(shouldDisplay);  // Меняем видимость на основе фильтра
        }

        // Обновляем адаптер с учетом активного фильтра
        adapter.updateList(currentList, false);  // Отправляем обновленный список
    }

    /**
     * Updates the search results with the history list.
     */
    private void updateSearchWithHistory() {
        // Устанавливаем исходный список из кэшированной истории
        updateSearch(presenter.historyManager.getHistory(), true);
    }

    /* --------------------  Extracting data from results -------------------- */

    /**
     * Whether results for this query still belong on screen: the screen is up and its field still
     * holds the query. Results of an older query, or of one cleared since, are not shown.
     */
    public boolean isCurrentQuery(String query) {
        return ViewUtils.isFragmentUIActive(this)
                && query.equals(editTextCustomView.getEditText().getText().toString());
    }

    /**
     * Populates the search results from the provided {@link SearchResults}.
     *
     * @param searchResults the results containing employees, groups, and study rooms.
     */
    public void populateSearchResults(SearchResults searchResults) {
        // Подготовка списка для добавления элементов
        List<SearchItem> itemList = new ArrayList<>();

        // Добавление сотрудников
        for (SearchEmployee employee : searchResults.getFacesEmployees()) {
            // Создание SearchItem для сотрудников и добавление его в список
            itemList.add(new SearchItem(
                    employee.getName(),
                    getString(R.string.university_in_faces),
                    employee
            ));

            // Если пользователь НЕ гость, добавляем расписание для сотрудника
            if (!user.isGuest()) {
                //Добавление расписания сотрудника
                SearchEmployeeSchedule employeeSchedule = new SearchEmployeeSchedule();
                // A non-guest gets a second row per employee for that employee's schedule, placed
                // right after it. The employee guid becomes its id.
                employeeSchedule.setName(employee.getName());
                employeeSchedule.setId(employee.getGuid());

                itemList.add(new SearchItem(
                        employeeSchedule.getName(),
                        getString(R.string.schedule),
                        employeeSchedule
                ));
            }
        }

        // Добавление групп
        for (Group group : searchResults.getGroups()) {
            // The group's year is shown as the secondary text.
            itemList.add(new SearchItem(
                    group.getName(),
                    group.getYear(),
                    group
            ));
        }

        // Добавление аудиторий
        for (StudyRoom studyRoom : searchResults.getStudyRooms()) {
            itemList.add(new SearchItem(
                    studyRoom.getName(),
                    getString(R.string.schedule),
                    studyRoom
            ));
        }

        // Обновление списка в UI независимо от наличия данных
        updateSearch(itemList, false);
        // Must follow updateSearch, because it reads the adapter's list, which updateSearch has
        // just replaced. With no results every filter button is disabled.
        setAvailableFilters(); // Установка активных фильтров
    }

    /**
     * Handles API response failures by retrying the query after a delay while the fragment is visible.
     *
     * @param searchQuery the query that encountered the failure.
     */
    public void onResponseFailure(String searchQuery) {
        // No retry is made while hidden. The check is repeated after the 5000 ms delay because the
        // fragment may have been hidden meanwhile. Each further failure schedules another attempt
        // with the same query.
        if (!isVisible()) {
            return;
        }
        UIManager.asyncWithDelay(() -> {
            if (isVisible()) {
                presenter.fetchSearchResults(searchQuery);
            }
        }, UIManager.REPEAT_REQUEST_DELAY);
    }

    /* -------------------- Filters  -------------------- */

    /**
     * Prepares the filter buttons by assigning click listeners and initializing their states.
     */
    private void prepareFilters() {
        // Buttons are looked up for guests too, because availability and tint updates use them
        // regardless of role.
        dateButton = fragmentView.findViewById(R.id.search_btn_date);
        disciplineButton = fragmentView.findViewById(R.id.search_btn_discipline);
        studentButton = fragmentView.findViewById(R.id.search_btn_student);
        teacherButton = fragmentView.findViewById(R.id.search_btn_teacher);
        groupButton = fragmentView.findViewById(R.id.search_btn_group);
        locationButton = fragmentView.findViewById(R.id.search_btn_location);

        // для гостевого пользователя обработчики фильтров не назначаются
        if (!user.isGuest()) {
            // Обработчики нажатий для кнопок фильтров
            dateButton.setOnClickListener(v -> onFilterButtonPressed(Filters.DATE));
            disciplineButton.setOnClickListener(v -> onFilterButtonPressed(Filters.DISCIPLINE));
            studentButton.setOnClickListener(v -> onFilterButtonPressed(Filters.STUDENT));
            teacherButton.setOnClickListener(v -> onFilterButtonPressed(Filters.TEACHER));
            groupButton.setOnClickListener(v -> onFilterButtonPressed(Filters.GROUP));
            locationButton.setOnClickListener(v -> onFilterButtonPressed(Filters.LOCATION));
        }
    }

    /**
     * Executes a search query after a delay to avoid frequent network calls.
     *
     * @param query the search query.
     * @param delay the delay in milliseconds.
     */
    private void doDelayedSearch(String query, int delay) {
        // Отменяем предыдущий отложенный поиск
        if (searchRunnable != null) {
            // Cancelling first means only the latest query within the delay window is sent.
            handler.removeCallbacks(searchRunnable);
        }

        // Выполняем отложенный поиск, только если длина запроса больше 2
        if (query.length() > 2) {
            // The lambda captures this query, so a later edit does not change what it sends.
            searchRunnable = () -> presenter.fetchSearchResults(query);
            handler.postDelayed(searchRunnable, delay);
        }
    }

    /**
     * Handles the action when a filter button is pressed. Updates the active filter state
     * and refreshes the filter button colors and search results.
     *
     * @param selectedFilter the new active filter.
     */
    private void onFilterButtonPressed(Filters selectedFilter) {
        // Если текущий фильтр отличается, новый фильтр включен
        if (activeFilter != selectedFilter) {
            // Обновляем активное состояние фильтра
            activeFilter = selectedFilter;
        } else {
            // Нажатие на уже активный фильтр сбрасывает его
            resetActiveFilter();
        }

        // Обновляем цвета кнопок после изменения активного фильтра
        updateFilterButtonColors();
        // Tints are updated before the list is refiltered. Pressing the active filter again
        // returns to ALL.
        updateSearchFilters();  // Обновляем фильтры на основе изменений
    }

    /**
     * Sets the color of a filter button based on its activation state.
     *
     * @param button    the button to style.
     * @param activated whether the button represents an active filter.
     */
    private void setFilterButtonColored(Button button, boolean activated) {
        // Every filter button in the layout must be a MaterialButton, or this cast throws
        // ClassCastException.
        MaterialButton materialButton = (MaterialButton) button;
        // A disabled button is always gray, even if it matches the active filter. Enabled buttons
        // use brick when active and beton otherwise.
        if (materialButton.isEnabled()) {
            // Если кнопка активирована, используем активный цвет, в противном случае — неактивный
            materialButton.setIconTintResource(activated ? R.color.brick : R.color.beton);
        } else {
            materialButton.setIconTintResource(R.color.interface_gray);
        }
    }

    /**
     * Resets the active filter to the default state.
     */
    private void resetActiveFilter() {
        activeFilter = Filters.ALL;
    }

    /**
     * Updates the available filters based on the current results and enables or disables corresponding buttons.
     */
    private void setAvailableFilters() {
        // Получаем список всех возможных фильтров
        EnumSet<Filters> allFilters = EnumSet.allOf(Filters.class);

        // Очищаем текущий список доступных фильтров
        availableFilters.clear();

        // Итерируемся по списку элементов в адаптере и собираем фильтры
        for (SearchItem item : adapter.getItemList()) {
            // Получаем фильтр из extraData и добавляем его в множество
            Filters filter = item.getExtraData().getFilter();
            // The set holds each filter once, however many items share it.
            availableFilters.add(filter);
        }

        // Все активные (доступные) фильтры становятся активными
        for (Filters filter : availableFilters) {
            setFilterButtonAvailability(filter, true);
        }

        // Все фильтры, которые не используются, блокируются
        allFilters.removeAll(availableFilters);
        for (Filters filter : allFilters) {
            // allFilters also contains ALL, which has no case in setFilterButtonAvailability and
            // so changes nothing.
            setFilterButtonAvailability(filter, false);
        }

        // Обновляем цвет кнопок в зависимости от активности
        updateFilterButtonColors();
    }

    /**
     * Enables or disables a specific filter button and updates its color.
     *
     * @param filter     the filter to update.
     * @param isAvailable whether the filter should be enabled.
     */
    private void setFilterButtonAvailability(Filters filter, boolean isAvailable) {
        // Filters.ALL matches no case and has no button.
        switch (filter) {
            case STUDENT:
                studentButton.setEnabled(isAvailable);
                // Disabled buttons are grayed at once. Tints of enabled buttons are left to
                // updateFilterButtonColors.
                if (!isAvailable) {
                    ((MaterialButton) studentButton).setIconTintResource(R.color.interface_gray);
                }
                break;
            case DATE:
                dateButton.setEnabled(isAvailable);
                if (!isAvailable) {
                    ((MaterialButton) dateButton).setIconTintResource(R.color.interface_gray);
                }
                break;
            case GROUP:
                groupButton.setEnabled(isAvailable);
                if (!isAvailable) {
                    ((MaterialButton) groupButton).setIconTintResource(R.color.interface_gray);
                }
                break;
            case TEACHER:
                teacherButton.setEnabled(isAvailable);
                if (!isAvailable) {
                    ((MaterialButton) teacherButton).setIconTintResource(R.color.interface_gray);
                }
                break;
            case LOCATION:
                locationButton.setEnabled(isAvailable);
                if (!isAvailable) {
                    ((MaterialButton) locationButton).setIconTintResource(R.color.interface_gray);
                }
                break;
            case DISCIPLINE:
                disciplineButton.setEnabled(isAvailable);
                if (!isAvailable) {
                    ((MaterialButton) disciplineButton).setIconTintResource(R.color.interface_gray);
                }
                break;
        }
    }

    /**
     * Updates the colors of all filter buttons based on their activation states.
     */
    private void updateFilterButtonColors() {
        // The tint depends on the enabled state set by setAvailableFilters.
        setFilterButtonColored(dateButton, activeFilter == Filters.DATE);
        setFilterButtonColored(disciplineButton, activeFilter == Filters.DISCIPLINE);
        setFilterButtonColored(studentButton, activeFilter == Filters.STUDENT);
        setFilterButtonColored(teacherButton, activeFilter == Filters.TEACHER);
        setFilterButtonColored(groupButton, activeFilter == Filters.GROUP);
        setFilterButtonColored(locationButton, activeFilter == Filters.LOCATION);
    }

}
