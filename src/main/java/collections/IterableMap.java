/*
 * Stores entries in a doubly linked list in insertion order, with key lookup through findNode, a
 * linear scan that subclasses may replace. put appends only keys not yet present. Each iterator
 * handed out is registered weakly, and remove notifies every live one before unlinking the node so
 * that iteration can step past it.
 */
package collections;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class IterableMap<K, V> implements Iterable<Entry<K, V>> {

    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Weak keys let iterators the caller has dropped be collected without unregistering them; only
     * the key set is read.
     */
    private WeakHashMap<SupportRemove<K, V>, Boolean> iterators =
            new WeakHashMap<>();

    private int size = 0;

    /**
     * Entries cannot be changed once made; equality compares key and value, and hashCode XORs
     * their hashes, so equal nodes from different maps match.
     */
    static class Node<K, V> implements Entry<K, V> {
        final K key;
        final V value;
        Node<K, V> prev;
        Node<K, V> next;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node lhs = (Node) obj;
            return key.equals(lhs.key) && value.equals(lhs.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Walks from head comparing keys with equals; returns null when the key is absent.
     */
    protected Node<K, V> findNode(K key) {
        Node<K, V> node = head;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Does not check for an existing key, so callers look the key up first; the new node becomes
     * the tail and is returned.
     */
    protected Node<K, V> appendNode(K key, V value) {
        Node<K, V> newNode = new Node<>(key, value);
        size++;
        if (tail == null) { //  empty list
            head = newNode;
        } else {
            tail.next = newNode;
            newNode.prev = tail;
        }
        tail = newNode;
        return newNode;
    }

    /**
     * An existing key keeps its stored value, which is returned while the given value is ignored;
     * a new key is appended and null is returned.
     */
    public V put(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }
        appendNode(key, value);
        return null;
    }

    public V remove(K key) {
        Node<K, V> nodeToRemove = findNode(key);
        if (nodeToRemove == null) {
            return null;
        }
        size--;
        // Iterators are notified while the node still holds its prev and next links, which they
        // use to step off it.
        if (!iterators.isEmpty()) {
            for (SupportRemove<K, V> iterator : iterators.keySet()) {
                iterator.onRemove(nodeToRemove);
            }
        }
        Node<K, V> prev = nodeToRemove.prev;
        Node<K, V> next = nodeToRemove.next;
        if (prev != null) {
            prev.next = next;
        } else {
            head = next;
        }
        if (nodeToRemove.next != null) {
            nodeToRemove.next.prev = prev;
        } else {
            tail = prev;
        }
        nodeToRemove.next = null;
        nodeToRemove.prev = null;
        return nodeToRemove.value;
    }

    public Entry<K, V> eldest() {
        return head;
    }

    public Entry<K, V> newest() {
        return tail;
    }

    public int size() {
        return size;
    }

    @Override
    public Iterator<Entry<K, V>> iterator() {
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    public Iterator<Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * ForwardIterator is an inner class that reads head and the next links live, so it also sees
     * entries appended after it was created.
     */
    public ForwardIterator ascendingIterator() {
        ForwardIterator iterator = new ForwardIterator();
        iterators.put(iterator, false);
        return iterator;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IterableMap)) {
            return false;
        }
        IterableMap<K, V> rhs;
        rhs = (IterableMap) o;
        // Equality depends on order: after the sizes match, entries are compared pairwise in
        // iteration order, so the same pairs inserted in another order are unequal.
        if (size() != rhs.size()) {
            return false;
        }
        Iterator<Entry<K, V>> lhsIterator = iterator();
        Iterator<Entry<K, V>> rhsIterator = rhs.iterator();
        while (lhsIterator.hasNext() && rhsIterator.hasNext()) {
            Entry<K, V> lhsNext = lhsIterator.next();
            Object rhsNext = rhsIterator.next();
            if ((lhsNext == null && rhsNext != null) ||
                    (lhsNext != null && !lhsNext.equals(rhsNext))) {
                return false;
            }
        }
        return !lhsIterator.hasNext() && !rhsIterator.hasNext();
    }

    @Override
    public int hashCode() {
        // Summing entry hashes ignores order, so maps that are equal under equals get equal
        // hashes.
        int h = 0;
        for (Entry<K, V> entry : this) {
            h += entry.hashCode();
        }
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    interface SupportRemove<K, V> {
        void onRemove(Node<K, V> node);
    }

    /**
     * Walks from current to end inclusive; backward steps in the direction of travel and forward
     * steps the opposite way, which onRemove uses to pull end back.
     */
    private static abstract class ListIterator<K, V> implements Iterator<Entry<K, V>>, SupportRemove<K, V> {
        Node<K, V> end;
        Node<K, V> current;

        ListIterator(Node<K, V> current, Node<K, V> end) {
            this.end = end;
            this.current = current;
        }

        private Node<K, V> advance() {
            // Reaching end returns null and ends iteration; end is null for an empty list or after
            // the last pending node was removed.
            if (current == end || end == null) {
                return null;
            }
            return backward(current);
        }

        @Override
        public void onRemove(Node<K, V> nodeToRemove) {
            // If the removed node is the only one left to return, both are cleared and hasNext
            // becomes false.
            if (end == nodeToRemove && nodeToRemove == current) {
                current = null;
                end = null;
            }
            // Trace for a, b, c ascending with current b and end c: removing c moves end back to
            // b, so b is still returned and iteration then stops; removing b moves current to c
            // through b's still-intact next link.
            if (end == nodeToRemove) {
                end = forward(end);
            }
            if (current == nodeToRemove) {
                current = advance();
            }
        }

        abstract Node<K, V> forward(Node<K, V> node);

        abstract Node<K, V> backward(Node<K, V> node);

        @Override
        public Entry<K, V> next() {
            Node<K, V> ans = current;
            current = advance();
            return ans;
        }

        @Override
        public boolean hasNext() {
            return current != null;
        }
    }

    static class AscendingIterator<K, V> extends ListIterator<K, V> {
        AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        Node<K, V> forward(Node<K, V> node) {
            return node.prev;
        }

        @Override
        Node<K, V> backward(Node<K, V> node) {
            return node.next;
        }
    }

    private static class DescendingIterator<K, V> extends ListIterator<K, V> {
        DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        Node<K, V> forward(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> backward(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Remembers the last returned node rather than the upcoming one; beforeStart means nothing has
     * been returned yet, so the first next reads head at that moment.
     */
    private class ForwardIterator implements Iterator<Entry<K, V>>, SupportRemove<K, V> {

        private Node<K, V> nextNode;
        private boolean beforeStart = true;

        @Override
        public void onRemove(Node<K, V> nodeToRemove) {
            // Stepping back to the removed node's prev makes the following next return its
            // successor; if the head was removed, iteration restarts from the new head.
            if (nodeToRemove == nextNode) {
                nextNode = nextNode.prev;
                beforeStart = nextNode == null;
            }
        }

        @Override
        public Entry<K, V> next() {
            Node<K, V> current = beforeStart? head: nextNode != null? nextNode.next: null;
            beforeStart = false;
            nextNode = current;
            return nextNode;
        }

        @Override
        public boolean hasNext() {
            // Before the first next, true if the list has any node; afterwards, true if the last
            // returned node has a successor.
            return beforeStart? head != null
                    : (nextNode == null ? null : nextNode.next) != null;
        }
    }


}
