/*
 * Keeps a HashMap from each key to its list node beside the linked list, so findNode is a hash
 * lookup rather than a scan; put and remove update both.
 */
package collections;

import java.util.HashMap;
import java.util.Map.Entry;

public class IndexedLinkedMap<K, V> extends IterableMap<K, V> {

    private HashMap<K, Node<K, V>> index = new HashMap<>();

    public boolean contains(K key) {
        return index.containsKey(key);
    }

    @Override
    protected Node<K, V> findNode(K key) {
        return index.get(key);
    }

    @Override
    public V put(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }
        index.put(key, appendNode(key, value));
        return null;
    }

    @Override
    public V remove(K key) {
        // super.remove locates the node through the overridden findNode, so the index entry has to
        // stay until the unlinking is done.
        V ret = super.remove(key);
        index.remove(key);
        return ret;
    }

    public Entry<K, V> getEntry(K key) {
        if (contains(key)) {
            return index.get(key);
        }
        return null;
    }
}
