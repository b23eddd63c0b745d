// Stand-in for the legacy Facebook Android SDK's com.facebook.android.AsyncFacebookRunner (the SDK
// and its service are retired): runs a Graph request of the Facebook stand-in on its own thread and
// hands the answer to a RequestListener.
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onFileNotFoundException(FileNotFoundException e, Object state);

        void onMalformedURLException(MalformedURLException e, Object state);

        void onFacebookError(FacebookError e, Object state);
    }

    private final Facebook fb;

    public AsyncFacebookRunner(Facebook fb) {
        this.fb = fb;
    }

    public void request(final String graphPath, final RequestListener listener) {
        new Thread() {
            public void run() {
                try {
                    listener.onComplete(fb.request(graphPath), null);
                } catch (FileNotFoundException e) {
                    listener.onFileNotFoundException(e, null);
                } catch (MalformedURLException e) {
                    listener.onMalformedURLException(e, null);
                } catch (IOException e) {
                    listener.onIOException(e, null);
                }
            }
        }.start();
    }
}
