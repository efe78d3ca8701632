/*
 * Feeds ForceUpdateCommand.execute a URL and a reply body. It expects VersionNotSupportedException
 * only for a REJECTED object reply whose dialog object has both a title and a message. Every other
 * reply shape tried here returns normally.
 */
package com.norbevia.android.common.command.servicepostprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each remote reply passes this command, which stops the program when the server rejects its version. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateCommandTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh command.
     */
    private final ForceUpdateCommand command = new ForceUpdateCommand();

    @Test
    public void rejectedVersionThrowsWithTheDialogText() throws Exception {
        try {
            // Only the body decides the outcome in these tests; the others pass the bare string u
            // as the URL.
            command.execute("http://127.0.0.1/mobile_service/config",
                    "{\"acceptable\":\"REJECTED\",\"dialog\":{\"title\":\"Update\",\"message\":\"Please update the app\"}}");
            // Reached only if execute returned normally, which fails the test.
            fail("a rejected version must throw");
        } catch (VersionNotSupportedException e) {
            assertEquals("Update", e.getTitle());
            // The exception's message is the dialog's message, and its title is kept separately.
            assertEquals("Please update the app", e.getMessage());
        }
    }

    @Test
    public void acceptedVersionOrIncompleteDialogPasses() throws Exception {
        command.execute("u", "{\"acceptable\":\"ACCEPTED\",\"dialog\":{\"title\":\"t\",\"message\":\"m\"}}");
        // A dialog without a message does not throw, even when the reply is REJECTED.
        command.execute("u", "{\"acceptable\":\"REJECTED\",\"dialog\":{\"title\":\"t\"}}");
        // A null body passes as well.
        command.execute("u", null);
    }

    @Test
    public void replyThatIsNotAnObjectOrHasATextDialogPasses() throws Exception {
        // A JSON array is passed over even when its element would be rejected.
        command.execute("u", "[{\"acceptable\":\"REJECTED\",\"dialog\":{\"title\":\"t\",\"message\":\"m\"}}]");
        // A dialog given as plain text instead of an object does not throw.
        command.execute("u", "{\"acceptable\":\"REJECTED\",\"dialog\":\"Please update the app\"}");
    }
}
