// Stand-in for the Tencent ad SDK's ad event (not served): an event type and its payload.
package com.qq.e.comm.event;

import java.util.Arrays;

public class AdEvent {
    private final int type;
    private final Object[] params;

    public AdEvent(int type, Object... params) {
        this.type = type;
        this.params = params;
    }

    public int getType() {
        return type;
    }

    public Object[] getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "AdEvent(type=" + type + ", params=" + Arrays.toString(params) + ")";
    }
}
