// Stand-in for the Evernote SDK file data com.evernote.client.a.a.b_2: the MD5 hash of a file and
// the file, whose bytes are sent with the note.
package com.evernote.client.a.a;

import java.io.File;

public final class b_2 {
    public final byte[] hash;
    public final File file;

    public b_2(byte[] hash, File file) {
        this.hash = hash;
        this.file = file;
    }

    /** The MD5 hash. */
    public byte[] a() {
        return hash;
    }
}
