import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: runs GameMIDlet in MicroEmulator's headless host inside the test's JVM and hands
 * keys to its menu as the host does.
 */
class Phone {
	/**
	 * These are key codes as the host hands them to keyPressed.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_RIGHT = -7;

	interface Check {
		boolean ok();
	}

	private static GameMIDlet last;

	/**
	 * Starts the MIDlet, another one each call; extra host arguments (such as --propertiesjad FILE,
	 * or --rms file) follow the defaults and so win over them.
	 */
	static GameMIDlet start(String... extra) throws InterruptedException {
		// Three fixed arguments before the extras, with the MIDlet class name always last.
		final String[] args = new String[extra.length + 4];
		args[0] = "--usesystemclassloader";
		args[1] = "--rms";
		args[2] = "memory";
		System.arraycopy(extra, 0, args, 3, extra.length);
		args[args.length - 1] = "GameMIDlet";
		Thread host = new Thread() {
			public void run() {
				Headless.main(args);
			}
		};
		// As a daemon, the host thread never keeps the JVM running after the tests.
		host.setDaemon(true);
		host.start();
		// The previous test's MIDlet may still be current, so the wait is for a new one.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet && MIDletBridge.getCurrentMIDlet() != last,
				10000);
		last = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		return last;
	}

	static void waitFor(Check c, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!c.ok()) {
			// The check runs before the clock, so a check already true passes even with ms 0.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static void waitState(GameMenu menu, int state) throws InterruptedException {
		waitFor(() -> menu.GameState == state, 10000);
	}

	/** A key press and release through the host, which hands them to the menu's keyPressed. */
	static void press(GameMenu menu, int key) throws InterruptedException {
		keyPressed(menu, key);
		keyReleased(menu, key);
	}

	static void keyPressed(GameMenu menu, int key) throws InterruptedException {
		MIDletBridge.getMIDletAccess(menu.midlet).getDisplayAccess().keyPressed(key);
		settle(menu);
	}

	static void keyReleased(GameMenu menu, int key) throws InterruptedException {
		MIDletBridge.getMIDletAccess(menu.midlet).getDisplayAccess().keyReleased(key);
		settle(menu);
	}

	/** Waits until the host has handled every key and paint queued so far. */
	static void settle(GameMenu menu) throws InterruptedException {
		final Object done = new Object();
		// done is locked before callSerially, so notify cannot come before wait releases the lock.
		synchronized (done) {
			menu.midlet.display.callSerially(new Runnable() {
				public void run() {
					synchronized (done) {
						done.notify();
					}
				}
			});
			// After 10 seconds the wait returns without failing the test.
			done.wait(10000);
		}
	}

	/**
	 * Paints one frame offscreen; a missing resource shows as an exception. It holds the game
	 * loop's monitor, so that it never paints halfway through the loop changing screens.
	 */
	static void paint(GameMenu menu) {
		synchronized (menu.thread) {
			// 128 by 160 is the screen size that the view checks in MapRulesTest rely on.
			menu.paint(Image.createImage(128, 160).getGraphics());
		}
	}

	/** From the start: waits out the logo, turns sound off at the prompt, passes the cover. */
	static GameMenu toMainMenu(String... extra) throws InterruptedException {
		GameMenu menu = start(extra).menu;
		waitState(menu, 1);
		// DOWN picks sound off at the prompt, then FIRE confirms and FIRE passes the cover.
		press(menu, DOWN);
		press(menu, FIRE);
		press(menu, FIRE);
		waitState(menu, 3);
		return menu;
	}

	/** Moves the main menu's cursor from the top to entry n and selects it. */
	static void choose(GameMenu menu, int n) throws InterruptedException {
		for (int i = 0; i < n; i++)
			press(menu, DOWN);
		press(menu, FIRE);
	}
}
