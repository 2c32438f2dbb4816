package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.Serializable;

/**
 * The popup of a component: a tree of its entries.
 */
public class UIPopup implements Serializable {

	private static final long serialVersionUID = 1L;

	private final TelbetixTreeNode telbetixTreeNode;

	public UIPopup(TelbetixTreeNode telbetixTreeNode) {
		this.telbetixTreeNode = telbetixTreeNode;
	}

	public TelbetixTreeNode getTelbetixTreeNode() {
		return telbetixTreeNode;
	}
}
