import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Job 16: the FET trial; a DL_DATE long past is refused, and the next start is refused too. */
public class TrialTest {
	@Test
	public void longPastIsRefusedAndStaysRefused() throws Exception {
		// Record stores kept in files, so that the next start finds the refusal.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		// A DL_DATE this far past is refused on the first start, which offers only EXIT and GOTO.
		GameMIDlet midlet = Phone.start("--rms", "file", "--propertiesjad",
				LicenceTest.jad("TYPE: FET", "DL_DATE: 20000101"));
		LicenceTest.fire(midlet, LicenceTest.waitForCommands(midlet, LicenceTest.EXIT, LicenceTest.GOTO),
				LicenceTest.EXIT);
		RecordStore store = RecordStore.openRecordStore("check", false);
		assertEquals(2, store.getRecord(1)[2]);
		store.closeRecordStore();
		// Today's DL_DATE would pass on its own, so a refusal on the next start can only come from
		// the record store.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		GameMIDlet.info = new StringItem("", ""); // a new start is a new VM, with its statics new

		GameMIDlet next = Phone.start("--rms", "file", "--propertiesjad",
				LicenceTest.jad("TYPE: FET", "DL_DATE: " + today));
		LicenceTest.waitForCommands(next, LicenceTest.EXIT, LicenceTest.GOTO);
	}
}
