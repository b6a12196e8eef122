// Stand-in for the QQ open SDK log helper com.tencent.b.a.d: the filter of b_2's log files in a
// day folder (named index + extension, e.g. 3.log). The owner is b_2.
package com.tencent.b.a;

import java.io.File;
import java.io.FileFilter;

final class d implements FileFilter {
    final Object owner;

    d(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && e.index(file) != -1;
    }
}
