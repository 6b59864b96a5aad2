/**
 * Log output for the game's own messages.
 */
public class Debug {
	public static void print(String s) {
		// Each message goes to standard output as one line.
		System.out.println(s);
	}
}
