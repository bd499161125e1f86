package com.shizhefei.view.largeimage;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class TaskQueue {
    /**
     * One static thread shared by every instance, so tasks from all callers run one at a time in
     * submission order.
     */
    private static final ExecutorService EXECUTOR = Executors
            .newSingleThreadExecutor();

    public void addTask(Task task) {
        if (task != null) {
            task.executeOnExecutor(EXECUTOR);
        }
    }

    public void cancelTask(Task task) {
        if (task != null) {
            // true interrupts the worker thread if the task is already running. A cancelled task
            // never reaches onPostExecute().
            task.cancel(true);
        }
    }

    abstract static class Task extends AsyncTask<Void, Void, Void> {

        // 在后台线程执行的任务
        abstract protected void doInBackground();

        /**
         * Final, so subclasses supply work only through doInBackground() and onPostExecute().
         */
        @Override
        protected final Void doInBackground(Void... params) {
            doInBackground();
            return null;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        protected final void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
        }

        @Override
        protected final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            onPostExecute();
        }

        // 任务完成后在主线程回调
        protected void onPostExecute() {
        }

        @Override
        protected void onCancelled() {
        }
    }
}
