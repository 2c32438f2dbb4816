package it.zenviro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import it.zenviro.comp.ComponentType;

import java.util.Optional;

import org.junit.Test;

public class UtilTest {

	@Test
	public void idsAndStyles() {
		String first = TelbetixID.nextUUID();
		String second = TelbetixID.nextUUID();
		assertEquals("i" + (Long.parseLong(first.substring(1)) + 1), second);
		assertEquals("_0031a_0020b_005fc-2", TelbetixID.encodeId("1a b_c-2"));

		assertEquals("BCD", TelbetixUtils.substringVariable(new String[] {"X", "2", "3"}, "ABCDEF"));
		assertEquals("EF", TelbetixUtils.substringVariable(new String[] {"X", "5", "9"}, "ABCDEF"));
		assertEquals("CDEF", TelbetixUtils.substringVariable(new String[] {"X", "3"}, "ABCDEF"));
		assertEquals("-telbetix-J4_ICO__", TelbetixUtils.getSecureTelbetixStyleClass("J4;ICO.*"));

		assertEquals(Optional.of(ComponentType.MAT), ComponentType.fromFunComponentName("EXB"));
		assertEquals(Optional.of(ComponentType.TRE), ComponentType.fromFunComponentName(" tre;1 "));
		assertFalse(ComponentType.fromFunComponentName("XYZ").isPresent());
	}
}
