import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 6: the main menu's Exit ends the MIDlet. */
public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		GameMenu menu = Phone.toMainMenu();
		assertNotNull(MIDletBridge.getMIDletContext(menu.midlet));
		Phone.choose(menu, 5);
		assertNull(MIDletBridge.getMIDletContext(menu.midlet));
	}
}
