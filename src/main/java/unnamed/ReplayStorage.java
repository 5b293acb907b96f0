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
  public final SessionLogger logger;
  public final String sequenceIdKey;
  public int sequenceId;
  public final File dir;
  public final SharedPreferences prefs;

  public ReplayStorage(
          SessionReplayInternal sessionReplay,
          Context context,
          SessionLogger logger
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
      return EmptyItems.INSTANCE;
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
      content = FileUtils.readText(file, Charsets.UTF_8);
    }
    if (content == null) {
        return null;
    }
    Iterable lines = StringsKt.V(content, new String[]{"\u0000"}, 0, 6);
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
    Iterable lines = kotlin.collections.a.c(event);
    String currentFileName = prefs.getString("persistent-storage-current-file-uri", null);
    String fileName;
    if (currentFileName == null) {
      fileName = nextFileName();
    } else {
      fileName = currentFileName;
    }

    logger.debug(
            new io.sentry.android.replay.capture.c(
                    /* p0= */ fileName,
                    /* p1= */ currentFileName,
                    /* p2= */ lines,
                    /* p3= */ 1));

    ReplayLogger replayLogger = logger.replayLogger;

    long totalSerializedSize = 0;
    try{
      // Serialize each event and check for validity
      ArrayList serializedEntries = new ArrayList<>(CollectionUtils.sizeOrDefault(lines, 10));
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
          packedEntry = (String) sessionReplay.packFn.invoke(item);

          if (packedEntry == null) {
            // Serialized payload is null, don't write it or add the size of the
            // bytes to the diagnostics payload
            if (replayLogger != null) {
              replayLogger.error("Failed to serialize data");
            }

            packedEntry = null;
          } else if (StringsKt.D(packedEntry, "\u0000", false)){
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

      String joinedEntries = CollectionsKt.T(CollectionsKt.L(serializedEntries), "\u0000", null, "\u0000", null, 58);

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
          CloseableUtils.closeFinally(fos, t2);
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
    // 11 = URL_SAFE | NO_WRAP | NO_PADDING
    String encodedCustomSessionId = Base64.encodeToString(customSessionId.getBytes(Charsets.UTF_8), 11);
    String newFileName = CollectionsKt.T(ListFactory.listOf(new String[]{"replay-sequence","v2", encodedCustomSessionId,String.valueOf(newSequenceId)}), ".", null, null, null, 62);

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
