/*
 * Builds a Webup whose Scheda holds one Section with a Matrix, gives the Matrix an EXB setup and a
 * three-row client table, then parses a Dyn element, registers it on the Matrix and runs its
 * variable assignments. Each level is wired both ways, with the child given its parent and the
 * parent given its child, before any data is attached. The final lines print the visible columns,
 * the AMOUNT footer, two formatted codes and the variables of the Scheda and the Matrix.
 */
import com.telbetix.smeupobj.format.TelbetixObjectCodeFormatter;

import it.zenviro.comp.matrix.Matrix;
import it.zenviro.comp.scheda.Scheda;
import it.zenviro.comp.scheda.Section;
import it.zenviro.comp.webup.Webup;
import it.zenviro.dyn.Dynamism;
import it.zenviro.dyn.XMLToDynamism;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.variables.VariableManagerImpl;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.XMLEvent;

/**
 * A Webup holding a Scheda with one Section and a Matrix of three clients.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Webup webup = new Webup();
		Scheda scheda = new Scheda();
		scheda.setWebup(webup);
		webup.setComponent(scheda);
		Section section = new Section();
		section.setParentComponent(scheda);
		scheda.addSection(section);
		Matrix matrix = new Matrix();
		matrix.setParentComponent(section);
		matrix.setWebup(webup);
		section.addComponent(matrix);

		Setup setup = new Setup();
		// The Columns attribute lists only CLI and AMOUNT, while the table also declares NOTE.
		setup.getAttributes("EXB").put("Columns", "CLI|AMOUNT");
		// DftTotal asks for both a SUM and an AVG on the AMOUNT column.
		setup.getAttributes("EXB").put("DftTotal", "SUM(AMOUNT)|AVG(AMOUNT)");
		matrix.setSetup(setup);
		TelbetixTable table = new TelbetixTable();
		// All three columns have an empty IO, so Column.isHidden is false for each of them.
		table.setColumns(Arrays.asList(new Column("CLI", "CNCLI", ""), new Column("NOTE", "", ""), new Column("AMOUNT", "NR", "")));
		// Amounts are NR codes with a comma before the decimals, the same form that
		// TelbetixTable.number writes.
		String[][] clients = {{"C001", "1.250,50"}, {"C002", "300"}, {"C003", "49,5"}};
		for (String[] client : clients) {
			Map<String, TelbetixObject> row = new HashMap<>();
			row.put("CLI", new TelbetixObject("CN", "CLI", client[0]));
			row.put("NOTE", new TelbetixObject("", "", "-"));
			row.put("AMOUNT", new TelbetixObject("NR", "", client[1]));
			table.getRows().add(row);
		}
		matrix.setData(table);

		String xml = "<Dyn When=\"Click\" Where=\"DET\" Sch.Var=\"CLI(C002)\" Sec.Var=\"AMOUNT(300)\"/>";
		XMLEventReader reader = XMLInputFactory.newInstance().createXMLEventReader(new StringReader(xml));
		XMLEvent event = reader.nextEvent();
		// The reader's first event is the document start, so the loop advances to the Dyn element
		// that XMLToDynamism.transform needs.
		while (!event.isStartElement()) {
			event = reader.nextEvent();
		}
		Dynamism dynamism = XMLToDynamism.transform(event.asStartElement());
		matrix.addDynamism(dynamism);
		// Runs the Sch.Var and Sec.Var expressions of the parsed element against the Matrix, after
		// it holds the dynamism; the last two prints show the outcome.
		new VariableManagerImpl().executeAssignments(matrix, dynamism.getVariables());

		TelbetixObjectCodeFormatter formatter = new TelbetixObjectCodeFormatter();
		System.out.println("Visible columns: " + matrix.getData().getVisibleColumns().stream().map(Column::getCode).collect(Collectors.toList()));
		System.out.println("AMOUNT footer: " + matrix.footerColumnValue("AMOUNT").trim());
		System.out.println("Number: " + formatter.format(new TelbetixObject("NR", "", "1234567,5")));
		System.out.println("Date: " + formatter.format(new TelbetixObject("D8", "", "20261210")));
		System.out.println("Scheda variables: " + scheda.getVariables());
		System.out.println("Matrix variables: " + matrix.getVariables());
	}
}
