// Stand-in for the maker's CAPS types: the holder of a CORBA sequence<string> out parameter.
package com.talriro.caps.types;

/**
 * Holds a sequence of strings.
 */
public final class string_sequenceHolder {

	/** The held sequence. */
	public String[] value = null;

	/**
	 * Constructs an empty holder.
	 */
	public string_sequenceHolder() {
	}
}
