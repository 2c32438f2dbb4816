/*
 * Checks sequential id generation and its uniqueness across two threads, id encoding, substring
 * extraction from variable parameters, style class sanitising, and mapping function component
 * names to ComponentType.
 */
package it.zenviro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import it.zenviro.comp.ComponentType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.junit.Test;

public class UtilTest {

	@Test
	public void idsAndStyles() throws InterruptedException {
		String first = TelbetixID.nextUUID();
		String second = TelbetixID.nextUUID();
		// Ids are "i" followed by a counter, so two consecutive calls differ by one.
		assertEquals("i" + (Long.parseLong(first.substring(1)) + 1), second);
		// The leading digit, the space and the underscore each become '_' plus four hex digits of
		// the character code; letters, '-' and the later digit 2 stay as they are.
		assertEquals("_0031a_0020b_005fc-2", TelbetixID.encodeId("1a b_c-2"));
		// ids made by two threads at once are all different
		String[] ours = new String[1000000];
		String[] theirs = new String[ours.length];
		Thread other = new Thread(() -> Arrays.setAll(theirs, i -> TelbetixID.nextUUID()));
		other.start();
		Arrays.setAll(ours, i -> TelbetixID.nextUUID());
		other.join();
		Set<String> ids = new HashSet<>(Arrays.asList(ours));
		ids.addAll(Arrays.asList(theirs));
		assertEquals(2 * ours.length, ids.size());

		// Positions are 1-based: start 2 and length 3 on ABCDEF give BCD; a length past the end
		// stops at the end, and with no length the rest is taken.
		assertEquals("BCD", TelbetixUtils.substringVariable(new String[] {"X", "2", "3"}, "ABCDEF"));
		assertEquals("EF", TelbetixUtils.substringVariable(new String[] {"X", "5", "9"}, "ABCDEF"));
		assertEquals("CDEF", TelbetixUtils.substringVariable(new String[] {"X", "3"}, "ABCDEF"));
		// The prefix -telbetix- is added, and each of ';', '.' and '*' becomes '_'.
		assertEquals("-telbetix-J4_ICO__", TelbetixUtils.getSecureTelbetixStyleClass("J4;ICO.*"));

		assertEquals(Optional.of(ComponentType.MAT), ComponentType.fromFunComponentName("EXB"));
		// Surrounding spaces, letter case and everything from ';' on are ignored.
		assertEquals(Optional.of(ComponentType.TRE), ComponentType.fromFunComponentName(" tre;1 "));
		assertFalse(ComponentType.fromFunComponentName("XYZ").isPresent());
	}
}
