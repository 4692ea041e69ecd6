package com.valrirex.nas.net.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.valrirex.nas.application.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The cookies of the HTTP clients, kept per host in memory and in SharedPreferences, so they
 * outlive the process. Each host's cookies are stored as one Base64 text of serialized
 * SerializableOkHttpCookies.
 */
public class PersistentCookieStore {
    private static final String COOKIE_PREFS = "Cookies_Prefs";

    private static volatile PersistentCookieStore instance;

    private final SharedPreferences prefs;
    /** host -> (name@domain@path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public static PersistentCookieStore getInstance() {
        if (instance == null) {
            synchronized (PersistentCookieStore.class) {
                if (instance == null) {
                    instance = new PersistentCookieStore(MyApplication.getContext());
                }
            }
        }
        return instance;
    }

    private PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Map<String, Cookie> hostCookies = decode(String.valueOf(entry.getValue()));
            if (!hostCookies.isEmpty()) {
                cookies.put(entry.getKey(), hostCookies);
            }
        }
    }

    /**
     * Keeps a cookie the server set for url, replacing one of the same name, domain and path. An
     * already expired cookie removes the kept one instead, as a server deletes a cookie that way.
     */
    public synchronized void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(host, hostCookies);
        }
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies.remove(key(cookie));
        } else {
            hostCookies.put(key(cookie), cookie);
        }
        save(host, hostCookies);
    }

    /**
     * The unexpired cookies kept for url's host that apply to url. Expired ones are dropped.
     */
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        boolean removed = false;
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = hostCookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
                removed = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (removed) {
            save(url.host(), hostCookies);
        }
        return result;
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + "@" + cookie.path();
    }

    private void save(String host, Map<String, Cookie> hostCookies) {
        if (hostCookies.isEmpty()) {
            prefs.edit().remove(host).apply();
            return;
        }
        ArrayList<SerializableOkHttpCookies> list = new ArrayList<>();
        for (Cookie cookie : hostCookies.values()) {
            list.add(new SerializableOkHttpCookies(cookie));
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(list);
            out.close();
            prefs.edit().putString(host, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cookies of one stored host; none when the text cannot be read back.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Cookie> decode(String text) {
        Map<String, Cookie> hostCookies = new LinkedHashMap<>();
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            List<SerializableOkHttpCookies> list = (List<SerializableOkHttpCookies>) in.readObject();
            in.close();
            for (SerializableOkHttpCookies item : list) {
                Cookie cookie = item.getCookies();
                hostCookies.put(key(cookie), cookie);
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return hostCookies;
    }
}
