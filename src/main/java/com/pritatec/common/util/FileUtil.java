/*
 * Removes a file tree depth-first, children before their folder.
 */
package com.pritatec.common.util;

import java.io.File;

public class FileUtil {

	/** Deletes the file, or the folder with everything in it. */
	public static void deleteFile(File file) {
		// listFiles gives null for a plain file, so the recursion stops there.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) deleteFile(child);
		}
		// This runs after the children, so a folder is already emptied when its own delete is
		// tried.
		file.delete();
	}
}
