/*
 * Loads the grade book for the fragment. fetchGradeBook sends a GET request built from
 * GradeBookOptions, and each result is handed back to the fragment through UIManager.async.
 */
package ru.quabevel.app.services.fragments.grade_book;

import android.content.Context;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.User;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.services.fragments.grade_book.model.GradeBook;

public class GradeBookPresenter {
    private final GradeBookFragment gradeBookFragment;
    private final String userId;

    public GradeBookPresenter(GradeBookFragment fragment) {
        this.gradeBookFragment = fragment;
        // The stored USER entry is read once, when the presenter is built, and its id is kept for
        // the presenter's lifetime.
        User user = GasuApp.getGlobalStorageService().get("USER", User.class);
        userId = user.getUserId();
    }

    /**
     * After reauthentication the reauthenticator runs this same fetch again with the same context;
     * a failure reaches onResponseFailure, which schedules the next retry.
     */
    public void fetchGradeBook(Context context) {
        NetworkService.getRequest(new GradeBookOptions(context), CallbackFactory.<GradeBook>builder()
                .responseType(GradeBook.class)
                .reauthenticator(new CallbackFactory.Reauthenticator(context, () -> fetchGradeBook(context)))
                .onFailure(() -> UIManager.async(gradeBookFragment::onResponseFailure))
                .onSuccess(gradeBook -> {
                    // Grades are sorted here before the fragment receives them, so both the shown
                    // copy and the cached copy are sorted.
                    gradeBook.sortGrades();
                    UIManager.async(() -> gradeBookFragment.onResponseSuccess(gradeBook));
                })
                .build()
                .make());
    }
}
