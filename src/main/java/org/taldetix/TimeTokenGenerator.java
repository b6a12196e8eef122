/*
 * Supplies the current Unix time in whole seconds as a decimal string, plus a token made by adding
 * a SecureRandom int to those seconds.
 */
package org.taldetix;

import java.security.SecureRandom;

/**
 * 时间戳生成工具
 */
public final class TimeTokenGenerator implements TimestampSource {


    // 基准时钟
    private Clock clock = new Clock();

    // 随机数源
    private static final SecureRandom RANDOM = new SecureRandom();


    // 当前时间戳(秒)
    private Long currentSeconds(){
        // Integer division drops the milliseconds, e.g. 1999 ms gives 1.
        return Long.valueOf(System.currentTimeMillis()) / 1000;
    }


    @Override
    final public String currentTimestamp() {
        return String.valueOf(currentSeconds());
    }

    @Override
    final public String randomToken() {
        // The sum is computed as a long, so it cannot overflow, but the token may be negative:
        // 1000 seconds plus -5000 gives "-4000".
        return String.valueOf(
                currentSeconds()+
                        Integer.valueOf(RANDOM.nextInt())
        );
    }

}
