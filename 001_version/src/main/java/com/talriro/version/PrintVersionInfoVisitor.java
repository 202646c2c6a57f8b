package com.talriro.version;

import java.io.PrintStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of a class that prints to a given <code>PrintStream</code>.
 * The default output stream is <code>null</code>. Use <code>setWriter()</code> to
 * set the output stream.
 */
public class PrintVersionInfoVisitor implements IVersionInfoVisitor {

    /**
     * Whether to sort the version info list or not.
     */
    private boolean sort = false;
    
	/**
	 * Number of space characters used per identation level.
	 */
	private int indent = 1;
	
	/**
	 * Output writer.
	 */
	private PrintStream writer = null;
	
    /**
     * Number of levels of identation.
     */
    private int level = 0;
	
    
	/**
	 * Empty protected constructor (internal use only).
	 */
	protected PrintVersionInfoVisitor() {
		super();
	}
	
	/**
	 * Sets whether the version info is sorted or not prior to being written to
     * the output stream (default is no sorting).
	 * @param sort <code>true</code> if the version info is sorted, <code>false</code> otherwise.
	 */
	public void setSort(boolean sort) {
		this.sort = sort;
	}
	
    
	/**
	 * Sets the number of indentation space characters per indentation level.
	 * @param indent Number of spaces per identation level.
	 */
	public void setIndent(int indent) {
		this.indent = indent;
	}
	
	/**
	 * Sets the writer.
	 * @param writer The writer used as output stream.
	 */
	public void setWriter(PrintStream writer) {
		this.writer = writer;
	}
	
	/* (non-Javadoc)
	 * @see com.talriro.version.IVersionInfoVisitor#visitVersionInfo(com.talriro.version.IVersionInfo)
	 */
	public void visitVersionInfo(IVersionInfo root) {
		// Resets the depth counter so each visit starts from the same state.
		this.level = 0;
		// Without a writer the visit prints nothing.
		if(this.writer != null) {
			this.writer.println(root + "\n");
            // The indent field is the starting count. Each count writes two spaces, not one.
            this.print(root.getSubmodules(), this.indent, this.sort);
            this.writer.flush();
		}
	}

    
    /**
     * Prints the sub-modules one module a tim.
     * @param list List containing sub-modules (if any).
     * @param indentCount Number of levels of indentation.
     * @param sort Whether the version info list must be sorted or not prior to being written to
     * the PrintStream.
     */
    private void print(List<IVersionInfo> list, int indentCount, boolean sort) {
        IVersionInfo info = null;
        String nodeMark = "+-- ";
        
        if(sort) {
        	// Sorts the caller's own lists in place; this visitor does not clone.
        	Collections.sort(list);
        }
        Iterator<IVersionInfo> iter = list.iterator();
        
        while(iter.hasNext()) {
            info = iter.next();
            // A null version prints with no prefix. An empty version is preceded by a blank line
            // with no indent or marker.
            if(info.getModuleVersion() != null) {
                if(info.getModuleVersion().length() > 0) {
                    for(int i=0; i<indentCount; i++) {
                        this.writer.print("  ");
                    }
                    this.writer.print(nodeMark);
                } else {
                    this.writer.print("\n");
                }
            }
            this.writer.println(info); 
            // Level rises once per printed item and falls once when a list ends. The child indent
            // therefore depends on items already printed, not only on depth. Example: with indent
            // 1, the first child's children get indent 2.
            this.level++;
            this.print(info.getSubmodules(), indentCount+level, sort);
        }
        this.level--;
    }
    	
        
    private static PrintVersionInfoVisitor instance = null;
    
    public static PrintVersionInfoVisitor getInstance() {
        if(PrintVersionInfoVisitor.instance==null) {
            PrintVersionInfoVisitor.instance = new PrintVersionInfoVisitor();
        }
        return PrintVersionInfoVisitor.instance;
    }
}
