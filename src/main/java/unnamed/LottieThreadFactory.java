/*
 * Creates threads named lottie-<pool>-thread-<n>, placed in the security manager's thread group
 * when one is installed, otherwise in the constructing thread's group. Each factory takes its pool
 * number once from a static counter and numbers its own threads from 1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
   public static final AtomicInteger poolCount = new AtomicInteger(1);
   public final ThreadGroup group;
   public final String namePrefix;
   public final AtomicInteger threadCount = new AtomicInteger(1);

   public LottieThreadFactory() {
      SecurityManager securityManager = System.getSecurityManager();
      ThreadGroup threadGroup;
      if (securityManager != null) {
         threadGroup = securityManager.getThreadGroup();
      } else {
         threadGroup = Thread.currentThread().getThreadGroup();
      }

      this.group = threadGroup;
      String prefixStart = "lottie-";
      // The counter is shared by all factories and getAndIncrement returns the old value, so the
      // first factory gets 1 and the next gets 2.
      int poolNumber = poolCount.getAndIncrement();
      StringBuilder builder = new StringBuilder(prefixStart);
      builder.append(poolNumber);
      builder.append("-thread-");
      this.namePrefix = builder.toString();
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      StringBuilder builder = new StringBuilder();
      builder.append(this.namePrefix);
      builder.append(this.threadCount.getAndIncrement());
      String threadName = builder.toString();
      // A stack size of 0 lets the JVM choose its default.
      Thread thread = new Thread(this.group, runnable, threadName, 0L);
      thread.setDaemon(false);
      // Priority 10 is Thread.MAX_PRIORITY, lowered to the group's maximum if that is smaller.
      thread.setPriority(10);
      return thread;
   }
}
