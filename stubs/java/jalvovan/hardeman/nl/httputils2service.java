// Stand-in for the B4X HttpUtils2 service: runs each httpjob's request on a background thread
// (java.net.HttpURLConnection) and raises jobdone on the main looper. pendingRequests() counts the
// requests still running, so a host can wait for network work to end.
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each submitted job raises a shared counter, fetches on its own thread, sets response, success
 * and error text, and lowers the counter only after its jobdone event has run on the main handler.
 */
public class httputils2service {
    private static int pending;

    public static String _process_globals() throws Exception {
        return "";
    }

    public static int pendingRequests() { return pending; }

    static void _submitjob(httpjob job) {
        pending++;
        new Thread(() -> {
            execute(job);
            BA.handler.post(() -> {
                try {
                    BA target = BA.targetOf(job._target);
                    target.raiseEvent2(job, true, "jobdone", true, job);
                } finally {
                    pending--;
                }
            });
        }, "httpjob " + job._jobname).start();
    }

    private static void execute(httpjob job) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(job.url).openConnection();
            c.setConnectTimeout(job._timeout);
            c.setReadTimeout(job._timeout);
            c.setRequestMethod(job.method);
            if (job.body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", job.contentType);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(job.body);
                }
            }
            int code = c.getResponseCode();
            try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
                job.response = in == null ? new byte[0] : in.readAllBytes();
            }
            job._success = code / 100 == 2;
            if (!job._success)
                job._errormessage = job.response.length > 0 ? new String(job.response, "UTF-8") : code + " " + c.getResponseMessage();
        } catch (Exception e) {
            job._success = false;
            job._errormessage = e.toString();
            job.response = new byte[0];
        }
    }
}
