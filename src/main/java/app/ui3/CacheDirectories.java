/*
 * Measures and clears cache directories on disk, and maps a type code to the names of its cache
 * subdirectories. sizeOf and deleteRecursively both walk the tree depth-first. Both skip symbolic
 * links, so nothing reached through a link is counted or removed. Both log a warning when a
 * directory listing cannot be read.
 */
package app.ui3;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;

import Logs.Logger2;
import status.StatusUtils;

public abstract class CacheDirectories {
	/**
	 * Returns the total byte length of the regular files under the path. Links, missing paths and
	 * other kinds of file count as zero. For example, a directory holding files of 10 and 30 bytes
	 * yields 40.
	 */
	public static long sizeOf(File file) {
		if (Files.isSymbolicLink(file.toPath())) {
			return 0L;
		}
		if (Files.isRegularFile(file.toPath(), LinkOption.NOFOLLOW_LINKS)) {
			return file.length();
		}
		if (Files.isDirectory(file.toPath(), LinkOption.NOFOLLOW_LINKS)) {
			File[] children = file.listFiles();

			if (children != null) {
				long total = 0L;

				for (int i = 0; i < children.length; ++i) {
					total += sizeOf(children[i]);
				}

				return total;
			}
			// Reached only when listFiles returned null for a directory, so its size falls back to
			// zero.
			Logger2.warn("无法读取缓存目录");
		}
		return 0L;
	}
	/**
	 * Deletes a directory's contents, children before their parents, and stops at the first entry
	 * that cannot be removed. The starting directory itself is not deleted.
	 */
	public static void deleteRecursively(File dir) {

		if (!Files.isSymbolicLink(dir.toPath())) {
			if (dir.exists()) {
				if (!Files.isDirectory(dir.toPath(), LinkOption.NOFOLLOW_LINKS)) {
					Logger2.warn("缓存路径异常");
					return;
				}

				File[] children = dir.listFiles();

				if (children != null) {
					File[] entries = children;
					int count = children.length;
					for (int i = 0; i < count; ++i) {
						File child = entries[i];
						if (!Files.isSymbolicLink(child.toPath())) {
							if (child.isDirectory()) {
								deleteRecursively(child);
							}
							// A failed delete counts only if the entry still exists, so an entry
							// that vanished meanwhile is not treated as an error.
							if (!child.delete() && child.exists()) {
								Logger2.warn("部分缓存未能删除");
								return;
							}
						}
					}
				} else {
					Logger2.warn("无法读取缓存目录");
				}
			}
		}
	}
	/**
	 * Categories 1, 2 and 3 each map to a single subdirectory. Any other category gets the four
	 * general image cache folders.
	 */
	public static String[] getCacheSubdirs(int type) {
		switch (StatusUtils.category(type)) {
			case 1:
				return new String[]{"activity_images"};
			case 2:
				return new String[]{"avatars"};
			case 3:
				return new String[]{"cover_images"};
			default:
				return new String[]{"images", "originals", "gifs", "image_manager_disk_cache"};
		}
	}
}
