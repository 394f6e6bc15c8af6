/*
 * The three start methods turn their arguments into name/value pairs for post. post sends them
 * from a new thread and posts the outcome back to the main looper. No request state is shared:
 * each call builds its own body, connection and Handler. The base url is read from the packaged
 * config on every call.
 */
package com.jl.sdk.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jl.fsdk.utils.ConfigUtils;
import com.jl.sdk.httpnew.CallBackString;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * The JL server's client: each call POSTs its arguments form-encoded to the packaged config's url
 * plus init, login or pay, and answers on the main thread.
 */
public class JlSDK {

    /**
     * Eager singleton with no fields, so sharing it shares no state.
     */
    private static final JlSDK instance = new JlSDK();

    public static JlSDK get() {
        return instance;
    }

    public void startFusionInit(Context context, int appid, String appkey, String agent, CallBackString callback) {
        post(context, "init", callback, "appid", appid + "", "appkey", appkey, "agent", agent);
    }

    public void startFusionLogin(Context context, int appid, String appkey, String agent, String data, String channel,
                                 CallBackString callback) {
        post(context, "login", callback, "appid", appid + "", "appkey", appkey, "agent", agent, "data", data,
                "channel", channel);
    }

    public void startFusionPay(Context context, int appid, String appkey, String agent, String paytype, String billno,
                               String amount, String extrainfo, String serverid, String istest, String rolename,
                               String rolelevel, String roleid, String channel, String subject, CallBackString callback) {
        post(context, "pay", callback, "appid", appid + "", "appkey", appkey, "agent", agent, "paytype", paytype,
                "billno", billno, "amount", amount, "extrainfo", extrainfo, "serverid", serverid, "istest", istest,
                "rolename", rolename, "rolelevel", rolelevel, "roleid", roleid, "channel", channel, "subject", subject);
    }

    /**
     * params are names and values in turn; a null value is sent empty. A body is handed to
     * onResponse, an HTTP error status or an exception to onFailure.
     */
    private void post(final Context context, final String path, final CallBackString callback, final String... params) {
        // Built on the caller's thread but bound to the main looper, so callbacks run on the main
        // thread whichever thread called.
        final Handler main = new Handler(Looper.getMainLooper());
        // One thread per request, with no pool or cancellation; the callback still runs after the
        // caller's activity has gone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when an exception comes before a status is read, so onFailure then gets
                // -1 with the exception's text.
                int status = -1;
                String text;
                try {
                    StringBuilder body = new StringBuilder();
                    // Pairs are read two at a time: ("appid","1001","subject","65 gems") becomes
                    // appid=1001&subject=65+gems, because URLEncoder writes a space as +. Names
                    // are not encoded. An odd-length list throws here and ends in onFailure(-1,
                    // ...).
                    for (int i = 0; i < params.length; i += 2) {
                        String value = params[i + 1] == null ? "" : params[i + 1];
                        body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                    // The path is appended with no separator: a configured url ending in "/api/"
                    // gives ".../api/init", so the url must end with one. A missing config makes
                    // getConfigData return null, and the NullPointerException ends in onFailure.
                    URL url = new URL(ConfigUtils.getConfigData(context).getString("url") + path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    // The body is written before getResponseCode, which sends the request and
                    // reads the status.
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    status = connection.getResponseCode();
                    // Only 200 reads the body, whole, via the \A delimiter. Any other status, such
                    // as 404, hands the status message with that code to onFailure.
                    text = status == HttpURLConnection.HTTP_OK
                            ? new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()
                            : connection.getResponseMessage();
                    connection.disconnect();
                } catch (Exception e) {
                    text = e.toString();
                }
                final int code = status;
                final String result = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than 200, including other 2xx codes, counts as failure.
                        if (code == HttpURLConnection.HTTP_OK) {
                            callback.onResponse(result);
                        } else {
                            callback.onFailure(code, result);
                        }
                    }
                });
            }
        }).start();
    }
}
