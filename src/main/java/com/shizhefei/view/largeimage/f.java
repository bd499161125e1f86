package com.shizhefei.view.largeimage;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class f {
    /**
     * One static thread shared by every instance, so tasks from all callers run one at a time in
     * submission order.
     */
    private static final ExecutorService bDS = Executors
            .newSingleThreadExecutor();

    public void d(a_2 task) {
        if (task != null) {
            task.executeOnExecutor(bDS);
        }
    }

    public void c(a_2 task) {
        if (task != null) {
            // true interrupts the worker thread if the task is already running. A cancelled task
            // never reaches IW().
            task.cancel(true);
        }
    }

    abstract static class a_2 extends AsyncTask<Void, Void, Void> {

        // 在后台线程执行的任务
        abstract protected void IV();

        /**
         * Final, so subclasses supply work only through IV() and IW().
         */
        @Override
        protected final Void doInBackground(Void... params) {
            IV();
            return null;
        }

        @TargetApi(11)
        @Override
        protected final void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
        }

        @Override
        protected final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            IW();
        }

        // 任务完成后在主线程回调
        protected void IW() {
        }

        @Override
        protected void onCancelled() {
        }
    }
}
