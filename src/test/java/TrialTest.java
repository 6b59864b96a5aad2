import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Issue 4: the FET trial; a DL_DATE long past is refused, and the store "check" keeps it. */
public class TrialTest {
	@Test
	public void longPastIsRefusedAndKept() throws Exception {
		GameMIDlet midlet = Phone.start("--propertiesjad", LicenceTest.jad("TYPE: FET", "DL_DATE: 20000101"));
		LicenceTest.waitForCommands(midlet, LicenceTest.EXIT, LicenceTest.GOTO);
		RecordStore store = RecordStore.openRecordStore("check", false);
		assertEquals(2, store.getRecord(1)[2]); // refused
		store.closeRecordStore();
	}
}
