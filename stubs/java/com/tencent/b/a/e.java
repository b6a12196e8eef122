// Stand-in for the QQ open SDK log helper com.tencent.b.a.e: orders b_2's log files by their
// index (the name before the first dot), lowest first. The owner is b_2.
package com.tencent.b.a;

import java.io.File;
import java.util.Comparator;

final class e implements Comparator<File> {
    final Object owner;

    e(Object owner) {
        this.owner = owner;
    }

    @Override
    public int compare(File left, File right) {
        int l = index(left);
        int r = index(right);
        return l < r ? -1 : (l == r ? 0 : 1);
    }

    /** "12.log" gives 12; no dot or a non-numeric name gives -1. */
    static int index(File file) {
        try {
            String name = file.getName();
            return Integer.parseInt(name.substring(0, name.indexOf('.')));
        } catch (Exception ex) {
            return -1;
        }
    }
}
