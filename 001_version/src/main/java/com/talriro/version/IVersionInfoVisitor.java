package com.talriro.version;

/**
 * Common interface of any class visiting an IVersionInfo tree.
 */
public interface IVersionInfoVisitor {

	/**
	 * Visits the given version module and handles it accordingly.
	 * @param moduleVersion Version tree to visit (cannot be <code>null</code>).
	 */
	public void visitVersionInfo(IVersionInfo moduleVersion);
}
