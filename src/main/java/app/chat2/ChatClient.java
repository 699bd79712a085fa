package app.chat2;

import android.content.Context;

import java.util.LinkedHashSet;

/**
 * One client for the whole process, got with getInstance(context). It keeps the ids handed to
 * submit, in the order they came. The notifications action (DispatchTask3 kind 1) calls submit off
 * the UI thread and reports any Throwable it throws as a failure.
 */
public final class ChatClient {
    public static volatile ChatClient instance;

    public final Context context;
    public final LinkedHashSet<String> submitted = new LinkedHashSet<>();

    public ChatClient(Context context) {
        this.context = context;
    }

    public static ChatClient getInstance(Context context) {
        ChatClient client = instance;
        if (client == null) {
            synchronized (ChatClient.class) {
                client = instance;
                if (client == null) {
                    // The application context is kept, so an activity is not held past its life.
                    client = new ChatClient(context.getApplicationContext());
                    instance = client;
                }
            }
        }
        return client;
    }

    public final void submit(String id) {
        synchronized (submitted) {
            submitted.add(id);
        }
    }
}
