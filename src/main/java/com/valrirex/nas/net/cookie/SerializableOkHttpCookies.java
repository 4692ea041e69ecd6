/*
 * Wraps an OkHttp Cookie so Java serialization can store it. Both fields are transient.
 * writeObject writes the wrapped cookie's fields one by one, and readObject rebuilds a new Cookie
 * from them into clientCookies, because the final field cannot be set again after deserialization.
 * getCookies returns the rebuilt cookie when there is one, else the original.
 */
package com.valrirex.nas.net.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 其实就是 Cookie 的包装类，实现 Serializable 从而实现序列化和反序列化
 */
public class SerializableOkHttpCookies implements Serializable {
    /**
     * Null in a deserialized instance, since transient fields are not restored.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    /**
     * 序列化
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The field order here is the stream format; readObject must read the same types in the
        // same order, or later values are misread.
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    /**
     * 反序列化
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String myName = (String) in.readObject();
        String myValue = (String) in.readObject();
        long myExpiresAt = in.readLong();
        String myDomain = (String) in.readObject();
        String myPath = (String) in.readObject();
        boolean isSecure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // the persistent flag is read but not applied
        in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(myName);
        builder = builder.value(myValue);
        builder = builder.expiresAt(myExpiresAt);
        // hostOnly selects hostOnlyDomain, so a cookie bound to one exact host is not widened to
        // its subdomains after the round trip.
        builder = hostOnly ? builder.hostOnlyDomain(myDomain) : builder.domain(myDomain);
        builder = builder.path(myPath);
        builder = isSecure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
