/*
 * Runs the start-up command against the test application. It then reads the private sender list of
 * ACRA's singleton reporter by reflection and checks what the list holds.
 */
package com.norbevia.android.modules.init.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.norbevia.android.modules.common.errors.AcraCrashReportSender;

import org.acra.ErrorReporter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The start-up command hands ACRA the program's crash report sender. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportingInitCommandTest {

    @Test
    public void setsTheCrashReportSender() throws Exception {
        new ErrorReportingInitCommand().execute(RuntimeEnvironment.getApplication());

        // The list is only reachable by reflection on its field name; if that name changes,
        // getDeclaredField throws NoSuchFieldException.
        Field field = ErrorReporter.class.getDeclaredField("mReportSenders");
        field.setAccessible(true);
        List<?> senders = (List<?>) field.get(ErrorReporter.getInstance());
        // Exactly one sender is expected, so a command that added its sender alongside others
        // would fail here.
        assertEquals(1, senders.size());
        assertTrue(senders.get(0) instanceof AcraCrashReportSender);
    }
}
