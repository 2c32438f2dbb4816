/*
 * Abstract base for UI components that holds their dynamisms, identity fields, popup and a
 * case-insensitive map of local variables, and resolves variables by walking up a chain of parent
 * contexts. findValue looks in the local map through getValue and, on a miss, asks
 * getParentVariableContext, which goes from the parent section to that section's own parent, or
 * else to the Webup. Setup attributes are read per component type through getSetup and
 * getComponentType, which subclasses supply, keyed by ComponentType.getSetupKey.
 */
package it.zenviro.comp;

import it.zenviro.comp.button.Button;
import it.zenviro.comp.scheda.Section;
import it.zenviro.comp.webup.Webup;
import it.zenviro.dyn.Dynamism;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.tree.TelbetixTreeNode;
import it.zenviro.util.TelbetixUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class BasicTelbetixUIComponent implements TelbetixUIComponent {

    private final static Logger LOGGER = Logger.getLogger(BasicTelbetixUIComponent.class.getName());

    private static final long serialVersionUID = 1L;

    private List<Dynamism> dynamisms;
    private String oid;
    private String key;
    private String fun;
    private List<TelbeTixMessage> messages;
    private String oTitle;
    private String styleClass = "";
    private String title;

    private UIPopup uiPopup;
    /**
     * Keys are compared ignoring case, so "Foo" and "FOO" are the same variable and a later put
     * replaces the earlier value; a null name throws NullPointerException from the comparator.
     */
    private final Map<String , String> variables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private Webup webup;

    // Debug
    public String debugInfo;

    /**
     * Null for a component placed directly under a Webup; when set, it decides where
     * getParentVariableContext climbs to.
     */
    private Section iParentComponent = null;

    /**
     * True only when a list exists and holds at least one entry.
     */
    public boolean hasDynamisms() {
        if (getDynamisms() == null || getDynamisms().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * The list is created lazily as a LinkedList so dynamisms keep the order they were added; a
     * list passed in through setDynamisms is appended to directly, so it must be mutable.
     */
    public final void addDynamism(Dynamism dynamism) {
        if (getDynamisms() == null) {
            setDynamisms(new LinkedList<Dynamism>());
        }
        getDynamisms().add(dynamism);
    }

    @Override
    public abstract ComponentType getComponentType();

    @Override
    public ContextType getContextType() {
        return ContextType.SEC;
    }

    public final List<Dynamism> getDynamisms() {
        return dynamisms;
    }

    /**
     * Event names match ignoring case, and a new list is returned each time, empty when no
     * dynamisms are set; every stored dynamism must have a non-null event or the comparison
     * throws.
     */
    public final List<Dynamism> getDynamisms(String eventName) {
        List<Dynamism> namedDyns = new LinkedList<>();
        if (dynamisms != null) {
            for (Dynamism d : dynamisms) {
                if (d.getEvent().equalsIgnoreCase(eventName)) {
                    namedDyns.add(d);
                }
            }
            return namedDyns;
        } else {
            return namedDyns;
        }
    }

    public final String getOid() {
        return this.oid;
    }

    /**
     * The search stops at the first non-null value, so a local entry hides the same name in any
     * ancestor; a variable stored with a null value counts as absent and the parent is asked.
     */
    @Override
    public String findValue(final String name) {
        String value = getValue(name);
        if (value != null) {
            LOGGER.log(Level.FINEST, "I found variable ''{0}'' in {1}", new Object[]{name, toString()});
        } else {
            LOGGER.log(Level.FINEST, "Variable ''{0}'' not found in {1}. Tring parent", new Object[]{name, toString()});
            VariableContext parentContext = getParentVariableContext();
            if (parentContext != null) {
                value = parentContext.findValue(name);
            }
        }
        return value;
    }

    /**
     * Example: for a component in section S, where S's parent is component C, this returns C and S
     * itself is skipped; with no parent section it returns the Webup, which may be null and then
     * ends the chain.
     */
    public VariableContext getParentVariableContext() {
        TelbetixUIComponent telbetixUIComponent;
        if (getParentComponent() instanceof Section) {
            telbetixUIComponent = ((Section) getParentComponent()).getParentComponent();
        } else {
            telbetixUIComponent = getWebup();
        }
        return telbetixUIComponent;
    }

    @Override
    public boolean existAttribute(String attribute) {
        // False when there is no setup, no attribute map for this component type's key, or no
        // value for the attribute.
        if (getSetup() == null || getSetup().getAttributes(this.getComponentType().getSetupKey()) == null || getSetup().getAttributes(this.getComponentType().getSetupKey()).get(attribute) == null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean existAttribute(ComponentType type, String attribute) {
        if (getSetup() == null || getSetup().getAttributes(type.getSetupKey()) == null || getSetup().getAttributes(type.getSetupKey()).get(attribute) == null) {
            return false;
        }
        return true;
    }

    @Override
    public String getAttributeValue(String attribute) {
        // No null checks are made here, so callers should check existAttribute first; otherwise a
        // missing setup or attribute map throws NullPointerException.
        return getSetup().getAttributes(this.getComponentType().getSetupKey()).get(attribute);
    }

    @Override
    public String getAttributeValue(ComponentType type, String attribute) {
        return getSetup().getAttributes(type.getSetupKey()).get(attribute);
    }

    /**
     * Ancestors are listed nearest first; the loop ends only when some context reports a null
     * parent.
     */
    public List<VariableContext> getAnchestors() {
        List<VariableContext> components = new LinkedList<>();
        VariableContext component = this.getParentVariableContext();
        while (component != null) {
            components.add(component);
            component = component.getParentVariableContext();
        }
        return components;
    }

    @Override
    public Map<String, String> getVariables() {
        return variables;
    }

    @Override
    public String getDebugInfo() {
        return debugInfo;
    }

    public void putValue(String name, String value) {
        variables.put(name, value);
    }

    public final void setDynamisms(List<Dynamism> dynamisms) {
        this.dynamisms = dynamisms;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setOid(String oid) {
        this.oid = oid;
    }

    @Override
    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toString() {
        return this.getClass().getSimpleName() + "{\"comp\": \"" + getComponentType() + "\" - \"key\": \"" + this.oid + "\"}";
    }

    @Override
    public String getValue(String name) {
        // A name containing a colon is split on every colon and only the first piece is looked up.
        // Example: "NAME:2:3" reads NAME, then passes ["NAME","2","3"] and that value to
        // substringVariable.
        int i = name.indexOf(":");
        if (i != -1) {
            String[] splits = name.split(":");
            String value = variables.get(splits[0]);
            if (value != null) {
                value = TelbetixUtils.substringVariable(splits, value);
            }
            return value;
        } else {
            return variables.get(name);
        }
    }

    @Override
    public Section getParentComponent() {
        return iParentComponent;
    }

    @Override
    public void setParentComponent(Section aSection) {
        iParentComponent = aSection;
    }

    @Override
    public Webup getWebup() {
        return webup;
    }

    @Override
    public void setWebup(Webup webup) {
        this.webup = webup;
    }

    public String getFun() {
        return fun;
    }

    public void setFun(String fun) {
        this.fun = fun;
    }

    public List<TelbeTixMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<TelbeTixMessage> messages) {
        this.messages = messages;
    }

    @Override
    public UIPopup getUIPopup() {
        return uiPopup;
    }

    @Override
    public void setUIPopup(UIPopup uiPopup) {
        this.uiPopup = uiPopup;
    }

    /**
     * Null when no setup is available or no map exists for this component type's key.
     */
    private Map<String, String> getSetupMap() {
        Map<String, String> sm = null;
        Setup setup = getSetup();
        if (setup != null) {
            sm = setup.getAttributes(getComponentType().getSetupKey());
        }
        return sm;
    }

    @Override
    public Integer getRefreshSeconds() {
        // Example: a "Refresh" value of " 30 " gives 30; a missing or blank value gives null; a
        // non-numeric value throws NumberFormatException.
        Integer refreshSeconds = null;
        Map<String, String> setupMap = getSetupMap();
        if (setupMap != null) {
            String refreshAsString = setupMap.get("Refresh");
            if (refreshAsString != null && !refreshAsString.trim().isEmpty()) {
                refreshSeconds = Integer.valueOf(refreshAsString.trim());
            }
        }
        return refreshSeconds;
    }

    /**
     * Only children of the popup's tree node whose class canonical form equals "J1;KEY", ignoring
     * case, become buttons, in the order the children are iterated; the result is empty when there
     * is no popup.
     */
    public List<Button> getUIPopupButtons() {
        List<Button> uiPopupButtons = new LinkedList<>();
        if (getUIPopup() != null) {
            Iterator<TelbetixTreeNode> telbetixTreeNode = getUIPopup().getTelbetixTreeNode().getChildren().iterator();
            while (telbetixTreeNode.hasNext()) {
                TelbetixObject so = telbetixTreeNode.next().getUserObject();
                // Putting the constant first keeps a null canonical form from throwing.
                if ("J1;KEY".equalsIgnoreCase(so.getTelbetixClass().getCanonicalForm())) {
                    // Each button keeps the source object and copies its type, parameter, text,
                    // code and exec into its own fields.
                    Button button = new Button();
                    button.setTelbetixObject(so);
                    button.setTipo(button.getTelbetixObject().getTipo());
                    button.setParametro(button.getTelbetixObject().getParametro());
                    button.setDesc(button.getTelbetixObject().getTesto());
                    button.setCodice(button.getTelbetixObject().getCodice());
                    button.setExec(button.getTelbetixObject().getExec());
                    uiPopupButtons.add(button);
                }
            }
        }
        return uiPopupButtons;
    }

    @Override
    public String getOTitle() {
        return oTitle;
    }

    @Override
    public void setOTitle(String oTitle) {
        this.oTitle = oTitle;
    }

    @Override
    public String getStyleClass() {
        return styleClass;
    }

    @Override
    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }
    
}
