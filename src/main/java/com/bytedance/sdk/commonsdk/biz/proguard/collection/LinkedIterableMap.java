/*
 * Keeps key/value pairs in a doubly linked list in insertion order, and finds or removes them by
 * walking from the head. Every iterator handed out is registered in a weak map. Before remove
 * unlinks a node, it tells each live iterator to step off that node. Iterators the caller no
 * longer holds drop out of that map. Equality and toString walk the entries in list order, while
 * hashCode sums the entry hashes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

  public Node<K, V> tail;
  public Node<K, V> head;
  /**
   * Keys are held weakly, so an iterator the caller has dropped stops receiving removal notices
   * once it is collected.
   */
  public WeakHashMap<IteratorUpdater<K, V>, Boolean> iterators = new WeakHashMap();
  public int size = 0;

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof LinkedIterableMap)) {
      return false;
    }
    LinkedIterableMap map = (LinkedIterableMap) object;
    // The size check is a cheap early exit. Entries are then compared pairwise in list order, so
    // the same pairs in a different order are unequal.
    if (size != map.size) {
      return false;
    }
    Iterator<Map.Entry<K, V>> iterator1 = iterator();
    Iterator iterator2 = map.iterator();
    while (iterator1.hasNext() && iterator2.hasNext()) {
      Map.Entry<K, V> next1 = iterator1.next();
      Object next2 = iterator2.next();
      if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
        return false;
      }
    }
    return !iterator1.hasNext() && !iterator2.hasNext();
  }

  public ForwardIterator newForwardIterator() {
    ForwardIterator iterator = new ForwardIterator();
    iterators.put(iterator, false);
    return iterator;
  }

  public V putIfAbsent(K key, V value) {
    // An existing key wins: its value is returned and left unchanged. Only a missing key appends a
    // new last node and yields null.
    Node<K, V> entry = findNode(key);
    if (entry != null) {
      return entry.mValue;
    }
    appendNode(key, value);
    return null;
  }

  public Node<K, V> findNode(K key) {
    Node node = head;
    // Compares using the stored key's equals while walking from the head, so lookup cost grows
    // with size.
    while ((node != null) && (!node.mKey.equals(key))) {
      node = node.next;
    }
    return node;
  }

  public Iterator<Map.Entry<K, V>> descendingIterator() {
    DescendingIterator iterator = new DescendingIterator(tail, head);
    iterators.put(iterator, false);
    return iterator;
  }

  @Override
  public int hashCode() {
    int h = 0;
    Iterator<Map.Entry<K, V>> i = iterator();
    while (i.hasNext()) {
      // Summing makes the result independent of entry order.
      h += i.next().hashCode();
    }
    return h;
  }

  @Override
  public Iterator<Map.Entry<K, V>> iterator() {
    ForwardIteratorBase iterator = new ForwardIteratorBase(head, tail);
    iterators.put(iterator, false);
    return iterator;
  }

  /**
   * Does not look for an existing key, since putIfAbsent does that check first. On an empty list
   * the new node becomes both head and tail.
   */
  public Node<K, V> appendNode(K key, V value) {
    Node node = new Node(key, value);
    size++;
    if (tail == null) {
      head = node;
      tail = node;
      return node;
    }

    tail.next = node;
    node.prev = tail;
    tail = node;
    return node;
  }

  public V remove(K key) {
    Node node = findNode(key);
    if (node == null) {
      return null;
    }
    size--;
    // Live iterators must step off the node before it is unlinked.
    if (!iterators.isEmpty()) {
      for (IteratorUpdater it : iterators.keySet()) {
        it.onNodeRemoved(node);
      }
    }
    // Splices around the node: removing B from A,B,C sets A.next to C and C.prev to A. A missing
    // neighbour means the node was the head or tail, so that end pointer moves instead.
    Node tmpPrev = node.prev;
    Node tmpNext = node.next;
    if (tmpPrev != null) {
      tmpPrev.next = tmpNext;
    } else {
      head = tmpNext;
    }
    if (node.next != null) {
      tmpNext.prev = tmpPrev;
    } else {
      tail = tmpPrev;
    }
    node.next = null;
    node.prev = null;
    return (V) node.mValue;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    Iterator<Map.Entry<K, V>> iterator = iterator();
    while (iterator.hasNext()) {
      sb.append(iterator.next().toString());
      if (iterator.hasNext()) {
        sb.append(", ");
      }
    }
    sb.append("]");
    return sb.toString();
  }

  public class ForwardIterator extends IteratorUpdater<K, V> implements Iterator {

    public Node<K, V> cursor;
    public boolean atHead = true;

    @Override
    public boolean hasNext() {
      if (atHead) {
        return head != null;
      }
      // After the first next, there is more only if the current node has a successor.
      return cursor != null && cursor.next != null;
    }

    @Override
    public Object next() {
      if (atHead) {
        atHead = false;
        cursor = head;
      } else {
        cursor = cursor != null ? cursor.next : null;
      }
      return cursor;
    }

    // Moves the cursor back when its node is removed, restarting from the head if none is left.
    @Override
    public void onNodeRemoved(Node<K, V> entry) {
      if (entry == cursor) {
        cursor = cursor.prev;
        atHead = cursor == null;
      }
    }
  }
}
