// Stand-in for the maker's CAPS types: the holder of a CORBA sequence<short> out parameter.
package com.talriro.caps.types;

/**
 * Holds a sequence of shorts.
 */
public final class short_sequenceHolder {

	/** The held sequence. */
	public short[] value = null;

	/**
	 * Constructs an empty holder.
	 */
	public short_sequenceHolder() {
	}
}
