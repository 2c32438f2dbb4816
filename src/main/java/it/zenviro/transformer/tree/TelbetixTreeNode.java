/*
 * Forms a tree of objects by linking each node to its children and back to its parent, with an
 * optional fun string and debug info on each node.
 */
package it.zenviro.transformer.tree;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * A node of a tree of {@link TelbetixObject}s.
 */
public class TelbetixTreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private TelbetixObject userObject;
	private final List<TelbetixTreeNode> children = new LinkedList<>();
	/**
	 * Null for a root node.
	 */
	private TelbetixTreeNode parent;
	private String fun;
	private String debugInfo;

	public TelbetixTreeNode(TelbetixObject userObject) {
		this.userObject = userObject;
	}

	public TelbetixObject getUserObject() {
		return userObject;
	}

	public void setUserObject(TelbetixObject userObject) {
		this.userObject = userObject;
	}

	public List<TelbetixTreeNode> getChildren() {
		return children;
	}

	/**
	 * Adds a child to this node, which becomes its parent.
	 */
	public void add(TelbetixTreeNode child) {
		// The parent link is set only here; a node added straight to the list returned by
		// getChildren keeps a null parent.
		child.parent = this;
		children.add(child);
	}

	public TelbetixTreeNode getParent() {
		return parent;
	}

	public String getFun() {
		return fun;
	}

	public void setFun(String fun) {
		this.fun = fun;
	}

	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}
}
