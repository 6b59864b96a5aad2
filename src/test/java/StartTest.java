/*
 * Steps a fresh start from GameState 0 to 3 by key presses, checking the sound choice and the menu
 * cursor.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Job 1: logo, sound prompt, cover, main menu. */
public class StartTest {
	@Test
	public void logoThenPromptThenCoverThenMenu() throws Exception {
		GameMenu menu = Phone.start().menu;
		assertEquals(0, menu.GameState);
		Phone.paint(menu);
		Phone.waitState(menu, 1);
		Phone.paint(menu);
		// Two UP presses take music_Num from 0 to 1 and back to 0.
		Phone.press(menu, Phone.UP);
		assertEquals(1, menu.music_Num);
		Phone.press(menu, Phone.UP);
		assertEquals(0, menu.music_Num);
		Phone.press(menu, Phone.DOWN);
		Phone.press(menu, Phone.FIRE);
		assertEquals(2, menu.GameState);
		assertFalse(menu.MUSIC);
		Phone.paint(menu);
		Phone.press(menu, Phone.RIGHT);
		assertEquals(3, menu.GameState);
		// menuChoose wraps both ways over six entries: DOWN from 5 gives 0, and UP from 0 gives 5.
		for (int i = 0; i < 6; i++) {
			assertEquals(i, menu.menuChoose);
			Phone.paint(menu);
			Phone.press(menu, Phone.DOWN);
		}
		assertEquals(0, menu.menuChoose);
		Phone.press(menu, Phone.UP);
		assertEquals(5, menu.menuChoose);
	}
}
