/*
 * Holds a tree of nodes, with the current selection, and builds the list of nodes shown as a menu.
 * The constructor registers the component as a listener on its own PropertyChangeSupport. As a
 * result, every root change made through setRoot clears userData in propertyChange. getFun and
 * setFun delegate to the root, so they need a root to be set first. Flags such as SelFirst and the
 * tree type are read from the Setup attributes.
 */
package it.zenviro.comp.tree;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.dyn.Dynamism;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Tree extends BasicTelbetixUIComponent implements PropertyChangeListener {

    private static final long serialVersionUID = 1L;
    private TelbetixTreeNode root;
    private TelbetixTreeNode selected;

    private static final String ROOT_PROPERTY_NAME = "root";

    private Object userData;

    private Setup setup;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public Tree() {
        // Self-registration lets setRoot reset userData through the event path, not by direct
        // assignment.
        pcs.addPropertyChangeListener(this);
    }

    /**
     * Returns the selection's parent, if it has one, followed by the selection's children; with no
     * selection it returns the root's children, so the root must be set. Example: in root→A→B with
     * B selected, the result is A plus B's children. With A selected, A's parent has no parent of
     * its own, so the root first gets a new TelbetixObject carrying A's text, and the result is
     * the root plus A's children.
     */
    public List<TelbetixTreeNode> getListMenu() {
        List<TelbetixTreeNode> ris = new ArrayList<TelbetixTreeNode>();
        TelbetixTreeNode node;
        if (selected != null) {
            node = selected;
            if (selected.getParent() != null) {
                if (selected.getParent().getParent() == null) {
                    TelbetixObject rootObject = new TelbetixObject();
                    rootObject.setTesto(selected.getUserObject().getTesto());
                    root.setUserObject(rootObject);
                }
                TelbetixTreeNode parent = selected.getParent();
                parent.getUserObject().setI("VO;COD_VER;000093");
                ris.add(parent);
            }
        } else {
            node = root;
        }
        for (TelbetixTreeNode children : node.getChildren()) {
            ris.add(children);
        }
        return ris;
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.TRE;
    }

    public TelbetixTreeNode getRoot() {
        return root;
    }

    @Override
    public String getFun() {
        return root.getFun();
    }

    @Override
    public void setFun(String fun) {
        root.setFun(fun);
    }

    public void setRoot(TelbetixTreeNode root) {
        // The event fires before the field changes; re-setting the same non-null root fires
        // nothing and keeps userData.
        getPcs().firePropertyChange(ROOT_PROPERTY_NAME, this.root, root);
        this.root = root;
    }

    @Override
    public String getDebugInfo() {
        if (root != null) {
            return root.getDebugInfo();
        }
        return null;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    @Override
    public boolean getLoaded() {
        if (getRoot() != null) {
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

    /**
     * The Tree's own SelFirst attribute wins over the ACC one; only the exact string "Yes" counts
     * as true.
     */
    public boolean getSelFirst() {
        if (setup != null) {
            if (existAttribute("SelFirst")) {
                return "Yes".equals(getAttributeValue("SelFirst"));
            } else {
                if (existAttribute(ComponentType.ACC, "SelFirst")) {
                    return "Yes".equals(getAttributeValue(ComponentType.ACC, "SelFirst"));
                }
            }
        }
        return false;
    }

    public boolean isMenu() {
        if (setup != null) {
            // Only the TreeType attribute under TRE decides this, compared case-sensitively with
            // "Menu".
            if ("Menu".equals(setup.getAttributes("TRE").get("TreeType"))) {
                return true;
            }
        }
        return false;
    }

    public Boolean hasDoubleClick() {
        Collection<Dynamism> dblC = getDynamisms("DblClick");
        // A null or empty DblClick collection both mean no double-click.
        return dblC != null && !dblC.isEmpty();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (ROOT_PROPERTY_NAME.equals(evt.getPropertyName())) {
            setUserData(null);
        }
    }

    /**
     * @return the pcs
     */
    private PropertyChangeSupport getPcs() {
        return pcs;
    }

    /**
     * @return the selected
     */
    public TelbetixTreeNode getSelected() {
        return selected;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(TelbetixTreeNode selected) {
        this.selected = selected;
    }
}
