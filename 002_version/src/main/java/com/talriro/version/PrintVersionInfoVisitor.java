package com.talriro.version;

import java.io.PrintStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Concrete visitor for handling IVersionInfo objects. <br>
 * This implementation prints the version information levels that have been held
 * by IVersionInfo objects in their submodule list.
 * 
 */
public class PrintVersionInfoVisitor implements IVersionInfoVisitor {
	private boolean sort = false;
	private int indent = 1;
	private PrintStream writer = null;
	private int level = 0;
	private static PrintVersionInfoVisitor instance = null;

	protected PrintVersionInfoVisitor() {
		
	}
	
	/**
	 * Sets if the submodules of the IVersionInfo should be sorted.
	 * @param sort boolean
	 * @see PrintVersionInfoVisitor.visitVersionInfo(IVersionInfo versionInfo)
	 */
	public void setSort(boolean sort) {
		this.sort = sort;
	}
	
	/**
	 * Sets the indent numbers for submodules.
	 * @param indent
	 * @see  PrintVersionInfoVisitor.visitVersionInfo(IVersionInfo versionInfo)
	 */
	public void setIndent(int indent) {
		this.indent = indent;
	}
	
	/**
	 * Sets the writer to print to. Usually the System.out is used.
	 * @param out
	 */
	public void setWriter(PrintStream out) {
		this.writer = out;
	}
	
	/**
	
	 * @see com.talriro.version.IVersionInfoVisitor#visitVersionInfo(com.talriro.version.IVersionInfo)
	 */
	public void visitVersionInfo(IVersionInfo versionInfo) {
		// Reset on every visit, since the shared instance keeps level between calls.
		level = 0;
		// Without a writer nothing is printed.
		if(writer != null) {
			writer.println(versionInfo + "\n");
			print(versionInfo.getSubmodules(), indent, sort);
			writer.flush();
		}
	}
	
	private void print(List<IVersionInfo> info, int indent, boolean sort) {
		IVersionInfo iv = null;
		if(sort) {
			// Sorts the list returned by getSubmodules in place, by natural ordering.
			Collections.sort(info);
		}
		Iterator<IVersionInfo> it = info.iterator();
		while(it.hasNext()) {
			iv = it.next();
			// A null version prints the entry flush left. An empty one marks a name only and
			// starts a new line. Otherwise the entry gets indent two-space units and "+-- ".
			if(iv.getModuleVersion() != null) {
				if(iv.getModuleVersion().length() > 0) {
					for(int i = 0; i < indent; i++) {
						writer.print("  ");
					}
					writer.print("+-- ");
				}
				else {
					// in this case there is no version info 
					// means that this is only a name --> name of a server
					writer.print("\n");
				}
			}
			writer.println(iv);
			// level grows by one per printed entry and drops by one per finished list. With indent
			// 1, entry A with child B with child C: A gets 1 unit, B 2, C 4.
			level++;
			print(iv.getSubmodules(), indent + level, sort);
		}
		level--;
	}
	
	public static PrintVersionInfoVisitor getInstance() {
		if(instance == null) {
			instance = new PrintVersionInfoVisitor();
		}
		return instance;
	}
}
