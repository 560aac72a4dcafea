/*
 * Doubly linked node holding one item, with public next and prev links.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.queue;

public final class LinkedNode<E> {
    public E item;
    public LinkedNode<E> next;
    public LinkedNode<E> prev;

    public LinkedNode(E item) {
        this.item = item;
    }
}
