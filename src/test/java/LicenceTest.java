import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 15: the TCC check; with no server Retry is offered, and the stand-in always refuses. */
public class LicenceTest {
	/**
	 * These are the command labels exactly as the MIDlet shows them. They are compared as whole
	 * strings.
	 */
	static final String EXIT = "離開", RETRY = "重試", GOTO = "去月租網";

	@Test
	public void noServerOffersRetryThenStandInRefusesAndExitEnds() throws Exception {
		// A free port is taken and released at once, so the first check finds nothing listening
		// there.
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		GameMIDlet midlet = Phone.start("--propertiesjad",
				jad("TYPE: TCC", "URL_CHECK: http://127.0.0.1:" + port + "/check"));
		Displayable form = waitForCommands(midlet, EXIT, RETRY);
		// The server starts only after the Retry screen has shown, so the first check has surely
		// failed. The java launcher runs the single source file directly.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/LicenceServer.java", "" + port).redirectErrorStream(true).start();
		try {
			// The server's first output line means it is listening. Waiting for it keeps Retry
			// from reaching a closed port.
			new BufferedReader(new InputStreamReader(server.getInputStream())).readLine(); // listening
			fire(midlet, form, RETRY);
			waitForCommands(midlet, EXIT, GOTO);
			fire(midlet, form, EXIT);
			Phone.waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null, 10000);
		} finally {
			server.destroy();
		}
	}

	/** A descriptor file with these lines ("NAME: value"). */
	static String jad(String... lines) throws IOException {
		File f = File.createTempFile("licence", ".jad");
		f.deleteOnExit();
		Files.write(f.toPath(), Arrays.asList(lines));
		return f.getPath();
	}

	/** The commands a screen holds. */
	static Iterable<?> commands(Displayable d) {
		try {
			// The method is looked up on Displayable itself and made accessible, so it is reached
			// whatever its access.
			Method commands = Displayable.class.getDeclaredMethod("getCommands");
			commands.setAccessible(true);
			return (Iterable<?>) commands.invoke(d);
		} catch (ReflectiveOperationException e) {
			// A missing method fails the test instead of being skipped.
			throw new AssertionError(e);
		}
	}

	/** The labels of the commands a screen holds. */
	static Set<String> labels(Displayable d) {
		Set<String> labels = new HashSet<>();
		for (Object c : commands(d))
			labels.add(((Command) c).getLabel());
		return labels;
	}

	/** Waits until the current screen holds exactly these commands, and returns it. */
	static Displayable waitForCommands(GameMIDlet midlet, String... want) throws InterruptedException {
		Set<String> wanted = new HashSet<>(Arrays.asList(want));
		Phone.waitFor(() -> {
			Displayable d = midlet.display.getCurrent();
			// The labels are compared as sets: order does not count, but any extra or missing
			// command keeps the wait going.
			return d != null && labels(d).equals(wanted);
		}, 10000);
		return midlet.display.getCurrent();
	}

	/** Fires the command with this label through the host, as a soft key does. */
	static void fire(GameMIDlet midlet, Displayable d, String label) {
		// If no command has the label, nothing fires and the next wait times out.
		for (Object c : commands(d))
			if (((Command) c).getLabel().equals(label))
				MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction((Command) c, d);
	}
}
