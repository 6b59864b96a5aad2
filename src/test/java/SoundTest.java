import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;
import javax.sound.midi.MidiSystem;

import org.junit.Test;

/** Job 2: sound from the prompt and the main menu's Music entry, through the host's Player. */
public class SoundTest {
	@Test
	public void promptTurnsMusicOnAndMenuEntryTogglesIt() throws Exception {
		GameMenu menu = Phone.start().menu;
		Phone.waitState(menu, 1);
		// FIRE on the prompt's first choice turns music on and starts a Player at once.
		Phone.press(menu, Phone.FIRE);
		assertTrue(menu.MUSIC);
		assertNotNull(menu.music.is);
		Player first = menu.music.player;
		assertEquals(Player.STARTED, first.getState());
		Phone.press(menu, Phone.FIRE);
		Phone.choose(menu, 2);
		assertFalse(menu.MUSIC);
		// Only STARTED is ruled out, so a stopped or a closed player both pass.
		assertTrue(menu.music.player.getState() != Player.STARTED);
		Phone.paint(menu);
		Phone.press(menu, Phone.FIRE);
		assertTrue(menu.MUSIC);
		// Turning music back on makes a new Player rather than restarting the first.
		assertNotSame(first, menu.music.player);
		assertEquals(Player.STARTED, menu.music.player.getState());
	}

	/** A looping track of zero ticks is restarted at once, again and again, so stop() can't hold. */
	@Test
	public void everyMusicFileLastsSomeTicks() throws Exception {
		for (String name : new String[] { "/Menu.mid", "/Game0.mid", "/Game1.mid", "/Win.mid", "/Lose.mid" })
			assertTrue(name, MidiSystem.getSequence(getClass().getResource(name)).getTickLength() > 0);
	}
}
