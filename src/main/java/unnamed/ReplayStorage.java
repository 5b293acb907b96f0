package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.amplitude.android.sessionreplay.Diagnostics;
import com.amplitude.android.sessionreplay.SessionReplayInternal;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ReplayStorage implements SessionLoggerHolder {
  public final SessionReplayInternal sessionReplay;
  public final SessionReplayLogger logger;
  public final String sequenceIdKey;
  public int sequenceId;
  public final File dir;
  public final SharedPreferences prefs;

  public ReplayStorage(
          SessionReplayInternal sessionReplay,
          Context context,
          SessionReplayLogger logger
  ) {
    this.sessionReplay = sessionReplay;
    this.logger = logger;
    this.prefs = context.getSharedPreferences("amplitude-session-replay-replay-sequence", Context.MODE_PRIVATE);
    this.dir = context.getDir("amplitude-session-replay", Context.MODE_PRIVATE);
    this.sequenceIdKey = "replay-storage-current-sequence-id";
    String currentSequenceId = prefs.getString(sequenceIdKey, null);
    int parsedSequenceId;
    if (currentSequenceId == null) {
      parsedSequenceId = 0;
    } else {
      parsedSequenceId = Integer.parseInt(currentSequenceId);
    }
    this.sequenceId = parsedSequenceId;
    if (currentSequenceId == null) {
      put("replay-storage-current-sequence-id", String.valueOf(parsedSequenceId));
    }
  }

  public final void delete(String fileName) {
    File file = new File(dir, fileName);
    if (!file.exists()) {
      logger.error(new LogTask(fileName, 4));
      return;
    }
    boolean ignored = file.delete();
  }

  public final void put(String key, String value) {
    prefs.edit().putString(key, value).apply();
  }

  public final List listFileNames() {
    File[] files = dir.listFiles();
    if (files == null) {
      return CollectionsKt.emptyList();
    }
    List<String> fileNames = new ArrayList<>(files.length);
    for (File file : files) {
      fileNames.add(file.getName());
    }
    return fileNames;
  }

  public final ArrayList read(String fileName) {
    String content;
    File file = new File(dir, fileName);
    if (!file.exists()) {
      logger.error(new LogTask(fileName, 6));
      content = null;
    } else {
      content = kotlin.io.FilesKt.readText(file, Charsets.UTF_8);
    }
    if (content == null) {
        return null;
    }
    Iterable lines = StringsKt.split(content, new String[]{"\u0000"}, false, 0);
    ArrayList nonEmptyLines = new ArrayList<>();
    Iterator iterator = lines.iterator();
    while (iterator.hasNext()) {
      String line = (String) iterator.next();
      if (line.length() > 0) {
        nonEmptyLines.add(line);
      }
    }
    return nonEmptyLines;
  }

  public final void write(ReplayEvent event) {
    Iterable lines = CollectionsKt.listOf(event);
    String currentFileName = prefs.getString("persistent-storage-current-file-uri", null);
    String fileName;
    if (currentFileName == null) {
      fileName = nextFileName();
    } else {
      fileName = currentFileName;
    }

    logger.debug(
            new WriteEventsMessage(
                    /* p0= */ fileName,
                    /* p1= */ currentFileName,
                    /* p2= */ lines,
                    /* p3= */ 1));

    Logger replayLogger = logger.logger;

    long totalSerializedSize = 0;
    try{
      // Serialize each event and check for validity
      ArrayList serializedEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines, 10));
      Iterator iterator = lines.iterator();
      while (iterator.hasNext()) {
        Object item = iterator.next();

        String packedEntry = null;
        if (!(item instanceof ReplayEvent)) {
          // Data is invalid, don't write it
          if (replayLogger != null) {
            replayLogger.error("Failed to serialize data");
          }

        } else {
          packedEntry = (String) sessionReplay.packFn.invoke((ReplayEvent) item);

          if (packedEntry == null) {
            // Serialized payload is null, don't write it or add the size of the
            // bytes to the diagnostics payload
            if (replayLogger != null) {
              replayLogger.error("Failed to serialize data");
            }

            packedEntry = null;
          } else if (StringsKt.contains(packedEntry, "\u0000", false)){
            // Data contains the delimiter, don't write it or add
            // the size of the bytes to the diagnostics
            if (replayLogger != null) {
              replayLogger.error("Data contains delimiter, rejecting data");
            }
            Diagnostics.INSTANCE.trackError(
                    "DelimiterInData",
                    "PersistentStorage");

            packedEntry = null;
          } else {
            long entrySize;
            try {
              byte[] contentBytes = packedEntry.getBytes(Charsets.UTF_8);
              entrySize = contentBytes.length;
            } catch (Throwable t) {
              entrySize = -1;
            }
            totalSerializedSize += entrySize;
            logger.info(new SizedEntry(
                    /* p0= */ entrySize,
                    /* p1= */ 0));
          }
        }
        serializedEntries.add(packedEntry);
      }

      String joinedEntries = CollectionsKt.joinToString(CollectionsKt.filterNotNull(serializedEntries), "\u0000", "", "\u0000", -1, "...", null);

      // Prevent files from getting too large
      ObjectHolder toWriteFileName = new ObjectHolder(0);
      toWriteFileName.value = new File(dir, fileName);
      if (((File)toWriteFileName.value).length() + totalSerializedSize > 9437184) {
        String nextFileNameLocal = nextFileName();
        toWriteFileName.value = new File(dir, nextFileNameLocal);
        logger.info(new LogMessageProvider(5, fileName, nextFileNameLocal));
      }

      if (!((File)toWriteFileName.value).exists()) {
        File parentDir = ((File)toWriteFileName.value).getParentFile();
        if (parentDir != null) {
          boolean ignored = parentDir.mkdirs();
        }
        boolean ignored = ((File) toWriteFileName.value).createNewFile();
      }

      try {
        File fileToWrite = (File) toWriteFileName.value;
        FileOutputStream fos = new FileOutputStream(fileToWrite, true);
        try {
          byte[] data = joinedEntries.getBytes(Charsets.UTF_8);
          fos.write(data);
          fos.flush();
        } catch (Throwable t2) {
          kotlin.io.CloseableKt.closeFinally(fos, t2);
          throw t2;
        }
        fos.close();
        logger.debug(new WrittenFileMessage(toWriteFileName, 17));
      } catch (Throwable t) {
        Diagnostics.INSTANCE.trackError(t, "PersistentStorage");
        logger.error(new LogMessage(6, t));
      }
    } catch (Throwable t) {
      logger.error(new LogMessage(7, t));
    }
  }

  public final long size() {
    File topLevelFile = dir;
    if (!topLevelFile.exists()) {
      return 0L;
    }
    if (!topLevelFile.isDirectory()) {
      return topLevelFile.length();
    }

    long size = 0;
    LinkedList stack = new LinkedList();
    stack.add(topLevelFile);

    while (!stack.isEmpty()) {
      File file = (File) stack.remove(0);
      if (file.exists()) {
        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
          for (File nestedFile : files) {
            if (nestedFile.isDirectory()) {
              stack.add(nestedFile);
            } else {
              size += nestedFile.length();
            }
          }
        }
      }
    }
    return size;
  }



  public final String nextFileName() {
    String currentFileName = prefs.getString("persistent-storage-current-file-uri", null);

    String customSessionId = this.sessionReplay.customSessionId;
    int newSequenceId = sequenceId;
    String encodedCustomSessionId = Base64.encodeToString(customSessionId.getBytes(Charsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    String newFileName = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{"replay-sequence","v2", encodedCustomSessionId,String.valueOf(newSequenceId)}), ".", "", "", -1, "...", null);

    sequenceId++;
    put(sequenceIdKey, String.valueOf(sequenceId));
    prefs.edit().putString("persistent-storage-current-file-uri", newFileName).apply();

    if (currentFileName != null) {
      ArrayList content = read(currentFileName);
      if (content == null || content.isEmpty()) {
        delete(currentFileName);
      }
    }
    return newFileName;
  }
}
