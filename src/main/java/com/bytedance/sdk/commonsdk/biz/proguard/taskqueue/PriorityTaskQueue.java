/*
 * Holds ChapterCache tasks in one list per priority level, with level 0 served first. Tasks enter
 * at the head or tail of a level and leave through poll, by appName, per level or per Book2 kind.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.taskqueue;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import book.data.load.info.type.Book2;

public class PriorityTaskQueue {

    /**
     * Levels run 0 to 4; methods taking a level ignore values outside that range.
     */
    private int MaxPriority = 5;

    public ArrayList<List<ChapterCache>> queues = new ArrayList<>();

    public PriorityTaskQueue() {
        for (int p = 0; p < MaxPriority; p++) {
            queues.add(Collections.synchronizedList(new LinkedList<>()));
        }

    }


    /**
     * Removes the first task whose appName matches, scanning from level 0; null for an empty id or
     * no match.
     */
    public final ChapterCache removeById(String taskId) {
        if (TextUtils.isEmpty(taskId))
            return null;

        for (int p = 0; p < MaxPriority; p++) {
            int size = queues.get(p).size();
            for (int i = 0; i < size; i++) {
                if (taskId.equals(queues.get(p).get(i).appName)) {
                    return queues.get(p).remove(i);
                }
            }
        }

        return null;
    }


    public void removeByType(int type, Book2 bookType) {
        if (type < 0 || type >= MaxPriority) {
            return;
        }

        List<ChapterCache> safe = queues.get(type);

        int index = 0;
        // The index advances only when nothing was removed, because removal shifts the next task
        // into the same slot; books compare by identity.
        while (index < safe.size()) {
            ChapterCache t = safe.get(index);
            if (t.book == bookType) {
                safe.remove(t);
            } else {
                index++;
            }
        }
    }


    public void clearPriority(int priority) {
        if (priority < 0 || priority >= MaxPriority) {
            return;
        }
        queues.get(priority).clear();
    }


    public void addTask(int priority, ChapterCache task, boolean tail) {
        if (priority < 0 || priority >= MaxPriority) {
            return;
        }
        if (tail) {
            queues.get(priority).add(task);
        } else {
            queues.get(priority).add(0, task);
        }
    }

    public int size2() {
        int sizeAll = 0;
        for (int p = 0; p < MaxPriority; p++) {

            sizeAll += queues.get(p).size();
        }
        return sizeAll;
    }


    /**
     * E.g. with tasks at levels 2 and 3, the level-2 head is returned; null when every level is
     * empty.
     */
    public QueueEntry poll() {
        for (int priority = 0; priority < MaxPriority; priority++) {
            if (queues.get(priority).size() > 0) {
                ChapterCache task = queues.get(priority).remove(0);
                return new QueueEntry(task, priority);
            }
        }
        return null;
    }

}
