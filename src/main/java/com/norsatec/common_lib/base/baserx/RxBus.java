/*
 * Keeps one process-wide map from tag to a list of subjects, with one subject added per register
 * call. register and unregister change the map under the instance lock. post copies the tag's list
 * under that same lock and then emits to each subject outside it, so subscriber code never runs
 * while the bus lock is held.
 */
package com.norsatec.common_lib.base.baserx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 进程内按 tag 分发的事件总线，所有 RxManager 共用这一个实例
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * A list is removed as soon as it becomes empty, so any tag still present in the map has at
     * least one subject.
     */
    private final ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    private RxBus() {
    }

    /**
     * 注册一个 tag，返回该 tag 的事件流
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects == null) {
            subjects = new ArrayList<>();
            subjectMapper.put(tag, subjects);
        }
        // SerializedSubject keeps onNext calls in order when post is called from several threads
        // at once.
        Subject<T, T> subject = new SerializedSubject<>(PublishSubject.<T>create());
        subjects.add(subject);
        return subject;
    }

    /**
     * 取消注册
     */
    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            // The observable handed out by register is the subject itself, so it is found and
            // removed here; an observable from anywhere else matches nothing and removes nothing.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    /**
     * 发送事件给该 tag 的所有订阅者
     */
    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjects;
        synchronized (this) {
            List<Subject> list = subjectMapper.get(tag);
            if (list == null || list.isEmpty()) {
                return;
            }
            // Copying lets a register or unregister that happens during delivery leave this loop
            // untouched, and lets delivery run without the lock.
            subjects = new ArrayList<>(list);
        }
        for (Subject subject : subjects) {
            // PublishSubject only reaches current subscribers, so an event posted before subscribe
            // is not replayed.
            subject.onNext(content);
        }
    }
}
