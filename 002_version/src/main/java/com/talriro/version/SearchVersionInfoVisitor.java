package com.talriro.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Concrete visitor for handling IVersionInfo objects. <br>
 * This implementation searches for a specific IVersionInfo within the version
 * information levels that have been held by IVersionInfo objects in their
 * submodule list. <br>
 * This class is a singleton.
 * 
 *
 */
public class SearchVersionInfoVisitor implements IVersionInfoVisitor {
	private IVersionInfo key = null;
	private IVersionInfo result= null;
	private static SearchVersionInfoVisitor instance = null;
	
	protected SearchVersionInfoVisitor() {
		
	}
	
	public void setKey(IVersionInfo key) {
		this.key = key;
		// A new key drops the previous result.
		this.result = null;
		Versions.resetRoot();
	}
	
	public IVersionInfo getResult() {
		return result;
	}
		
	/**
	
	 * @see com.talriro.version.IVersionInfoVisitor#visitVersionInfo(com.talriro.version.IVersionInfo)
	 */
	public void visitVersionInfo(IVersionInfo versionInfo) {
		try {
			// If cloning fails, versionInfo keeps the original, which the finally block then
			// searches.
			versionInfo = (IVersionInfo) versionInfo.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} finally {
			if(versionInfo != null) {
				// The root itself is never compared; the search starts with its submodules.
				this.result = search(versionInfo.getSubmodules(), key);
			}
		}
	}
	
	private IVersionInfo search(List<IVersionInfo> info, IVersionInfo key) {
		IVersionInfo iv = null;
		IVersionInfo result = null;
		// sort the array to binary search it.. 
		Collections.sort(info);
		Iterator<IVersionInfo> it = info.iterator();
		// now check if this module is contained in this list
		int pos = Collections.binarySearch(info, key);
		// Children are searched, depth first, only when the key is not on this level. The first
		// match wins; null means none.
		if(pos < 0) {
			// module has not been found in this list
			// means that we have to scan all submodules
			while(it.hasNext()) {
				iv = it.next();
				result = search(iv.getSubmodules(), key);
				if(result != null) {
					break;
				}
			}
		}
		else {
			result = info.get(pos);
		}
		return result;
	}
	
	public static SearchVersionInfoVisitor getInstance() {
		if(instance == null) {
			instance = new SearchVersionInfoVisitor();
		}
		return instance;
	}
}
