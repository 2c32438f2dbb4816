/*
 * Checks that a ComponentAnnotationLiteral built in code equals, in both directions, the real
 * @Component annotation read from a class, and differs when the ComponentType differs.
 */
package it.zenviro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import it.zenviro.comp.ComponentType;

import org.junit.Test;

public class ComponentAnnotationLiteralTest {

	@Component(ComponentType.TRE)
	private static final class TreeBean {
	}

	@Test
	public void literalEqualsTheAnnotation() {
		Component annotation = TreeBean.class.getAnnotation(Component.class);
		// Equality is asserted both ways because the reflected annotation and the literal each run
		// their own equals.
		assertEquals(annotation, new ComponentAnnotationLiteral(ComponentType.TRE));
		assertEquals(new ComponentAnnotationLiteral(ComponentType.TRE), annotation);
		assertNotEquals(new ComponentAnnotationLiteral(ComponentType.MAT), annotation);
	}
}
