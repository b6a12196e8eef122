// Stand-in for the QQ open SDK file helper com.tencent.b.c.a_2: deletes a file or a folder with
// everything in it.
package com.tencent.b.c;

import java.io.File;

public final class a_2 {
    public static boolean a(File file) {
        if (file == null || !file.exists())
            return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children)
                a(child);
        }
        return file.delete();
    }
}
