/*
 * Runs BacklightTask with System.out captured and looks for the line DeviceControl.setLights
 * prints for a call with 0 and 100.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class BacklightTest {
	@Test
	public void runHandsTheLevelToSetLights() throws Exception {
		Phone.start();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			new BacklightTask().run();
		} finally {
			// Restored even when run throws.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("setLights(0, 100)"));
	}
}
