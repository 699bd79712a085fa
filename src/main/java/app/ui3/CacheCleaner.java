/*
 * Deletes cached files older than a cutoff time from five fixed subfolders of a root directory,
 * looking one level deep.
 */
package app.ui3;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;

public abstract class CacheCleaner {
   public static boolean isStaleFile(File file, long cutoff) {
      // A zero or negative cutoff matches nothing. Symbolic links, directories, .tmp files and
      // files whose modification time reads 0 are kept, and a file timed exactly at the cutoff
      // survives.
      return cutoff > 0L && Files.isRegularFile(file.toPath(), LinkOption.NOFOLLOW_LINKS)
            && !file.getName().endsWith(".tmp") && file.lastModified() > 0L && file.lastModified() < cutoff;
   }

   public static void cleanOldFiles(File root, long cutoff) {
      String[] dirNames = new String[]{"images", "originals", "gifs", "activity_images", "cover_images"};

      for(int dirIndex = 0; dirIndex < 5; ++dirIndex) {
         File dir = new File(root, dirNames[dirIndex]);
         if (Files.isDirectory(dir.toPath(), new LinkOption[]{LinkOption.NOFOLLOW_LINKS})) {
            File[] files = dir.listFiles();
            if (files != null) {
               int count = files.length;

               for(int fileIndex = 0; fileIndex < count; ++fileIndex) {
                  File file = files[fileIndex];
                  if (isStaleFile(file, cutoff)) {
                     // A failed delete leaves the file in place and the loop goes on.
                     file.delete();
                  }
               }
            }
         }
      }

   }
}
