/*
 * A Runnable that holds a queue of runnables and, when run, empties it in insertion order, running
 * each one on the calling thread.
 */
package com.garlenia.bjnews.upload.oss;

import java.util.ArrayList;
import java.util.List;

public class CallbackGroup implements Runnable {

    private List<Runnable> list = new ArrayList<Runnable>();

    public synchronized void add(Runnable runnable) {
        list.add(runnable);
    }

    /**
     * Removes and returns the head of the list, or returns null when the list is empty.
     */
    public synchronized Runnable pop() {
        if (!list.isEmpty()) {
            Runnable runnable = list.get(0);
            list.remove(0);
            return runnable;
        } else {
            return null;
        }
    }

    /**
     * 遍历执行list里面的所有Runable接口具体实现。
     */
    @Override
    public void run() {
        // Pops one item at a time instead of iterating the list, so runnables added while this
        // loop runs are also executed.
        Runnable runnable = pop();
        while (runnable != null) {
            runnable.run();
            runnable = pop();
        }
    }
}
