// Stand-in for the Evernote SDK user com.evernote.b.c.m (the user name).
package com.evernote.b.c;

public final class m {
    private final String username;

    public m(String username) {
        this.username = username;
    }

    public String a() {
        return username;
    }
}
