package com.talriro.version;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class that manages the resource bundle containg the user 
 * interface labels.
 * 
 * @cmp.group{utility.versioning}
 * @cmp.name{Versioning}
 * 
 * @cmp.platform{Java}
 */
public class Localization {
	
	private static final String BUNDLE_NAME = "com.talriro.version.labels"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Empty private constructor to avoid instantiation.
	 */
	private Localization() {
		super();
	}
	
	/**
     * Gets a label associated to a token value.
     * @param token The token to get when looking for a label in a resource bundle. 
	 * @return The label associated to the given key. If the key is not found in the 
     * bundle resource, then the token preceded and followed by an exclamation mark
	 * (like "!..token..!") is returned.
	 */
	public static String getLabel(String token) {
		try {
			return RESOURCE_BUNDLE.getString(token);
		} catch(MissingResourceException e) {
			return '!' + token + '!';
		}
	}
}
