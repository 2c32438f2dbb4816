/*
 * Exercises the smaller UI components through their setups and data holders. Most settings are
 * read from a Setup's attribute map under a component key, and several tests change the Setup or
 * form after handing it over. Those later changes show up in the results, so the components read
 * from them on each call. Also covered are tree and popup menus built from TelbetixTreeNode
 * children, input-panel layout arithmetic, and when each component reports itself loaded.
 */
package it.zenviro.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import it.zenviro.comp.box.Box;
import it.zenviro.comp.button.Button;
import it.zenviro.comp.button.ButtonList;
import it.zenviro.comp.cal.Calendar;
import it.zenviro.comp.cal.TelbetixCalendarEvent;
import it.zenviro.comp.fbk.FBK;
import it.zenviro.comp.gauge.Gauge;
import it.zenviro.comp.graph.Graph;
import it.zenviro.comp.htm.Htm;
import it.zenviro.comp.iml.ImageList;
import it.zenviro.comp.img.Image;
import it.zenviro.comp.inputpanel.InputPanel;
import it.zenviro.comp.label.Label;
import it.zenviro.comp.map.TelbetixMap;
import it.zenviro.comp.popup.PopupNode;
import it.zenviro.comp.spl.SpotLight;
import it.zenviro.comp.tree.Tree;
import it.zenviro.comp.unknown.UnknownComponent;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.smeupele.TelbetixElementData;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.form.TelbetixForm;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ComponentsTest {

	/**
	 * Takes attributes as name/value pairs and files them all under one key. An odd count makes
	 * attributes[i + 1] run past the end.
	 */
	private static Setup setup(String key, String... attributes) {
		Setup setup = new Setup();
		for (int i = 0; i < attributes.length; i += 2) {
			setup.getAttributes(key).put(attributes[i], attributes[i + 1]);
		}
		return setup;
	}

	/**
	 * Attaches the new node to the parent before returning it, so the tree is built in call order.
	 */
	private static TelbetixTreeNode node(TelbetixTreeNode parent, TelbetixObject object) {
		TelbetixTreeNode node = new TelbetixTreeNode(object);
		parent.add(node);
		return node;
	}

	/**
	 * The text is always the code plus " text", so the assertions can tell text from code.
	 */
	private static TelbetixObject object(String tipo, String parametro, String codice, String exec, String leaf) {
		TelbetixObject object = new TelbetixObject(tipo, parametro, codice);
		object.setTesto(codice + " text");
		object.setExec(exec);
		object.setLeaf(leaf);
		return object;
	}

	@Test
	public void boxRowsAndChecks() {
		Box box = new Box();
		// Only IMG and CLI are listed, in that order, so DAT is dropped from each box row.
		box.setSetup(setup("BOX", "Columns", "IMG|CLI"));
		TelbetixTable table = new TelbetixTable();
		table.setColumns(Arrays.asList(new Column("CLI", "CNCLI", ""), new Column("DAT", "D8", ""), new Column("IMG", "J4IMG", "")));
		Map<String, TelbetixObject> row = new HashMap<>();
		row.put("CLI", new TelbetixObject("CN", "CLI", "C001"));
		row.put("DAT", new TelbetixObject("D8", "", "20261210"));
		row.put("IMG", new TelbetixObject("J4", "IMG", "logo.png"));
		table.getRows().add(row);
		assertFalse(box.getLoaded());
		// The columns and row must be in place before setData. The box counts as loaded only once
		// data arrives.
		box.setData(table);

		assertTrue(box.getLoaded());
		List<Map<String, TelbetixObject>> rows = box.getRows();
		assertEquals(1, rows.size());
		// The kept keys follow the Columns order IMG, CLI, not the table's column order, so the
		// row map must keep insertion order.
		assertEquals(Arrays.asList("IMG", "CLI"), Arrays.asList(rows.get(0).keySet().toArray()));
		assertTrue(box.hasImage(row.get("IMG")));
		assertEquals("logo.png", box.getCellImageName(row.get("IMG")));
		// The icon name is the canonical form tipo;parametro;codice. hasIcon still answers false
		// for a CN object, and true only for a J4/ICO one.
		assertEquals("CN;CLI;C001", box.getCellIconName(row.get("CLI")));
		assertFalse(box.hasIcon(row.get("CLI")));
		assertTrue(box.hasIcon(new TelbetixObject("J4", "ICO", "PLUS")));
		assertTrue(box.isDate(row.get("DAT")));
		assertFalse(box.isDate(row.get("CLI")));
		TelbetixObject button = new TelbetixObject("J4", "BTN", "J4;ICO;SAVE;Save");
		assertTrue(box.hasButton(button));
		assertFalse(box.hasButton(new TelbetixObject("J4", "BTN", "")));
		// A button code with several ;-parts keeps its first three as the icon, dropping the text
		// "Save".
		assertEquals("J4;ICO;SAVE", box.buttonIcon(button));
		// A code without separators is used whole as the icon.
		assertEquals("SAVE", box.buttonIcon(new TelbetixObject("J4", "BTN", "SAVE")));
	}

	@Test
	public void treeMenuAtTheRootAndBelowASelectedNode() {
		TelbetixTreeNode root = new TelbetixTreeNode(object("", "", "ROOT", null, null));
		TelbetixTreeNode a = node(root, object("CN", "CLI", "A", null, null));
		TelbetixTreeNode a1 = node(a, object("CN", "CLI", "A1", null, null));
		TelbetixTreeNode a2 = node(a, object("CN", "CLI", "A2", null, null));
		TelbetixTreeNode b = node(root, object("CN", "CLI", "B", null, null));
		root.setFun("F(TRE;X;Y)");
		root.setDebugInfo("tree debug");
		Tree tree = new Tree();
		tree.setRoot(root);

		// With nothing selected, the menu lists the root's children.
		assertEquals(Arrays.asList(a, b), tree.getListMenu());
		tree.setSelected(a);
		// Selecting a node that has children gives its parent followed by its children: root, then
		// A1 and A2.
		assertEquals(Arrays.asList(root, a1, a2), tree.getListMenu());
		assertEquals("A text", root.getUserObject().getTesto());
		assertEquals("VO;COD_VER;000093", root.getUserObject().getI());
		tree.setSelected(a1);
		// Selecting a leaf gives only its parent.
		assertEquals(Collections.singletonList(a), tree.getListMenu());
		assertEquals("VO;COD_VER;000093", a.getUserObject().getI());

		assertEquals("F(TRE;X;Y)", tree.getFun());
		assertEquals("tree debug", tree.getDebugInfo());
		tree.setUserData("expanded");
		// Setting a new root clears the user data, and the tree stays loaded.
		tree.setRoot(new TelbetixTreeNode(new TelbetixObject()));
		assertNull(tree.getUserData());
		assertTrue(tree.getLoaded());
	}

	@Test
	public void treeSettings() {
		Tree tree = new Tree();
		assertFalse(tree.getSelFirst());
		// SelFirst is first found under the ACC key.
		Setup setup = setup("ACC", "SelFirst", "Yes");
		tree.setSetup(setup);
		assertTrue(tree.getSelFirst());
		// The same Setup object is changed after setSetup. The TRE value then wins over ACC,
		// turning SelFirst off.
		setup.getAttributes("TRE").put("SelFirst", "No");
		assertFalse(tree.getSelFirst());
		assertFalse(tree.isMenu());
		// Only TreeType Menu makes the tree a menu, and the default is not.
		setup.getAttributes("TRE").put("TreeType", "Menu");
		assertTrue(tree.isMenu());
	}

	@Test
	public void popupMenus() {
		TelbetixTreeNode root = new TelbetixTreeNode(new TelbetixObject());
		node(root, object("J1", "KEY", "SUB", null, null)).setFun("F(TRE;SUB;X)");
		node(root, object("J1", "KEY", "ACT", "F(EXB;A;B)", null));
		node(root, object("CN", "CLI", "LEAF", "F(EXB;C;D)", "Yes")).getUserObject().setI("J4;ICO;CLI");
		node(root, object("", "", "*SEP", null, "Yes"));
		PopupNode popup = new PopupNode();
		popup.setRoot(root);
		// Each child of the root becomes a PopupNode titled under "Client", in child order.
		List<PopupNode> nodes = popup.getRootAsPopupNode("Client");

		PopupNode sub = nodes.get(0);
		assertFalse(sub.isLeaf());
		// An entry with a fun but no exec opens children (getChildrenAsFun), has no fun of its own
		// and is still clickable.
		assertEquals("", sub.getCurrentFun());
		assertEquals("F(TRE;SUB;X)", sub.getChildrenAsFun());
		assertTrue(sub.isClickable());
		assertEquals("SUB text", sub.getText());
		assertEquals("Client", sub.getParentTitle());
		assertEquals("J1;KEY;SUB", sub.getIcon());
		PopupNode action = nodes.get(1);
		assertFalse(action.isLeaf());
		assertEquals("F(EXB;A;B)", action.getCurrentFun());
		// The test expects tooltip id "2" for the second entry.
		assertEquals("2", action.getTooltipId());
		PopupNode leaf = nodes.get(2);
		assertTrue(leaf.isLeaf());
		assertEquals("F(EXB;C;D)", leaf.getCurrentFun());
		assertEquals("J4;ICO;CLI", leaf.getIcon());
		PopupNode separator = nodes.get(3);
		// The *SEP code marks a separator, which cannot be clicked.
		assertTrue(separator.isSeparator());
		assertFalse(separator.isClickable());
		assertEquals(";;*SEP", separator.getIcon());

		UnknownComponent component = new UnknownComponent();
		// No popup means an empty button list, not null.
		assertTrue(component.getUIPopupButtons().isEmpty());
		component.setUIPopup(new UIPopup(root));
		List<Button> buttons = component.getUIPopupButtons();
		// Only two of the four entries become buttons; the second is built from ACT.
		assertEquals(2, buttons.size());
		Button button = buttons.get(1);
		assertEquals("J1", button.getTipo());
		assertEquals("KEY", button.getParametro());
		assertEquals("ACT", button.getCodice());
		assertEquals("ACT text", button.getDesc());
		assertEquals("F(EXB;A;B)", button.getExec());
	}

	@Test
	public void inputPanelFieldsColumnsAndConfirm() {
		TelbetixForm form = new TelbetixForm();
		// Five fields; only "H" hides one, so four are visible.
		form.setInputFieldList(Arrays.asList(new InputField(""), new InputField("B"), new InputField("H"), new InputField("O"), new InputField("")));
		form.setDebugInfo("form debug");
		InputPanel panel = new InputPanel();
		// FldPerCol 3 spreads four visible fields over ceil(4/3) = 2 columns.
		panel.setSetup(setup("INP", "FldPerCol", "3", "Position", "", "AutoDecode", "YES", "UpdSvc", "JAFN"));
		panel.setTelbetixForm(form);

		assertEquals(4, panel.getVisibleFields().size());
		assertEquals(2, panel.getColumns());
		assertTrue(panel.isAutoDecode());
		assertTrue(panel.hasUpdateService());
		assertEquals("form debug", panel.getDebugInfo());
		// Confirm stays off until the form's mode becomes UPDATE. The panel sees a mode change
		// made after setTelbetixForm.
		assertFalse(panel.isConfirmEnabled());
		form.setMode(TelbetixForm.Mode.UPDATE);
		assertTrue(panel.isConfirmEnabled());

		InputPanel inline = new InputPanel();
		inline.setSetup(setup("INP", "FldPerCol", "3", "Position", "Inline"));
		inline.setTelbetixForm(form);
		// An Inline position gives one column for each visible field, 4, ignoring FldPerCol.
		// Without AutoDecode or UpdSvc both flags are false.
		assertEquals(4, inline.getColumns());
		assertFalse(inline.isAutoDecode());
		assertFalse(inline.hasUpdateService());
	}

	@Test
	public void settingsAndLoadedStates() {
		ButtonList buttonList = new ButtonList();
		// ShowText No hides the text but icons stay on. Horiz No gives the vertical layout class.
		buttonList.setSetup(setup("BTN", "ShowText", "No", "Horiz", "No", "IconType", "img"));
		assertFalse(buttonList.isShowText());
		assertTrue(buttonList.isShowIcon());
		assertEquals("width100p vert_lay", buttonList.getClasse());
		// The icon type is returned capitalised: "img" becomes "Img".
		assertEquals("Img", buttonList.getIconType());
		assertFalse(buttonList.getLoaded());
		buttonList.addButton(new Button());
		assertTrue(buttonList.getLoaded());

		Calendar calendar = new Calendar();
		assertEquals("month", calendar.getPfView());
		// ShowAsWeek Yes switches the view from "month" to "basicWeek". The " 30 " Refresh is
		// trimmed before parsing.
		calendar.setSetup(setup("CAL", "ShowAsWeek", "Yes", "DatCol", "DAT", "IniCol", "INI", "FinCol", "", "Refresh", " 30 "));
		assertEquals("basicWeek", calendar.getPfView());
		assertEquals("DAT", calendar.getDateColumn());
		// FinCol is empty, so the hour-to-hour mode is off even though IniCol is set.
		assertFalse(calendar.isFromHourToHour());
		assertEquals(Integer.valueOf(30), calendar.getRefreshSeconds());
		calendar.setEvents(Collections.singletonList(new TelbetixCalendarEvent()));
		assertTrue(calendar.getLoaded());

		ImageList images = new ImageList();
		images.setSetup(setup("IML", "PageSize", "12", "Columns", "3", "ImageText", "Code"));
		images.addTelbetixObject(new TelbetixObject("J4", "IMG", "a.png"));
		// A PageSize turns on the paginator and sets the row number to 12. With no row size given,
		// getRowSize is null.
		assertTrue(images.isPaginator());
		assertEquals(Integer.valueOf(12), images.getRowNumber());
		assertEquals(Integer.valueOf(3), images.getColumnSize());
		assertNull(images.getRowSize());
		assertTrue(images.isCode());
		assertFalse(images.isText());
		assertTrue(images.getLoaded());

		Htm htm = new Htm();
		assertFalse(htm.getLoaded());
		// Leading and trailing blanks are trimmed from the HTML, and the upper-case PDF extension
		// still counts as media.
		htm.setData(" <p>Hi</p> ");
		htm.setLink("doc.PDF");
		assertEquals("<p>Hi</p>", htm.getData());
		assertTrue(htm.isMedia());

		Graph graph = new Graph();
		assertNull(graph.getDebugInfo());
		TelbetixTable table = new TelbetixTable();
		table.setDebugInfo("graph debug");
		// The graph takes its debug info from the raw table and has none before that.
		graph.setRawData(table);
		assertEquals("graph debug", graph.getDebugInfo());

		Label label = new Label();
		assertFalse(label.getLoaded());
		TelbetixObject object = object("CN", "CLI", "C001", "F(EXB;A;B)", null);
		label.setTelbetixObject(object);
		assertTrue(label.getLoaded());
		Image image = new Image();
		image.setTelbetixObject(object);
		// The image shows the object's text and uses its exec as the action.
		assertEquals("C001 text", image.getText());
		assertEquals("F(EXB;A;B)", image.getAction());

		FBK fbk = new FBK();
		FBKData data = new FBKData();
		data.getMessages().add(new TelbeTixMessage());
		fbk.setData(data);
		// The FBK hands back the data's own message list, yet a message alone does not make it
		// loaded.
		assertSame(data.getMessages(), fbk.getMessages());
		assertFalse(fbk.getLoaded());

		Gauge gauge = new Gauge();
		gauge.setTelbetixElementData(new TelbetixElementData());
		assertTrue(gauge.getLoaded());
		// A new SpotLight is already loaded, and the map has a fixed title.
		assertTrue(new SpotLight().getLoaded());
		assertEquals("Google map", new TelbetixMap().getTitle());
		UnknownComponent unknown = new UnknownComponent();
		unknown.setSetup(setup("UNK", "Refresh", ""));
		assertFalse(unknown.getLoaded());
		// An empty Refresh gives no refresh seconds, but the attribute still counts as existing.
		assertNull(unknown.getRefreshSeconds());
		assertTrue(unknown.existAttribute("Refresh"));
	}
}
