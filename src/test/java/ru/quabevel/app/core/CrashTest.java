package ru.quabevel.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.crash_handler.CustomCrashHandler;
import ru.quabevel.app.model.User;
import ru.quabevel.app.storage.StorageService;

/** The crash handler GasuApp installs records crashes; the next start cleans up by severity. */
public class CrashTest extends CoreTest {
    private Thread.UncaughtExceptionHandler outer;
    private final List<Throwable> passedOn = new ArrayList<>();
    // stands for the platform's handler, to which GasuApp's handler hands every crash on
    private final Thread.UncaughtExceptionHandler platform = (t, e) -> passedOn.add(e);

    @Before
    public void systemHandler() {
        outer = Thread.getDefaultUncaughtExceptionHandler();
        nextStart();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(outer);
    }

    /** A new process: the platform's handler, then GasuApp.onCreate installs the app's own. */
    private Thread.UncaughtExceptionHandler nextStart() {
        Thread.setDefaultUncaughtExceptionHandler(platform);
        RuntimeEnvironment.getApplication().onCreate();
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    private static void crash(Thread.UncaughtExceptionHandler handler, Throwable error) {
        handler.uncaughtException(Thread.currentThread(), error);
    }

    @Test
    public void crashesAreRecordedAndNextStartCleansUpBySeverity() throws Exception {
        StorageService storage = GasuApp.getGlobalStorageService();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CustomCrashHandler);
        storeLoggedInUser("student", "student_pass");
        storage.put("SCHEDULE", "cached");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        assertTrue(cached.createNewFile());

        Throwable same = new IllegalStateException("first");
        crash(handler, same);
        assertEquals(1, passedOn.size());
        assertEquals(Integer.valueOf(1), storage.get("CONSECUTIVE_CRASH_COUNT", Integer.class));
        assertNotNull(storage.get("PREVIOUS_CRASH_SIGNATURE", String.class));

        // one crash: the cache goes, stored data stays
        handler = nextStart();
        assertFalse(cached.exists());
        assertNotNull(GasuApp.getGlobalStorageService().get("SCHEDULE", String.class));

        // the same crash again: cached screens go, the user stays
        crash(handler, same);
        handler = nextStart();
        storage = GasuApp.getGlobalStorageService();
        assertNull(storage.get("SCHEDULE", String.class));
        assertNotNull(storage.get("USER", User.class));

        // a third crash in ten minutes: all data goes
        crash(handler, new IllegalStateException("another"));
        assertEquals(Integer.valueOf(1), storage.get("CONSECUTIVE_CRASH_COUNT", Integer.class));
        nextStart();
        assertNull(GasuApp.getGlobalStorageService().get("USER", User.class));
        assertNull(GasuApp.getGlobalStorageService().get("CRASH_TIMESTAMPS", Object.class));
        assertEquals(3, passedOn.size());
    }

    /** A crash older than ten minutes: later starts clean nothing up. */
    @Test
    public void anOldCrashNoLongerCleansUp() throws Exception {
        crash(Thread.getDefaultUncaughtExceptionHandler(), new IllegalStateException("once"));
        GasuApp.getGlobalStorageService().put("CRASH_TIMESTAMPS", List.of(System.currentTimeMillis() - 11 * 60_000));
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        assertTrue(cached.createNewFile());
        nextStart();
        nextStart();
        assertTrue(cached.exists());
    }
}
