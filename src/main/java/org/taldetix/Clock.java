package org.taldetix;

/**
 * 基准时钟
 */
public class Clock {
}
