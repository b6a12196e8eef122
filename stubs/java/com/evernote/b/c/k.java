// Stand-in for the Evernote SDK resource attributes com.evernote.b.c.k (the file name).
package com.evernote.b.c;

public final class k {
    public String fileName;

    public void a(String fileName) {
        this.fileName = fileName;
    }
}
