/*
 * Shows the user's grade book one term per page. The presenter fetches grades; on success they are
 * cached and drawn starting at the last term, and on failure a cached copy is shown once and the
 * fetch is retried after a delay. termOnScreenNum is a 1-based term number that indexes the grade
 * book's term lists. The left and right buttons move it, while checkPageAvailability dims the
 * button at either end. Callbacks that arrive after the fragment's UI is gone are dropped.
 */
package ru.quabevel.app.services.fragments.grade_book;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.logging.Logger;

import lombok.NonNull;
import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.services.fragments.grade_book.model.GradeBook;
import ru.quabevel.app.services.fragments.grade_book.model.Mark;
import ru.quabevel.app.storage.StorageService;
import ru.quabevel.app.utils.view.ViewUtils;

public class GradeBookFragment extends Fragment {
    private static final Logger log = Logger.getLogger(GradeBookFragment.class.getName());

    Button nextTerm;
    Button prevTerm;

    /**
     * 1-based number of the term on screen; term n is list index n-1, and showGrades starts it at
     * the last term.
     */
    private int termOnScreenNum;
    private GradeBook gradeBook;
    private TextView termName;
    private TableLayout gradesTable;
    /**
     * Set on the first failed fetch so the error toast and the cached redraw happen only once per
     * fragment instance, even when no cached copy exists.
     */
    private boolean isCachedGradesShow;
    private View noData;
    private View loadCircle;
    private ScrollView mainScroll;
    private GradeBookPresenter presenter;

    private final  StorageService storageService = GasuApp.getGlobalStorageService();

    public static GradeBookFragment newInstance() {
        return new GradeBookFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grade_book_fragment, container, false);
        gradesTable = view.findViewById(R.id.grade_book_table);
        LinearLayout appBarLayout = view.findViewById(R.id.grade_book_lin_layout_app_bar);
        termName = appBarLayout.findViewById(R.id.grade_book_text_term);
        loadCircle = view.findViewById(R.id.grade_book_fragment_progress_indicator_circle);
        mainScroll = view.findViewById(R.id.grade_book_scroll);

        prevTerm = appBarLayout.findViewById(R.id.grade_book_button_left);
        prevTerm.setOnClickListener(view1 -> {
            openPrevTerm();
        });
        nextTerm = appBarLayout.findViewById(R.id.grade_book_button_right);
        nextTerm.setOnClickListener(view1 -> {
            openNextTerm();
        });

