import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Issue 4: a store "check" that holds the trial's refusal refuses again, even with today's DL_DATE. */
public class TrialNextStartTest {
	@Test
	public void keptRefusalRefusesAgain() throws Exception {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		GameMIDlet midlet = Phone.start("--propertiesjad", LicenceTest.jad("TYPE: FET", "DL_DATE: " + today));
		Phone.waitFor(() -> midlet.display.getCurrent() == midlet.menu, 10000); // the trial runs
		RecordStore store = RecordStore.openRecordStore("check", false);
		store.setRecord(1, new byte[] { 1, 0, 2 }, 0, 3); // as a refused start leaves it
		store.closeRecordStore();
		Field form = GameMIDlet.class.getDeclaredField("form");
		form.setAccessible(true);
		midlet.run(); // the check a start runs
		assertEquals(new HashSet<>(Arrays.asList(LicenceTest.EXIT, LicenceTest.GOTO)),
				LicenceTest.labels((Displayable) form.get(midlet)));
	}
}
