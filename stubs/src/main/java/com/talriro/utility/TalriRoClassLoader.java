// Stand-in for the maker's utility library: the class loader that CapsServerRegistry asks for CAPS server classes.
package com.talriro.utility;

/**
 * Loads classes by name.
 */
public final class TalriRoClassLoader {

	private TalriRoClassLoader() {
	}

	/**
	 * Loads the named class.
	 * @param classname Fully qualified name of the class.
	 * @return The class, or <code>null</code> if there is no class of that name.
	 */
	public static Class<?> getClassFor(String classname) {
		try {
			return Class.forName(classname);
		} catch(ClassNotFoundException e) {
			return null;
		}
	}
}
