package com.velranix.screentimeouttoggle;

import org.junit.Test;

/** The start example: a tap on the launcher icon (mvn -q test -Dtest=Launch). */
public class Launch extends Android {
	@Test
	public void launch() {
		tap();
		// Prints instead of asserting, and needs the service that the tap starts.
		System.out.println(text() + " (wake lock held: " + locked() + ")");
	}
}
