/*
 * Checks how object codes become display text: numbers, D8 dates and I2 times are formatted in
 * Italian style, and other objects show their text or else their code. It also checks that numeric
 * codes with signs and separators are parsed, and that empty or malformed codes give empty text.
 */
package com.telbetix.smeupobj.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;

public class TelbetixObjectCodeFormatterTest {

	private final TelbetixObjectCodeFormatter formatter = new TelbetixObjectCodeFormatter();

	@Test
	public void formatObjectForDisplay() {
		// Comma is the decimal mark and dots group thousands: 1234567,5 becomes 1.234.567,5.
		assertEquals("1.234.567,5", formatter.format(new TelbetixObject("NR", "", "1234567,5")));
		assertEquals("10/12/2026", formatter.format(new TelbetixObject("D8", "", "20261210")));
		assertEquals("10:30", formatter.format(new TelbetixObject("I2", "", "103000")));
		TelbetixObject client = new TelbetixObject("CN", "CLI", "C001");
		assertEquals("C001", formatter.format(client));
		client.setTesto("Rossi Spa");
		assertEquals("Rossi Spa", formatter.format(client));

		// Surrounding blanks are trimmed, dots dropped, the comma read as a decimal point and the
		// trailing minus read as the sign.
		assertEquals(new BigDecimal("-1234.5"), formatter.parseTelbetixObjectNumberCode(" 1.234,5- "));
		// With false and the Italian locale, the year is cut to two digits.
		assertEquals("10/12/26", formatter.formatAsDate(new TelbetixObject("D8", "", "20261210"), false, Locale.ITALY));
	}

	@Test
	public void emptyDateAndUnreadableNumber() {
		// An all-zero date and a malformed one both give empty text.
		assertEquals("", formatter.format(new TelbetixObject("D8", "", "00000000")));
		assertEquals("", formatter.format(new TelbetixObject("D8", "", "2026-12")));
		// Unreadable text parses to zero, but blank text gives null.
		assertEquals(BigDecimal.ZERO, formatter.parseTelbetixObjectNumberCode("abc"));
		assertNull(formatter.parseTelbetixObjectNumberCode(" "));
		assertEquals("", formatter.format(new TelbetixObject("NR", "", "")));
	}
}
