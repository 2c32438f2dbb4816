/*
 * Describes one entry of a popup menu, and turns the children of a tree node into a list of such
 * entries. getRootAsPopupNode reads the node stored by setRoot, so setRoot must be called first.
 * For each child it copies the text, debug info, fun string and underlying object into a new
 * PopupNode. It then sets the leaf, separator, clickable and current-fun flags from the object's
 * leaf flag, exec string and code. getIcon picks the icon from that same underlying object.
 */
package it.zenviro.comp.popup;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.util.ArrayList;
import java.util.List;

public class PopupNode {
	private static final long serialVersionUID = 1L;

	private String						text;									// same as TelbetixObject
	private String						parentTitle;
	private boolean						clickable;
	private boolean						separator;
	private boolean						leaf;
	private String						currentFun;
	private TelbetixTreeNode				root;
	private String						childrenAsFun;
	private String						debugInfo;
	private String						tooltipId;
	private boolean						hidingChildren	= false;
	// if true children of this node will be cached
	private boolean						cacheChildren	= true;
	// node underlying object
	private TelbetixObject					telbetixObject;

	/**
	 * A child whose getCodice equals this value is treated as a menu separator in
	 * getRootAsPopupNode.
	 */
	private final String				SEPARATOR		= "*SEP";

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isClickable() {
		return clickable;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public boolean isSeparator() {
		return separator;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getParentTitle() {
		return parentTitle;
	}

	public void setParentTitle(String parentTitle) {
		this.parentTitle = parentTitle;
	}

	public TelbetixTreeNode getRoot() {
		return root;
	}

	public void setRoot(TelbetixTreeNode root) {
		this.root = root;
	}

	public String getCurrentFun() {
		return currentFun;
	}

	public void setCurrentFun(String currentFun) {
		// A null argument is stored as "", so after this setter runs getCurrentFun returns ""
		// rather than null.
		this.currentFun = (currentFun == null ? "" : currentFun);
	}

	public String getChildrenAsFun() {
		return childrenAsFun;
	}

	public void setChildrenAsFun(String childrenAsFun) {
		this.childrenAsFun = childrenAsFun;
	}

	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	/**
	 * Each child must carry a user object with non-null text and code, because getTesto and
	 * getCodice().equals are called on it directly. An empty child list gives an empty result.
	 */
	public List<PopupNode> getRootAsPopupNode(String parentTitle) {
		List<PopupNode> pnl = new ArrayList<PopupNode>();
		// The counter is 1-based and local to this call, so the first child gets tooltip id "1",
		// the second "2", and ids repeat across separate calls.
		int tooltipId = 0;
		for (TelbetixTreeNode stn : this.getRoot().getChildren()) {
			tooltipId++;
			PopupNode pn = new PopupNode();
			TelbetixObject so = stn.getUserObject();
			pn.setTooltipId(String.valueOf(tooltipId));
			pn.setParentTitle(parentTitle);
			pn.setChildrenAsFun(stn.getFun());
			pn.setTelbetixObject(so);
			pn.setText(so.getTesto());
			pn.setDebugInfo(stn.getDebugInfo());
			// A null exec is folded into "" only for the tests below; the branches that store exec
			// run only when it is non-empty.
			String exec = so.getExec() == null ? "" : so.getExec();
			// The four tests are mutually exclusive; a child matching none keeps the defaults (not
			// leaf, not separator, not clickable, null current fun). Example: leaf "Yes", exec ""
			// and a code other than *SEP matches no branch and stays unclickable.
			if (!"Yes".equals(so.getLeaf()) && "".equals(exec) && !so.getCodice().equals(SEPARATOR)) {
				pn.setLeaf(false);
				pn.setCurrentFun("");
				pn.setSeparator(false);
				pn.setClickable(true);
			}
			if (!"Yes".equals(so.getLeaf()) && !"".equals(exec) && !so.getCodice().equals(SEPARATOR)) {
				pn.setLeaf(false);
				pn.setCurrentFun(so.getExec());
				pn.setSeparator(false);
				pn.setClickable(true);
			}
			// A leaf with a command is the only case that sets leaf to true.
			if ("Yes".equals(so.getLeaf()) && !"".equals(exec) && !so.getCodice().equals(SEPARATOR)) {
				pn.setLeaf(true);
				pn.setCurrentFun(so.getExec());
				pn.setSeparator(false);
				pn.setClickable(true);
			}
			// A separator needs all three conditions; a *SEP code whose leaf flag is not "Yes"
			// falls through every branch.
			if ("Yes".equals(so.getLeaf()) && "".equals(exec) && so.getCodice().equals(SEPARATOR)) {
				pn.setLeaf(false);
				pn.setCurrentFun("");
				pn.setSeparator(true);
				pn.setClickable(false);
			}
			pnl.add(pn);
		}
		return pnl;
	}

	/**
	 * @return the tooltipId
	 */
	public String getTooltipId() {
		return tooltipId;
	}

	/**
	 * @param tooltipId
	 *            the tooltipId to set
	 */
	public void setTooltipId(String tooltipId) {
		this.tooltipId = tooltipId;
	}

	public TelbetixObject getTelbetixObject() {
		return telbetixObject;
	}

	public void setTelbetixObject(TelbetixObject telbetixObject) {
		this.telbetixObject = telbetixObject;
	}

	/**
	 * @return the hidingChildren
	 */
	public boolean isHidingChildren() {
		return hidingChildren;
	}

	/**
	 * @param hidingChildren
	 *            the hidingChildren to set
	 */
	public void setHidingChildren(boolean hidingChildren) {
		this.hidingChildren = hidingChildren;
	}

	/**
	 * @return the cacheChildren
	 */
	public boolean isCacheChildren() {
		return cacheChildren;
	}

	/**
	 * @param cacheChildren
	 *            the cacheChildren to set
	 */
	public void setCacheChildren(boolean cacheChildren) {
		this.cacheChildren = cacheChildren;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public boolean isLeaf() {
		return leaf;
	}

	/**
	 * Returns "" when there is no underlying object. Otherwise it returns getI, unless that is
	 * null, "" or ";;", in which case it returns the object's canonical form.
	 */
	public String getIcon() {
		String icon = "";
		if (this.getTelbetixObject() != null) {
			icon = this.getTelbetixObject().getI();
			if (icon == null || ";;".equals(icon) || "".equals(icon)) {
				icon = this.getTelbetixObject().getCanonicalForm();
			}
		}
		return icon;
	}
}
