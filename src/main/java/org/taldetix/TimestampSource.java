package org.taldetix;

/**
 * 时间戳来源
 */
public interface TimestampSource {

    String currentTimestamp();

    String randomToken();

}
