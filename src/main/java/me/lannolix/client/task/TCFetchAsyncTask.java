/*
 * Downloads a body from one URL, streams it unchanged to a server path, and parses the server's
 * reply into a Contact. getObservable wraps this so that an RxJava subscriber receives the
 * contact, or null on failure, followed by completion.
 */
package me.lannolix.client.task;

import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.lannolix.client.json.JSONProcessor;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.networking.http.LannoLixHttpUrlConnectionWrapper;

import rx.Observable;
import rx.Subscriber;

public class TCFetchAsyncTask extends AsyncTask<String,Void,Contact> {

    private final String urlFrom;
    private final String pathTo;

    /**
     * The work runs synchronously on whichever thread subscribes, not through AsyncTask.execute.
     * Each subscription repeats the download with the same task instance, and nothing is emitted
     * if the subscriber has already unsubscribed.
     */
    public static Observable<Contact> getObservable(final String stringUrl, final String pathTo){
        final TCFetchAsyncTask task = new TCFetchAsyncTask(stringUrl,pathTo);
        return Observable.create(
                new Observable.OnSubscribe<Contact>() {
                    @Override
                    public void call(Subscriber<? super Contact> subscriber) {
                        Contact contact = task.doInBackground(null);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(contact);
                            subscriber.onCompleted();
                        }
                    }
                }
        );
    }

    public TCFetchAsyncTask (String from, String to){
        this.urlFrom = from;
        this.pathTo = to;
    }
    @Override
    protected Contact doInBackground(String... params) {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

        InputStream input = null;

        Contact contact = null;

        // HttpURLConnection raises FileNotFoundException for error statuses such as 404, which
        // returns null without logging; any other failure is reported to Crashlytics and also
        // returns null.
        try {
            HttpURLConnection in = (HttpURLConnection) new URL(urlFrom).openConnection();

            HttpURLConnection.setFollowRedirects(false);
            // Timeouts are in milliseconds: two seconds to connect and five to read from the
            // source URL.
            in.setConnectTimeout(2000);
            in.setReadTimeout(5000);

            input = in.getInputStream();

            LannoLixHttpUrlConnectionWrapper out = LannoLixHttpUrlConnectionWrapper.lannoLixConnection(pathTo);

            // The whole source body is copied to the server before input is closed and the source
            // connection dropped; the server's reply is read only after that.
            out.writeAndClose(input);
            input.close();


            in.disconnect();
            contact = JSONProcessor.getContactFromJson(out.getInputStream());
            out.disconnect();

        } catch (FileNotFoundException ignored) {

        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
        }

        return contact;
    }
}
