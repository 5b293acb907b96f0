/*
 * Passes upload progress from a two-argument Kotlin function to FileSystemUploadTask. The first
 * argument is the number of bytes sent and the second is the total; both are unboxed from Long and
 * passed to onProgress. Both branches run the same code, so the case index does not change the
 * behaviour.
 */
package unnamed;

import expo.modules.filesystem.FileSystemUploadTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;

public final class UploadProgressCallback implements Function2 {
   public final int caseIndex;
   public final FileSystemUploadTask uploadTask;

   public UploadProgressCallback(FileSystemUploadTask fileSystemUploadTask, int caseIndex) {
      this.caseIndex = caseIndex;
      this.uploadTask = fileSystemUploadTask;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.caseIndex) {
         case 0:
            {
               // A null argument throws NullPointerException on unboxing, and a non-Long argument
               // throws ClassCastException.
               long sent = (Long) first;
               long total = (Long) second;
               FileSystemUploadTask task = this.uploadTask;
               OkHttpClient httpClient = FileSystemUploadTask.client;
               task.onProgress(sent, total);
               return Unit.INSTANCE;
            }
         default:
            {
               long sent = (Long) first;
               long total = (Long) second;
               FileSystemUploadTask task = this.uploadTask;
               OkHttpClient httpClient = FileSystemUploadTask.client;
               task.onProgress(sent, total);
               return Unit.INSTANCE;
            }
      }
   }
}
