/*
 * Checks the VersionInfo tree and the visitors that walk it: deep cloning, equality and ordering
 * of nodes, the text printer, the HTML writer, the search and the Swing tree model. Each test
 * builds a fresh tree from tree(), whose children are added out of name order so that sorting can
 * be seen. The visitors are shared singletons, so each test sets the options it needs.
 */
package com.talriro.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JTree;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VersionInfoTreeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** root 1 with b 2 (holding b1 2.1) ahead of a 1 */
	private static VersionInfo tree() {
		VersionInfo root = new VersionInfo("root", "1");
		VersionInfo b = new VersionInfo("b", "2");
		b.addSubmodule(new VersionInfo("b1", "2.1"));
		root.addSubmodule(b);
		root.addSubmodule(new VersionInfo("a", "1"));
		return root;
	}

	@Test
	public void cloneIsDeepAndNodesAreEqualByNameAndVersionAndOrderedByName() throws Exception {
		VersionInfo root = tree();

		VersionInfo copy = (VersionInfo) root.clone();

		IVersionInfo b = copy.getSubmodules().get(0);
		assertEquals(root.getSubmodules().get(0), b);
		// Equal but not the same b, with a parent link pointing at the copy, shows that the clone
		// copies nodes instead of sharing them.
		assertNotSame(root.getSubmodules().get(0), b);
		assertSame(copy, b.getParentModule());
		assertEquals("b1, 2.1", b.getSubmodules().get(0).toString());
		assertNotEquals(new VersionInfo("a", "1"), new VersionInfo("a", "2"));
		assertTrue(new VersionInfo("a", "9").compareTo(new VersionInfo("b", "1")) < 0);
	}

	@Test
	public void printerWritesTheTreeSortedWithItsIndent() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintVersionInfoVisitor printer = PrintVersionInfoVisitor.getInstance();
		printer.setWriter(new PrintStream(out));
		printer.setIndent(0);
		printer.setSort(true);

		tree().acceptVisitor(printer);

		// With indent 0 and sorting on, a blank line follows the root line, a comes before b, and
		// b1 sits two spaces further in.
		assertEquals("root, 1\n\n+-- a, 1\n+-- b, 2\n  +-- b1, 2.1\n", out.toString());
	}

	@Test
	public void htmlReportIsWrittenWithItsTitleAndModulesSortedWhenAsked() throws Exception {
		File file = new File(folder.getRoot(), "versions.html");
		HTMLGeneratorVersionInfoVisitor html = HTMLGeneratorVersionInfoVisitor.getInstance();
		html.setFilename(file.getPath());
		html.setTitle("Viewer versions");

		// The same file is written twice: the first pass keeps insertion order, so b appears
		// before a.
		html.setSort(false);
		tree().acceptVisitor(html);
		String unsorted = new String(Files.readAllBytes(file.toPath()));
		html.setSort(true);
		tree().acceptVisitor(html);
		String sorted = new String(Files.readAllBytes(file.toPath()));

		assertTrue(sorted.contains("<title>Viewer versions</title>"));
		assertTrue(sorted.contains("b1, 2.1"));
		assertTrue(unsorted.indexOf("b, 2") < unsorted.indexOf("a, 1"));
		assertTrue(sorted.indexOf("a, 1") < sorted.indexOf("b, 2"));
	}

	@Test
	public void searchFindsANestedModuleAndNullWhenAbsent() {
		SearchVersionInfoVisitor search = SearchVersionInfoVisitor.getInstance();

		search.setKey(new VersionInfo("b1"));
		tree().acceptVisitor(search);
		assertEquals("2.1", search.getResult().getModuleVersion());

		// The singleton is reused, so this checks that a failed search does not return the earlier
		// hit.
		search.setKey(new VersionInfo("c"));
		tree().acceptVisitor(search);
		assertNull(search.getResult());
	}

	@Test
	public void treeModelLetsAJTreeShowTheTree() {
		VersionInfo root = tree();
		IVersionInfoTreeModel model = new IVersionInfoTreeModel(root);

		JTree view = new JTree(model);
		// Rows start as root, b, a with the root expanded; expanding b at row 1 puts b1 at row 2,
		// making four rows.
		view.expandRow(1);

		assertEquals(4, view.getRowCount());
		assertEquals("b1, 2.1", view.getPathForRow(2).getLastPathComponent().toString());
		// A new but equal node gets index 1, so child lookup goes by equality, not identity.
		assertEquals(1, model.getIndexOfChild(root, new VersionInfo("a", "1")));
		assertFalse(model.isLeaf(root));
	}
}
