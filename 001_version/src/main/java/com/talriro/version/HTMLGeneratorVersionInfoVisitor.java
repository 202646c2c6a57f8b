/*
 * Renders a version tree as an HTML page and writes it to a file. visitVersionInfo clones the
 * root, calls init to start a fresh buffer with the head and a generation stamp, appends the root,
 * then lets genHTML recurse through the submodules, nesting each level in a blockquote, before
 * writing the buffer to the filename. Filename, title and sort are kept between visits, and title
 * is only read inside init, so set them before visiting. getInstance hands every caller the same
 * instance and thus the same settings and buffer.
 */
package com.talriro.version;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of a class that generates HTML.
 */
public class HTMLGeneratorVersionInfoVisitor implements IVersionInfoVisitor {

    /**
     * Name of the output file generated (default = <code>"VersionInfo.html"</code>).
     */
    private String filename = "VersionInfo.html";

    /**
     * Title of the output file generated.
     */
    private String title = Localization.getLabel("version_info");

    /**
     * Buffer containing the html document.
     */
    private StringBuffer htmlBuffer;
    
    /**
     * Whether to sort the version info list or not.
     */
    private boolean sort = false;
    
    
    /**
     * Empty protected constructor (internal use only).
     */
    protected HTMLGeneratorVersionInfoVisitor() {
        super();
    }

    /**
     * Replaces any earlier buffer, so each visit produces a complete page rather than appending to
     * the last one.
     */
    protected void init() {
        this.htmlBuffer = new StringBuffer();
        this.htmlBuffer.append("<html>\n");
        this.htmlBuffer.append("<head>\n");
        this.htmlBuffer.append("<title>").append(this.title).append("</title>\n");
        this.htmlBuffer.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
        this.htmlBuffer.append("</head>\n");
        this.htmlBuffer.append("<body bgcolor=\"#FFFFFF\">\n");
        this.htmlBuffer.append("<p><font face=\"Verdana, Arial, Helvetica, sans-serif\"><b>");
        this.htmlBuffer.append(Localization.getLabel("html_version_info"));
        this.htmlBuffer.append("</b></font></p>\n");
        this.htmlBuffer.append("(");
        this.htmlBuffer.append(Localization.getLabel("generated_at"));
        this.htmlBuffer.append(" ").append(new Date()).append(" ");
        this.htmlBuffer.append(Localization.getLabel("by"));
        this.htmlBuffer.append(" ").append(System.getProperty("user.name")).append(" )");
        this.htmlBuffer.append("<br><br>\n");
    }
    
    
    public void setFilename(String filename) {
        this.filename = filename;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }    
    
    
    /* (non-Javadoc)
     * @see com.talriro.version.IVersionInfoVisitor#visitVersionInfo(com.talriro.version.IVersionInfo)
     */
    public void visitVersionInfo(IVersionInfo root) {
        IVersionInfo rclone = null;

        try {
            // genHTML sorts submodule lists in place, so it works on the clone; if cloning fails,
            // the root's own lists are used and may be reordered.
            rclone = (IVersionInfo) root.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            rclone = root;
        } finally {
            // Runs in finally, so the page is built whether or not cloning succeeded.
            this.init();
            this.htmlBuffer.append(root.toHTML());
            this.htmlBuffer.append("<blockquote>\n");
            if(rclone != null) {
                // get the submodules
                genHTML(rclone.getSubmodules());
            }
            this.htmlBuffer.append("</body>\n");
            this.htmlBuffer.append("</html>\n");

            try {
                // The file is overwritten; write errors are only printed, and the caller is not
                // told.
                FileWriter fw = new FileWriter(this.filename);
                PrintWriter pw = new PrintWriter(fw);
                pw.print(this.htmlBuffer.toString());
                pw.close();
                fw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    private void genHTML(List<IVersionInfo> submodules) {
        IVersionInfo subinfo = null;
        
        // Orders by each IVersionInfo's compareTo.
        if(this.sort) {
        	Collections.sort(submodules);
        }
        Iterator<IVersionInfo> subiter = submodules.iterator();
        
        while(subiter.hasNext()) {
            subinfo = subiter.next();
            this.htmlBuffer.append(subinfo.toHTML());
            // Each opening tag here is matched by the closing tag at the end of the nested call.
            // For root with child A, which has child B, the page gets two opening and two closing
            // tags.
            if(subinfo.getSubmodules().size() > 0) {
                this.htmlBuffer.append("<blockquote>\n");
                this.genHTML(subinfo.getSubmodules());
            }
        }
        this.htmlBuffer.append("</blockquote>\n");
    }

    
    private static HTMLGeneratorVersionInfoVisitor instance = null;
    
    /**
     * Created on first use without synchronization.
     */
    public static HTMLGeneratorVersionInfoVisitor getInstance() {
        if(HTMLGeneratorVersionInfoVisitor.instance == null) {
            HTMLGeneratorVersionInfoVisitor.instance = new HTMLGeneratorVersionInfoVisitor();
        }
        return HTMLGeneratorVersionInfoVisitor.instance;
    }
}
