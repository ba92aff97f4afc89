/*
 * Runs tasks one at a time in append order. append links a task to this queue and starts it at
 * once if nothing is running. Each task must call complete() exactly once to start the next; until
 * it does, later tasks wait.
 */
package cn.com.velveno.familydeskmobile.utils;

import java.util.LinkedList;

/**
 * 顺序执行的任务队列：上一个任务 complete() 之后才执行下一个
 */
public class TaskQueen {

    private final LinkedList<Task> mTasks = new LinkedList<>();
    private boolean mRunning;

    public void append(Task task) {
        task.mQueen = this;
        mTasks.add(task);
        if (!mRunning) {
            next();
        }
    }

    private void next() {
        Task task = mTasks.poll();
        // mRunning turns false only when the list is empty. The next append then starts its task
        // immediately.
        mRunning = task != null;
        if (task != null) {
            task.run();
        }
    }

    public static abstract class Task {
        private TaskQueen mQueen;

        public abstract void run();

        public void complete() {
            mQueen.next();
        }
    }
}
