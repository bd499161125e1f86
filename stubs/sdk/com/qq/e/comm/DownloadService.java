// Stand-in for the Tencent ad SDK's download service (not served): a plain component the manifest registers.
package com.qq.e.comm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
