// Stand-in for the QQ open SDK log helper com.tencent.b.a.c_2: the filter of b_2's day folders
// (directories named yyyy-MM-dd).
package com.tencent.b.a;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;

final class c_2 implements FileFilter {
    @Override
    public boolean accept(File file) {
        if (!file.isDirectory())
            return false;
        try {
            new SimpleDateFormat("yyyy-MM-dd").parse(file.getName());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
