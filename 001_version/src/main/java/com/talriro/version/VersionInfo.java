package com.talriro.version;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a default implementation of IVersionInfo interface.
 * General entity that has all required information about product module. 
 */
public class VersionInfo implements IVersionInfo {
	
	/**
     * Module name.
     */
	private String moduleName = "";
	
    /**
     * Module's version.
     */
	private String moduleVersion = "";

    /**
     * List of submodules (of type IVersionInfo).
     */
    private List<IVersionInfo> submodules = new ArrayList<IVersionInfo>();
    
    /**
     * Parent module of the current version (optional) 
     */
    private IVersionInfo parentModule = null;

    /**
     * trivial constructor.
     * NOTE: set moduleName an moduleVersion to be empty strings
     */
    public VersionInfo() {
    }

    /**
     * constructor with module name as the paramenter.
     * 
     * @param name module name
     */
    public VersionInfo(String name) {
        this.moduleName = name;
    }

    /**
     * constructor with module and version as the paramenters.
     * 
     * @param name module name
     * @param version module version
     */
    public VersionInfo(String name, String version) {
        this.moduleName = name;
        this.moduleVersion = version;
    }
    
    /**
     * @see IVersionInfo#getModuleName()
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * @see IVersionInfo#getModuleVersion()
     */
    public String getModuleVersion() {
        return moduleVersion;
    }
    
    /**
     * @see IVersionInfo#getSubmodules()
     */
    public List<IVersionInfo> getSubmodules() {
        return submodules;
    }

    /**
     * @see IVersionInfo#addSubmodule(IVersionInfo)
     */
    public void addSubmodule(IVersionInfo module) {
        submodules.add(module);
        // Linking the parent here keeps getParentModule of every added child pointing at the node
        // that holds it, so a child added to a second node ends up linked only to that second
        // node.
        module.setParentModule(this);
    }
    
    /**
     * @see IVersionInfo#removeSubmodule(IVersionInfo)
     */
    public void removeSubmodule(IVersionInfo module) {
        // List.remove goes by equals, so this drops the first submodule with the same name and
        // version, which need not be the same instance; the removed module's parent link is left
        // as it was.
        submodules.remove(module);
    }
    
    /**
     * @see IVersionInfo#getParentModule()
     */
    public IVersionInfo getParentModule() {
        return parentModule;
    }

    /**
     * @see IVersionInfo#setParentModule(IVersionInfo)
     */
    public void setParentModule(IVersionInfo module) {
        this.parentModule = module;
    }

    /**
     * toString method - returns name and version concatenated.
     * 
     * @return modulepath + vesion 
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(getModuleName());
        // A null or empty version gives the name alone, e.g. "core" rather than "core, 1.2".
        if (getModuleVersion() != null && getModuleVersion().length() > 0) {
            buf.append(", ").append(getModuleVersion());
        }
        return buf.toString();
    }

    
    /**
     * @see IVersionInfo#toHTML()
     */
    public String toHTML() {
        // NOTE: already formater output string for HTML
        StringBuffer buf = new StringBuffer("<b><font face=\"Verdana, " + "Arial, Helvetica, sans-serif\" size=\"1\">");
        buf.append(getModuleName());
        if (getModuleVersion() != null && getModuleVersion().length() > 0) {
            buf.append(", ").append(getModuleVersion()).append("</font></b><br>\n");
        }
        return buf.toString();
    }
    
    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof IVersionInfo) {
            IVersionInfo anotherVersion = (IVersionInfo)obj;
            // NOTE: versions are equal if both module's name and version are equal
            result = getModuleName().equals(anotherVersion.getModuleName()) && getModuleVersion().equals(
                    anotherVersion.getModuleVersion());
        }
        return result;
    }

    /**
     * @see IVersionInfo#compareTo()
     */
    public int compareTo(IVersionInfo anotherVersion) {
        // Ordering looks at the name only, so two infos can compare as 0 while equals says they
        // differ.
        return getModuleName().compareTo(anotherVersion.getModuleName());
    }
   
    /**
     * @see IVersionInfo#acceptVisitor()
     */
    public boolean acceptVisitor(IVersionInfoVisitor visitor) {
        // send request to itself
        visitor.visitVersionInfo(this);
        // Only this node is handed to the visitor; going into the submodules is left to the
        // visitor itself.
        return true;
    }
    
    /**
     * gets the version of the named module anywhere in this module's sub-tree
     * 
     * @param modulename name of the module
     * @return version of the module
     * @throws Exception if no module of that name is in the sub-tree
     */
    public String getVersionInfo(String modulename) throws Exception {
        // The search visitor comes from getInstance, so the key set here and the result read below
        // are on that shared object.
        SearchVersionInfoVisitor search = SearchVersionInfoVisitor.getInstance();
        search.setKey(new VersionInfo(modulename));
        acceptVisitor(search);
        // A null result means nothing in this sub-tree matched the key, which carries only the
        // name and an empty version.
        if (search.getResult() == null) {
            throw new Exception("Module not found: " + modulename);
        }
        return search.getResult().getModuleVersion();
    }

    /** 
     * clone of the version info block
     * 
     * @see java.lang.Object#clone()
     * @return clone of this version info
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy keeps the same parent reference as this node, while the cloned children are
        // linked by addSubmodule to the copy; null entries are left out.
        VersionInfo dstVersionInfo = new VersionInfo(getModuleName(), getModuleVersion());
        dstVersionInfo.parentModule = parentModule;
        IVersionInfo srcElement;
        // clone SUBMODULES (if they are)
        for (int i = 0; i < getSubmodules().size(); i++) {
            srcElement = getSubmodules().get(i);
            if (srcElement != null) {
                dstVersionInfo.addSubmodule((IVersionInfo)srcElement.clone());
            }
        }
        return dstVersionInfo;
    }

}
