import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 3, 4 and 5: help and about paging, the rank from the record store, back to the menu. */
public class MenuScreensTest {
	/**
	 * All tests share one MIDlet and return to the main menu.
	 */
	static GameMenu menu;

	@BeforeClass
	public static void start() throws Exception {
		menu = Phone.toMainMenu();
	}

	@Before
	public void top() {
		// The cursor stays where the last test left it, so it is put back on the top entry.
		menu.menuChoose = 0;
	}

	/** Opens the entry's paged text, turns every page and back; returns the number of pages. */
	private int pages(int entry, int state) throws Exception {
		Phone.choose(menu, entry);
		assertEquals(state, menu.GameState);
		assertEquals(1, menu.SAE.page_id);
		Phone.paint(menu);
		// LEFT on page 1 stays on page 1.
		Phone.press(menu, Phone.LEFT);
		assertEquals(1, menu.SAE.page_id);
		int last = menu.SAE.page_num;
		for (int i = 1; i <= last; i++) {
			assertEquals(i, menu.SAE.page_id);
			Phone.paint(menu);
			// On the last page RIGHT does nothing, as the check after the loop shows.
			Phone.press(menu, Phone.RIGHT);
		}
		assertEquals(last, menu.SAE.page_id);
		if (last > 1) {
			Phone.press(menu, Phone.LEFT);
			assertEquals(last - 1, menu.SAE.page_id);
		}
		// SOFT_RIGHT goes back to the main menu, state 3.
		Phone.press(menu, Phone.SOFT_RIGHT);
		assertEquals(3, menu.GameState);
		return last;
	}

	@Test
	public void helpPagesStopAtBothEnds() throws Exception {
		assertTrue(pages(1, 4) > 1);
	}

	@Test
	public void aboutPagesStopAtBothEnds() throws Exception {
		assertEquals(1, pages(4, 6));
	}

	/** A word wider than a line, and text after the last line break, are laid out too. */
	@Test(timeout = 10000)
	public void everyWordOfTheTextIsLaidOut() {
		StringAutoE text = new StringAutoE();
		// '$' ends a line. The over-wide word takes a row of its own, and "tail" is laid out
		// though no '$' follows it.
		text.loadString("a supercalifragilisticexpialidocious$the end$tail", null, 128, 160, 5, 20, 13, 19);
		assertEquals("[a ,  supercalifragilisticexpialidocious, the end, tail]", text.s_rowV.toString());
	}

	@Test
	public void rankShowsTheStoredScores() throws Exception {
		// false saves only the ranks, with no continue record, yet the store holds exactly one
		// record.
		menu.save.saveRecord(false, (byte) 1, 0, 8, new long[] { 900, 700, 500, 300, 100 });
		RecordStore rs = RecordStore.openRecordStore("RECORD", false);
		assertEquals(1, rs.getNumRecords());
		Phone.choose(menu, 3);
		assertEquals(5, menu.GameState);
		assertArrayEquals(new long[] { 900, 700, 500, 300, 100 }, menu.rank_number);
		Phone.paint(menu);
		Phone.press(menu, Phone.SOFT_RIGHT);
		assertEquals(3, menu.GameState);
	}
}
