package com.talriro.version;

import java.util.List;

/**
 * Common interface of any class reporting version information.
 */
public interface IVersionInfo extends Comparable<IVersionInfo>, Cloneable {

	/**
	 * Gets the module's name.
	 * @return Name of module.
	 */
	public String getModuleName();

	/**
	 * Gets the module's version. Should follow standard COM version scheme 
     * "major.minor.build". These values can be built-up as follows:<ul>
     * <li>"<b>major</b>" defines a <u>major</u> product version:
     *     great modifications;</li>
     * <li>"<b>minor</b>" defines a <u>minor</u> product version:
     *     small add-ons and bug fixes; there is one bug fix/add-on 
     *     per build;</li>
     * <li>"<b>build</b>" defines a <u>build</u> of a product version: 
     *     only bug fixes.</li>
     * </ul>
	 * @return Version string of module (never <code>null</code>).
	 */
	public String getModuleVersion();

	/**
	 * Gets the module's sub-modules (if any).
	 * @return Collection of type IVersionInfo, containing the module's sub-modules (if any).
	 * Should never be <code>null</code>.
	 */
	public List<IVersionInfo> getSubmodules();

	/**
	 * Adds a sub-module to this instance.
	 * @param sub_module The sub-module to add (cannot be <code>null</code>).
	 */
	public void addSubmodule(IVersionInfo sub_module);
    
    /**
     * Removes the given sub-module from this instance.
     * @param sub_module The sub-module to remove from the parent's list of sub-modules.
     */
    public void removeSubmodule(IVersionInfo sub_module);    

	/**
	 * Gets this VersionInfo's sub-tree as a HTML text. 
	 * @return A HTML-style string of this object's sub-tree.
	 */
	public String toHTML();
    
    /**
     * Gets this VersionInfo's parent module (if any). The return value should be <code>null</code>
     * if no parent module is defined (i.e. this node is the root node).
     * @return The module's parent.
     */
    public IVersionInfo getParentModule();
    
    
    /**
     * Sets the parent module.
     * @param parent Parent module.
     */
    public void setParentModule(IVersionInfo parent);

	/**
	 * Accepts an IVersionInfoVisitor by passing it a clone of the modules sub-tree.
	 * @param visitor The IVersionInfoVisitor instance to send the version info to.
	 * @return <code>true</code> if the visitor successfully processed the version
     * tree, <code>false</code> if an error occured.
	 */
	public boolean acceptVisitor(IVersionInfoVisitor visitor);
	
	/**
	 * Clones an IVersionInfo instance.
	 * @return A deep copy instance of this object.
	 * @throws CloneNotSupportedException The object cloning failed.
	 */
	public Object clone()
	throws CloneNotSupportedException;
}
