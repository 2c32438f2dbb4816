/*
 * Enumerates component kinds, each with an XML tag name, a setup key, a fun component name and a
 * visual flag. FBK is the only non-visual kind.
 */
package it.zenviro.comp;

import java.util.Arrays;
import java.util.Optional;

public enum ComponentType {
    EXD("SCH", "EXD", "EXD", true), TRE("TRE", "TRE", "TRE", true), ACC("ACC", "ACC", "ACC", true), MAT("MAT", "EXB", "EXB", true), BTN("BTN", "BTN", "BTN", true), LAB("LAB", "LAB", "LAB", true),
    CHA("CHA", "EXA", "EXA", true), IMG("IMG", "IMG", "IMG", true), IML("IML", "IML", "IML", true), MAP("MAP", "MAP", "MAP", true), DYN("DYN", "DYN", "DYN", true), INP("INP", "INP", "INP", true),
    HTM("HTM", "HTM", "HTM", true), UNK("UNK", "UNK", "UNK", true), WUP("WUP", "WUP", "WUP", true), FBK("FBK", "FBK", "FBK", false), CAL("CAL", "CAL", "CAL", true), SPL("SPL", "SPL", "SPL", true),
    BOX("BOX", "BOX", "BOX", true), GAU("GAU", "GAU", "GAU", true), SEM("SEM", "SEM", "SEM", true);

	private final String setupKey;
	private final String xmlTagName;
	private final String funComponentName;
    private final boolean visual;

	/**
	 * Arguments come in a different order from the fields. For EXD the tag is SCH, and MAT and CHA
	 * use EXB and EXA as setup and fun names.
	 */
	ComponentType(String xmlTagName, String setupKey, String funComponentName, boolean visual) {
		this.xmlTagName = xmlTagName;
		this.setupKey = setupKey;
		this.funComponentName = funComponentName;
        this.visual = visual;
	}

	public final String getSetupKey() {
		return setupKey;
	}

	public final String getXMLTagName() {
		return xmlTagName;
	}

	public final String getFunComponentName() {
		return funComponentName;
	}

	public final static Optional<ComponentType> fromFunComponentName(String f) {
		// Trims and upper-cases the input, so " exd.x" matches EXD. Because all names are distinct
		// three-letter codes, at most one constant can match.
		return Arrays.stream(ComponentType.values()).filter(s -> f.trim().toUpperCase().startsWith(s.getFunComponentName())).findAny();
	}

    public final boolean isVisual() {
        return visual;
    }
}
