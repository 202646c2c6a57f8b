package com.talriro.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Locates a given element in a VersionInfo tree structure.
 */
public class SearchVersionInfoVisitor implements IVersionInfoVisitor {

    private IVersionInfo key = null;
    
    private IVersionInfo result = null;
    
    
    /**
     * Empty protected constructor (internal use only).
     */
    protected SearchVersionInfoVisitor() {
        super();
    }
    
    
    /**
     * Sets the element to search for and resets the data structure containing
     * the result (if any).
     * @param key The element to search for.
     */
    public void setKey(IVersionInfo key) {
        // Clears the previous result so an earlier match is not returned for the new key.
        this.key = key;
        this.result = null;
    }
    
    /**
     * Gets the result from a <code>visitVersionInfo()</code> call.
     * @return The result if any, the element that matches the key set with
     * <code>setKey()</code>.
     */
    public IVersionInfo getResult() {
        return this.result;
    }
    
    /* (non-Javadoc)
     * @see com.talriro.version.IVersionInfoVisitor#visitVersionInfo(com.talriro.version.IVersionInfo)
     */
    public void visitVersionInfo(IVersionInfo root) {
        IVersionInfo rclone = null;

        try {
            // The search sorts lists in place, so it runs on a clone. A found node therefore
            // belongs to the clone, not to the caller's tree.
            rclone = (IVersionInfo) root.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            rclone = root;
        } finally {
            if(rclone != null) {
                // The root itself is never compared, only its descendants.
                this.result = this.search(rclone.getSubmodules(), this.key);
            }
        }        
    }
    
    
    private IVersionInfo search(List<IVersionInfo> submodules, IVersionInfo key) {
        Object subinfo = null;
        IVersionInfo result = null;
        int index = -1;
        
        // doing binary search
        Collections.sort(submodules);
        Iterator<IVersionInfo> subiter = submodules.iterator();
        index = Collections.binarySearch(submodules, key);
        if(index >= 0) {
            return submodules.get(index);
        }
        
        // otherwise brute force search
        while(subiter.hasNext()) {
            subinfo = subiter.next();
            if(subinfo instanceof IVersionInfo) {
                result = this.search(((IVersionInfo)subinfo).getSubmodules(), key);
                if(result != null) {
                    break;
                }
            }
        }
        return result;
    }

    
    private static SearchVersionInfoVisitor instance = null;
    
    public static SearchVersionInfoVisitor getInstance() {
        if(SearchVersionInfoVisitor.instance==null) {
            SearchVersionInfoVisitor.instance = new SearchVersionInfoVisitor();
        }
        return SearchVersionInfoVisitor.instance;
    }
}
