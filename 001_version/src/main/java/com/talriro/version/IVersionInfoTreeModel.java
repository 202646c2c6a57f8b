package com.talriro.version;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Minimal <code>TreeModel</code> implementation based on a model of the
 * type <code>IVersionInfo</code>
 */
public class IVersionInfoTreeModel implements TreeModel {

	/**
	 * The root object of this tree.
	 */
	private IVersionInfo rootObject = null;
	
	private List<TreeModelListener> listeners = new ArrayList<TreeModelListener>();

	
	/**
	 * Private constructor to prevent direct instantiation.
	 */
	@SuppressWarnings("unused")
	private IVersionInfoTreeModel() {
		super();
	}
	
	/**
	 * Default constructor that sets the root of this tree model.
	 * @param root The root object of this tree model (cannot be <code>null</code>).
	 */
	public IVersionInfoTreeModel(IVersionInfo root) {
		this();
		this.setRoot(root);
	}
	
	private void setRoot(IVersionInfo root) {
		this.rootObject = root;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getRoot()
	 */
	public Object getRoot() {
		return this.rootObject;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChild(java.lang.Object, int)
	 */
	public Object getChild(Object parent, int index) {
		Object child = null;
		IVersionInfo versInfo = (IVersionInfo)parent;
		if((index>=0) && (index<versInfo.getSubmodules().size())) {
		    child = versInfo.getSubmodules().get(index); 
		}
		if(child==null) {
		    new Throwable().printStackTrace();
        }
		return child;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
	 */
	public int getChildCount(Object parent) {
		int count = 0;
        
        if(parent == null) {
            return count;
        }
        
		IVersionInfo versInfo = (IVersionInfo) parent;
		count = versInfo.getSubmodules().size();
		return count;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#isLeaf(java.lang.Object)
	 */
	public boolean isLeaf(Object node) {
		if(node == null) {
            return true;
        }
        IVersionInfo versInfo = (IVersionInfo) node;
		return (versInfo.getSubmodules().size() == 0);
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#valueForPathChanged(javax.swing.tree.TreePath, java.lang.Object)
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
		// Do nothing (read-only tree)
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getIndexOfChild(java.lang.Object, java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	public int getIndexOfChild(Object parent, Object child) {
		int index = -1;
		IVersionInfo versInfo = (IVersionInfo)parent;
		List submodules = versInfo.getSubmodules();
		if(submodules.size() > 0) {
			index = submodules.indexOf(child);
		}
		return index;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#addTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void addTreeModelListener(TreeModelListener l) {
		if(l != null) {
            this.listeners.add(l);
        }
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#removeTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void removeTreeModelListener(TreeModelListener l) {
		if(l!=null && this.listeners.contains(l)) {
            this.listeners.remove(l);
        }
	}

}
