// Stand-in for the legacy Facebook Android SDK's com.facebook.android.Facebook (that SDK came only
// as .aar builds of a retired release, for a service that is gone). Each Facebook object keeps its own
// token, as the SDK does; the process keeps a small Graph (the server side), which answers only for
// tokens it issued. Sign-in takes the account the system property "facebook.account" names as
// "email,Name"; with none set the user cancels. The Graph answers "me", posts on "me/feed", and the
// comments and likes of a post, in the JSON shapes of the Graph API.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private String accessToken;
    private long accessExpires;

    // The Graph: users by e-mail and by live token (each {id, email, name}), and posts by id.
    private static final Map<String, String[]> usersByEmail = new HashMap<String, String[]>();
    private static final Map<String, String[]> usersByToken = new HashMap<String, String[]>();
    private static final Map<String, JSONObject> posts = new HashMap<String, JSONObject>();
    private static long lastId = 100000;

    private final String appId;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The SDK shows a login dialog or hands off to the Facebook app and reports back later; this
     * stub finishes at once on the calling thread, with no activity and no permission check.
     */
    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        String account = System.getProperty("facebook.account");
        if (account == null) {
            listener.onCancel();
            return;
        }
        String[] emailAndName = account.split(",", 2);
        Bundle values = new Bundle();
        synchronized (Facebook.class) {
            String[] user = usersByEmail.get(emailAndName[0].trim());
            if (user == null) {
                user = new String[] {String.valueOf(++lastId), emailAndName[0].trim(), emailAndName[1].trim()};
                usersByEmail.put(user[1], user);
            }
            accessToken = UUID.randomUUID().toString();
            accessExpires = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
            usersByToken.put(accessToken, user);
            values.putString("access_token", accessToken);
            values.putString("expires_in", String.valueOf(TOKEN_LIFETIME_MS / 1000));
        }
        listener.onComplete(values);
    }

    /** Sign-in ends inside authorize, so no activity result is awaited here. */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public boolean isSessionValid() {
        synchronized (Facebook.class) {
            return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
        }
    }

    public String getAccessToken() {
        synchronized (Facebook.class) {
            return accessToken;
        }
    }

    public void setAccessToken(String token) {
        synchronized (Facebook.class) {
            accessToken = token;
        }
    }

    public long getAccessExpires() {
        synchronized (Facebook.class) {
            return accessExpires;
        }
    }

    public void setAccessExpires(long time) {
        synchronized (Facebook.class) {
            accessExpires = time;
        }
    }

    /** Ends the session; its token stops working on the Graph. */
    public String logout(Context context) throws MalformedURLException, IOException {
        synchronized (Facebook.class) {
            if (accessToken != null) {
                usersByToken.remove(accessToken);
            }
            accessToken = null;
            accessExpires = 0;
        }
        return "true";
    }

    public String request(String graphPath) throws MalformedURLException, IOException {
        return request(graphPath, new Bundle(), "GET");
    }

    /**
     * The SDK sends this over HTTP to the Graph; this stub never touches the network and answers
     * in-process while holding the class lock.
     */
    public String request(String graphPath, Bundle params, String httpMethod)
            throws MalformedURLException, IOException {
        synchronized (Facebook.class) {
            if (isSessionValid()) {
                params.putString("access_token", accessToken);
            }
            try {
                return graph(graphPath, params, httpMethod);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    private static String graph(String path, Bundle params, String method) throws JSONException {
        String[] user = usersByToken.get(params.getString("access_token"));
        if (user == null) {
            return error("An active access token must be used to query information about the current user.",
                    "OAuthException", 2500);
        }
        String[] parts = path.split("/");
        JSONObject post = posts.get(parts[0]);
        JSONObject from = new JSONObject().put("id", user[0]).put("name", user[2]);
        if ("GET".equals(method)) {
            if (path.equals("me")) {
                return new JSONObject().put("id", user[0]).put("name", user[2]).put("email", user[1]).toString();
            }
            // Only a post's comments and likes can be read here; a GET of the post itself gives
            // the unsupported-request error, where the Graph returns the post.
            if (post != null && parts.length == 2 && post.has(parts[1])) {
                return post.getJSONObject(parts[1]).toString();
            }
        } else if ("POST".equals(method)) {
            if (path.equals("me/feed")) {
                String id = user[0] + "_" + (++lastId);
                post = new JSONObject().put("id", id).put("from", from).put("created_time", now());
                for (String field : new String[] {"message", "link", "picture", "name", "description"}) {
                    post.put(field, params.getString(field));
                }
                post.put("comments", new JSONObject().put("data", new JSONArray()));
                post.put("likes", new JSONObject().put("data", new JSONArray()));
                posts.put(id, post);
                return new JSONObject().put("id", id).toString();
            }
            if (post != null && parts.length == 2 && parts[1].equals("comments")) {
                String id = parts[0] + "_" + (++lastId);
                post.getJSONObject("comments").getJSONArray("data").put(new JSONObject().put("id", id)
                        .put("from", from).put("message", params.getString("message")).put("created_time", now()));
                return new JSONObject().put("id", id).toString();
            }
            if (post != null && parts.length == 2 && parts[1].equals("likes")) {
                JSONArray likes = post.getJSONObject("likes").getJSONArray("data");
                for (int i = 0; i < likes.length(); i++) {
                    if (likes.getJSONObject(i).getString("id").equals(user[0])) {
                        return "true";
                    }
                }
                likes.put(from);
                return "true";
            }
        }
        return error("Unsupported " + method.toLowerCase(Locale.US) + " request.", "GraphMethodException", 100);
    }

    private static String error(String message, String type, int code) throws JSONException {
        return new JSONObject().put("error",
                new JSONObject().put("message", message).put("type", type).put("code", code)).toString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
