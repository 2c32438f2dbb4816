/*
 * Models an input panel built on a form of input fields and configured by the "INP" attribute
 * section of its setup. That section supplies the update service and parameters, the fields per
 * column and the position, which getColumns combines with the count of visible fields to size the
 * rendered grid. The panel counts as loaded once a form is set, and its debug text comes from the
 * form. A separate extended debug log grows with each addExtendedDebug call.
 */
package it.zenviro.comp.inputpanel;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.comp.scheda.layout.Layout;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.table.form.TelbetixForm;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The Panel that setups the User interaction.
 */
public class InputPanel extends BasicTelbetixUIComponent {

	private static final long serialVersionUID = 1L;
	int name = (int) (Math.random() * 100);
	/**
	 * The default content ends with a random number from 0 to 99, drawn once per instance.
	 */
	private String content = "Dati Input Panel" + name;
	private String serviceInstanceId;
	private TelbetixForm telbetixForm;

	private final int MAX_HORIZONTAL_SECTIONS = 4;
	private final int COMP_PER_SECTIONS = 5;

	private Setup setup;

	private Layout layout;

	public String getServiceInstanceId() {
		return serviceInstanceId;
	}

	public void setServiceInstanceId(String serviceInstanceId) {
		this.serviceInstanceId = serviceInstanceId;
	}

	/**
	 * The component type.
	 */
	@Override
	public ComponentType getComponentType() {
		return ComponentType.INP;
	}

	public String getUpdPar() {
		if (setup == null) {
			return null;
		}
		return this.setup.getAttributes("INP").get("UpdPar");

	}

	public String getUpdSvc() {
		if (setup == null) {
			return null;
		}
		return this.setup.getAttributes("INP").get("UpdSvc");

	}

	public String getFieldsPerCol() {
		if (setup == null) {
			return null;
		}
		return this.setup.getAttributes("INP").get("FldPerCol");

	}

	/**
	 * Calculate number of columns to be rendered. If the FldPerCol attribute has a
	 * value, the columns are derived from the number of visible fields; otherwise
	 * all the fields go in a single column. If the position is inline every field
	 * gets its own column on the same row.
	 */
	public int getColumns() {
		// se il layout è inline ci vuole 1 riga sola
		if ("INLINE".equalsIgnoreCase(getPosition())) {
			return computeNumFields();
		}
		int rows = computeRows();
		// Zero rows happens with no visible fields or with FldPerCol "0"; returning the field
		// count here avoids a division by zero.
		if (rows == 0) {
			return computeNumFields();
		}
		int numFields = computeNumFields();
		int cols = Math.abs(numFields / rows);
		// Integer division rounds down, so a partial column is added: 7 fields with FldPerCol "3"
		// give 7/3 = 2, and 2*3 = 6 < 7 makes it 3 columns.
		if (rows * cols < numFields) {
			cols++;
		}
		return cols;
	}

	private int computeRows() {
		// Without FldPerCol, rows equal the field count, so getColumns yields a single column; a
		// non-numeric value makes parseInt throw.
		if (getFieldsPerCol() == null || getFieldsPerCol().isEmpty()) {
			return computeNumFields();
		} else {
			return Integer.parseInt(getFieldsPerCol());
		}
	}

	private int computeNumFields() {
		return getVisibleFields().size();
	}

	List<InputField> vf = null;

	public List<InputField> getVisibleFields() {
		// The visible fields are computed once and cached, so later changes to the form are not
		// reflected. A form must be set first. Fields whose IO value is "H" are left out.
		if (vf == null) {
			vf = new LinkedList<>();
			getTelbetixForm().getInputFieldList().stream().filter(f -> !f.getIO().equals("H")).forEach(f -> vf.add(f));
		}
		return vf;
	}

	private String extendedDebug = "";

	@Override
	public String getDebugInfo() {
		if (getTelbetixForm().getDebugInfo() != null) {
			return getTelbetixForm().getDebugInfo();
		}
		return null;
	}

	public String getExtendedDebug() {
		return extendedDebug;
	}

	public void addExtendedDebug(String info) {
		// Each entry gets a separator with the current date and epoch milliseconds, and entries
		// accumulate for the life of the instance.
		this.extendedDebug += ("\n\n***************************** " + new Date() + " ms:" + System.currentTimeMillis()
				+ " \n" + info);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public TelbetixForm getTelbetixForm() {
		return telbetixForm;
	}

	public void setTelbetixForm(TelbetixForm telbetixForm) {
		this.telbetixForm = telbetixForm;
	}

	public String getPosition() {
		if (setup == null) {
			// With no setup the panel is treated as inline, so getColumns places every visible
			// field on one row.
			return "INLINE";
		}
		return this.setup.getAttributes("INP").get("Position");
	}

	public boolean hasUpdateService() {
		if (getUpdSvc() == null || getUpdSvc().isEmpty()) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "InputPanel{" + "updPar=" + getUpdPar() + ", updSvc=" + getUpdSvc() + ", telbetixForm=" + telbetixForm
				+ ", position=" + getPosition() + '}';
	}

	@Override
	public boolean getLoaded() {
		if (getTelbetixForm() != null) {
			return true;
		}
		return false;
	}

	@Override
	public Setup getSetup() {
		return setup;
	}

	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	public Layout getLayout() {
		return layout;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	public boolean hasLayout() {
		if (getLayout() != null) {
			return true;
		}
		return false;
	}

	public boolean isConfirmEnabled() {
		// Requires a form; confirming is allowed in delete, insert or update mode only.
		if (telbetixForm.isInDeleteMode() || telbetixForm.isInInsertMode() || telbetixForm.isInUpdateMode()) {
			return true;
		}
		return false;
	}

	public boolean isAutoDecode() {
		// The match on "YES" is case-sensitive, so any other value, or no attribute, gives false.
		if (existAttribute("AutoDecode") && "YES".equals(getSetup().getAttributes("INP").get("AutoDecode"))) {
			return true;
		}
		return false;
	}
}