        // The fetch starts only after every view its callbacks touch has been bound; its result
        // comes back through onResponseSuccess or onResponseFailure.
        presenter = new GradeBookPresenter(this);
        noData = view.findViewById(R.id.grade_book_lin_layout_no_data);
        presenter.fetchGradeBook(requireContext());
        return view;
    }

    public void setNoGradeBook() {
        loadCircle.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    /**
     * The null check blocks clicks before any grade book is loaded; the upper bound relies on
     * checkPageAvailability having made the right button unclickable at the last term.
     */
    private void openNextTerm() {
        if (gradeBook == null) {
            return;
        }
        termOnScreenNum++;
        showGradesForTerm(termOnScreenNum);
    }

    private void openPrevTerm() {
        if (gradeBook == null) {
            return;
        }
        termOnScreenNum--;
        showGradesForTerm(termOnScreenNum);
    }

    /**
     * Example with three terms: term 1 dims left and enables right, term 2 enables both, and term
     * 3 dims right. With one term both are dimmed, since 1 < 1 is false.
     */
    private void checkPageAvailability() {
        if (termOnScreenNum <= 1) {
            setButtonEnabled(prevTerm, false);
            // a single term leaves nothing to go forward to
            setButtonEnabled(nextTerm, termOnScreenNum < gradeBook.getGrades().size());
            return;
        }
        if (termOnScreenNum >= gradeBook.getGrades().size()) {
            setButtonEnabled(nextTerm, false);
            setButtonEnabled(prevTerm, true);
            return;
        }
        setButtonEnabled(prevTerm, true);
        setButtonEnabled(nextTerm, true);
    }

    /**
     * Disabling dims the button to half opacity and turns off clicks; the click listener itself
     * stays attached.
     */
    private void setButtonEnabled(Button button, boolean enabled) {
        if (!enabled) {
            button.setAlpha(.5f);
            button.setClickable(false);
            return;
        }
        button.setAlpha(1f);
        button.setClickable(true);
    }

    @SuppressLint("SetTextI18n")
    private void showGradesForTerm(int term) {
        // term is 1-based, so term 1 reads list index 0.
        List<Mark> marks = gradeBook.getGrades().get(term - 1);
        // Clearing also removes the header row, so it is inflated again before the mark rows are
        // added.
        gradesTable.removeAllViews();
        //noinspection SpellCheckingInspection
        termName.setText(String.format("%s %d", getResources().getString(R.string.term), term));
        View titleRow = getLayoutInflater().inflate(R.layout.grade_table_title, null);
        gradesTable.addView(titleRow);
        for (Mark mark : marks) {
            addRow(mark);
        }
        checkPageAvailability();
    }

    private void addRow(Mark mark) {
        View rowItem = getLayoutInflater().inflate(R.layout.grade_book_table_row, null);
        ((TextView)rowItem.findViewById(R.id.grade_book_row_text_subject)).setText(mark.getSubjectName());
        ((TextView)rowItem.findViewById(R.id.grade_book_row_text_teacher)).setText(mark.getTeacherName());
        ((TextView)rowItem.findViewById(R.id.grade_book_row_text_mark)).setText(shortenMarkString(mark.getGrade()));
        gradesTable.addView(rowItem);
    }

    /**
     * Only the one long mark name is replaced by its short form; every other grade text is shown
     * as received.
     */
    private String shortenMarkString(String mark) {
        // A mark not graded yet shows nothing.
        if (mark == null) return "";
        switch (mark) {
            case "Удовлетворительно":
                mark = "Удовл.";
                break;
        }
        return mark;
    }

    public void onResponseFailure() {
        // Network callbacks can arrive after the fragment's UI is gone, and are ignored then.
        if (!ViewUtils.isFragmentUIActive(this)) {
            return;
        }

        // The cached copy may be null; in that case the loading indicator stays and only the retry
        // runs.
        if (!isCachedGradesShow) {
            UIManager.toastShort(getActivity(), getString(R.string.error_getting_grades));
            gradeBook = getCachedGradeBook();
            isCachedGradesShow = true;
            if (gradeBook != null) {
                showGrades(gradeBook);
            }
        }
        // A retry is scheduled after every failure, so fetching repeats every REPEAT_REQUEST_DELAY
        // until one succeeds; the inner check skips the fetch if the UI has gone in the meantime.
        UIManager.asyncWithDelay(() -> {
            if (!ViewUtils.isFragmentUIActive(this)) {
                return;
            }
            presenter.fetchGradeBook(requireContext());
        }, UIManager.REPEAT_REQUEST_DELAY);
    }

    /**
     * Reads the GRADE_BOOK storage key that cacheGradeBook writes, which holds the last non-empty
     * grade book.
     */
    private GradeBook getCachedGradeBook() {
        return storageService.get("GRADE_BOOK", GradeBook.class);
    }

    private void cacheGradeBook(GradeBook gradeBook) {
        storageService.put("GRADE_BOOK", gradeBook);
    }

    public void onResponseSuccess(GradeBook gradeBook) {
        if (!ViewUtils.isFragmentUIActive(this)) {
            return;
        }

        // An empty response, or one without grades, is not cached, so an earlier non-empty copy
        // stays in storage.
        if (gradeBook.getGrades() == null || gradeBook.getGrades().isEmpty()) {
            setNoGradeBook();
            return;
        }

        // Cached before drawing so that a later failed fetch can fall back to this copy.
        cacheGradeBook(gradeBook);
        showGrades(gradeBook);
    }

    private void showGrades(GradeBook gradeBook) {
        loadCircle.setVisibility(View.GONE);
        mainScroll.setVisibility(View.VISIBLE);
        this.gradeBook = gradeBook;
        // Opens on the last term: with four terms, termOnScreenNum becomes 4 and list index 3 is
        // drawn.
        this.termOnScreenNum = gradeBook.getGrades().size();
        showGradesForTerm(termOnScreenNum);
    }
}
