import java.io.DataInputStream;

/**
 * A store of data files in the jar: store 'b' is the folder /b/ (the .ani files) and store 'c'
 * the folder /c/ (the map_N.m files). Each file is read as it is.
 */
public class Bin {
	private char store;

	public Bin(char store, int size) {
		this.store = store;
	}

	/**
	 * Returns the named file of this store, or a stream that fails on the first read when there is
	 * no such file.
	 */
	public DataInputStream getStream(String name) {
		// For store 'b' and name "a.ani" this opens "/b/a.ani". The leading slash makes the path
		// absolute in the jar.
		return new DataInputStream(getClass().getResourceAsStream("/" + store + "/" + name));
	}
}
