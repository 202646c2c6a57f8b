package com.talriro.version;

import java.util.List;

/**
 * 
 * This interface defines methods for module specific version information.
 * 
 */
public interface IVersionInfo extends Comparable<IVersionInfo>, Cloneable {

	/**
	 * Gets the module name which is referenced by this instance.
	 * @return String module name
	 */
	public String getModuleName();
	
	/**
	 * Gets the module version which is referenced by this instance.
	 * @return String module version
	 */
	public String getModuleVersion();
	
	/**
	 * Gets all submodules the current module has.
	 * @return List<IVersionInfo> list of submodules
	 */
	public List<IVersionInfo> getSubmodules();
	
	/**
	 * Adds a submodule to the current module.
	 * @param submodule
	 */
	public void addSubmodule(IVersionInfo submodule);
	
	/**
	 * Removes a submodule from the current module.
	 * @param submodule
	 */
	public void removeSubmodule(IVersionInfo submodule);
	
	/**
	 * Gets a HTML representation of the module and its submodules.
	 * @return String a HTML representation of the module and its submodules.
	 */
	public String toHTML();
	
	/**
	 * Gets the parent module of this module
	 * @return IVersionInfo parent module or null if it is the topmost module
	 */
	public IVersionInfo getParentModule();
	
	/**
	 * Sets the parent module of this module
	 * @param parent IVersionInfo parent module or null if it is the topmost module
	 */
	public void setParentModule(IVersionInfo parent);
	
	/**
	 * Method for the visitor. Every IVersionInfo class must implement it to work with visitors.
	 * @param visitor
	 * @see IVersionInfoVisitor
	 */
	public boolean acceptVisitor(IVersionInfoVisitor visitor);
	
	/**
	 * gets the version for a certain module name (recursively). If the module name does not exist 
	 * in this structure, this method will throw an exception.
	 * @param modulename The name of the module whose version is to be returned
	 * @throws Exception if the module does not exist an exception would be thrown.
	 */
	public String getVersionInfo(String modulename) throws Exception;
	/**
	 * Clones all data within this version information. This does not clone any 
	 * object references within this version information.
	 * @return a clone of this instance.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException;
}
