import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds at most size objects by name. Adding one more drops the oldest entry.
 */
public class Cache {
	private int size;
	private Hashtable table = new Hashtable();
	private Vector names = new Vector();

	public Cache(int size) {
		this.size = size;
	}

	public Object getObject(String name) {
		return table.get(name);
	}

	public void addCache(Object o, String name) {
		// Eviction follows the order of adding, first in, first out. getObject never changes that
		// order.
		if (names.size() >= size) {
			table.remove(names.elementAt(0));
			names.removeElementAt(0);
		}
		table.put(name, o);
		names.addElement(name);
	}
}
