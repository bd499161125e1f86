/*
 * Declares four int state constants numbered 1 through 4.
 */
package com.qq.e.comm.constants;

public class StateCodes {

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;

}
