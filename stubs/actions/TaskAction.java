// Stand-in for a Play Core extraction callback (not served here): kind 5 copies a zip entry to its file, records it and marks the extraction done.
package actions;

import app.media.MediaHelper;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TaskAction {
  public final MediaHelper owner;
  public final int kind;

  public TaskAction(MediaHelper owner, int kind) {
    this.owner = owner;
    this.kind = kind;
  }

  @SuppressWarnings("unchecked")
  public void run(ZipFile zip, ZipEntry entry, File target) throws IOException {
    try (InputStream in = zip.getInputStream(entry)) {
      Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    ((HashSet<Object>) owner.second).add(target);
    ((AtomicBoolean) owner.third).set(true);
  }
}
