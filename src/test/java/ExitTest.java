/*
 * Moves the main menu's cursor five entries down to Exit and fires it through the host, then waits
 * up to five seconds for the MIDlet's context to be gone.
 */
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 6: the main menu's Exit ends the MIDlet. */
public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		final GameMenu menu = Phone.toMainMenu();
		for (int i = 0; i < 5; i++)
			Phone.press(menu, Phone.DOWN);
		assertNotNull(MIDletBridge.getMIDletContext(menu.midlet));
		MIDletBridge.getMIDletAccess(menu.midlet).getDisplayAccess().keyPressed(Phone.FIRE);
		Phone.waitFor(() -> MIDletBridge.getMIDletContext(menu.midlet) == null, 5000);
	}
}
