/*
 * Stand-in for Firebase Remote Config (not served by the registry): only the members this app calls.
 * fetchAndActivate() activates the values of the config file stubs/resources/remote_config.properties
 * (read from the class path); getters answer the activated value, else the default, else false / 0.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    static final String CONFIG_FILE = "remote_config.properties";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Kept but never read, so no minimum fetch interval applies: each fetchAndActivate here
        // rereads the file.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Fetches the config file and activates its values; true when they differ from the active ones. */
    public Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
            if (in == null) {
                return Tasks.forException(new IOException(CONFIG_FILE + " not found"));
            }
            fetched.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            Map<String, String> values = new HashMap<>();
            for (String key : fetched.stringPropertyNames()) {
                values.put(key, fetched.getProperty(key).trim());
            }
            boolean changed = !values.equals(activated);
            activated.clear();
            activated.putAll(values);
            return Tasks.forResult(changed);
        }
    }

    private synchronized String value(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here; the SDK also accepts 1, t, yes, y and on.
        return Boolean.parseBoolean(value(key));
    }

    public long getLong(String key) {
        String value = value(key);
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            // An unparsable activated value gives 0 here; the SDK falls back to the default
            // instead, so "abc" with a default of 5 gives 5 there.
            return 0L;
        }
    }
}
