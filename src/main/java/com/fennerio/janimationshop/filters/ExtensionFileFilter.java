package com.fennerio.janimationshop.filters;

import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A file chooser filter that shows directories and the files with one of its extensions, in any
 * case, under its description.
 */
public class ExtensionFileFilter extends FileFilter {
	FileNameExtensionFilter filter;

	public ExtensionFileFilter(String extension, String description) {
		this(new String[] { extension }, description);
	}

	public ExtensionFileFilter(String[] extensions, String description) {
		filter = new FileNameExtensionFilter(description, extensions);
	}

	public boolean accept(File f) {
		return filter.accept(f);
	}

	public String getDescription() {
		return filter.getDescription();
	}
}
