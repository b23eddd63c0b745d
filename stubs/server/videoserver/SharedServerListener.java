/*
 * Part of the video server stand-in (VideoServer.java): a JUnit run listener, set in the pom's
 * surefire configuration, that starts the shared test server and sets simo.server before any test
 * class, and so any app class, loads.
 */
package videoserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class SharedServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        VideoServer.shared();
    }
}
