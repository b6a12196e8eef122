package com.belvilio.mmutils;

/**
 * PackageSizeCalculator算出的大小（字节），在主线程回调。
 */
public interface SizeListener {
    public void onSize(long size);
}
