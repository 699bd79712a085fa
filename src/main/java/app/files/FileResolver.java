package app.files;

import java.io.File;

import app.video.VideoQueryResult.RegexMatch;

/**
 * Resolves a file reference to a local file (null when there is none) and is told when a match
 * over that file is done.
 */
public interface FileResolver {
    File resolveFile(FileRef fileRef);

    void onDone(FileRef fileRef, RegexMatch match);
}
