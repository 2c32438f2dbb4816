/*
 * Holds an ordered collection of buttons for a UI component and derives its rendering options from
 * string attributes. The button list is created on the first addButton if none was set, and the
 * component counts as loaded once any list exists. The FillSpace and Horiz attributes combine into
 * a CSS-style class string. ShowText, ShowIcon and IconType default to showing text, showing icons
 * and the Ico type when they are absent.
 */
package it.zenviro.comp.button;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;

import java.util.LinkedList;
import java.util.List;

public class ButtonList extends BasicTelbetixUIComponent {

	private static final long serialVersionUID = 1L;
	private List<Button> buttons;
	private Setup setup;

	/**
	 * A list passed to setButtons is appended to as given; otherwise a LinkedList is created here
	 * on first use.
	 */
	public void addButton(Button b) {
		if (getButtons() == null)
			setButtons(new LinkedList<Button>());
		getButtons().add(b);
	}

	public List<Button> getButtons() {
		return buttons;
	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.BTN;
	}

	public void setButtons(List<Button> buttons) {
		this.buttons = buttons;
	}

	/**
	 * Returns true even for an empty list, since only the presence of a list is checked.
	 */
	@Override
	public boolean getLoaded() {
		if (getButtons() != null)
			return true;
		return false;

	}

	@Override
	public Setup getSetup() {
		return setup;
	}

	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	/**
	 * A vertical layout forces width100p as well. For example, Horiz=no gives "width100p
	 * vert_lay", and no attributes give an empty string.
	 */
	public String getClasse() {
		String ris = "";
		boolean vert = isVertical();

		// ABILITA APPLICAZIONE FILL SOLO CON ATTRIBUTO E NON PER DEFAULT
		if (isFill() || vert) {
			ris += "width100p";
		}

		// RIGA VERTICALE?
		if (vert) {
			ris += " vert_lay";
		}

		return ris.trim();
	}

	public boolean isShowText() {
		if (!existAttribute("ShowText") || getAttributeValue("ShowText").equalsIgnoreCase("yes"))
			return true;
		else
			return false;
	}

	private boolean isFill() {
		if (existAttribute("FillSpace") && getAttributeValue("FillSpace").equalsIgnoreCase("yes"))
			return true;
		else
			return false;

	}

	/**
	 * A missing Horiz attribute means horizontal; any value other than yes, ignoring case, means
	 * vertical.
	 */
	private boolean isVertical() {
		if (existAttribute("Horiz") && !getAttributeValue("Horiz").equalsIgnoreCase("yes"))
			return true;
		else
			return false;
	}

	public boolean isShowIcon() {
		if (!existAttribute("ShowIcon") || getAttributeValue("ShowIcon").equalsIgnoreCase("yes"))
			return true;
		else
			return false;
	}
	
	public String getIconType() {
		if (!existAttribute("IconType")) return "Ico";
		String value = getAttributeValue("IconType");
		if (value != null && value.equalsIgnoreCase("Img"))	return "Img";		
		else return "Ico";
	}
}
