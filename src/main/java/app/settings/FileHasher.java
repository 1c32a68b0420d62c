/*
 * Wraps one shared native helper in a lazily created singleton, so callers get native hashing,
 * encoding and device queries without handling native failures themselves. loadLibrary or
 * loadLibraryChecked must succeed first. Each query that reaches the native helper checks the
 * loaded flag and otherwise returns a neutral value such as null, 0, -1 or an empty string. Each
 * such call catches Throwable, logs it through AgentLog and forwards it to ErrorReporter, so a
 * failure also yields the neutral value. Several longer queries then check the thread's interrupt
 * flag, and release tears the native side down and clears the flag.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.NativeGathererHelper;
import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class FileHasher {
   private static String cancelMessage;
   private static String fallbackMessage;
   private static String logTag;
   static String errorMessage;
   static String linkErrorMessage;
   static String loadErrorMessage;
   static String interruptMessage;
   static String loadedMessage;
   static String notLoadedMessage;
   static String checkedMessage;
   static String uncheckedMessage;
   static String securityMessage;
   /**
    * Set only by loadLibrary and release. Every gated method reads it, so it decides whether the
    * native helper is touched at all.
    */
   boolean loaded = false;
   /**
    * Serialises the actual native load so that concurrent loadLibrary calls run the native
    * initialiser at most once while the flag stays true.
    */
   private final Lock loadLock = new ReentrantLock();
   /**
    * Set only in loadLibraryChecked, when loading failed but a matching file exists in the native
    * library directory. Nothing here resets it.
    */
   private boolean emulatorDetected = false;
   private final NativeGathererHelper gatherer = new NativeGathererHelper();
   public static int probeState = 8870;
   public static int dispatchState;

   static {
      dispatchState = 6808;
      // Must run before the two copies below, which read errorMessage and interruptMessage;
      // otherwise those copies would be null.
      initMessages(false);
      fallbackMessage = errorMessage;
      cancelMessage = interruptMessage;
      logTag = AgentLog.tagOf(FileHasher.class);
   }

   /**
    * Package-private, so outside code normally reaches the shared instance through getInstance
    * rather than building its own unloaded copy.
    */
   FileHasher() {
   }

   public static FileHasher getInstance() {
      // The holder class is initialised on first access, so the instance is created lazily, and
      // the JVM's class initialisation makes creation happen once.
      return FileHasher.InstanceHolder.INSTANCE;
   }

   // Resolves the log messages used by this class.
   static void initMessages(boolean ignored) {
      // Each key is the low or high 16 bits of a Constants seed XORed with a fixed value, or a
      // plain literal. The boolean argument is never read.
      checkedMessage = ixQfce.aBkdtz("", Constants.checkedSeed >>> 16 & 0xffff ^ 0xddff);
      errorMessage = ixQfce.plfNpX("", Constants.errorSeed & 0xffff ^ 0x44aa);
      loadErrorMessage = ixQfce.uKjjiz("", Constants.errorSeed & 0xffff ^ 0x45ac);
      interruptMessage = ixQfce.aAAPza("", 108);
      int loadedKey = Constants.loadedSeed >>> 16 & 0xffff ^ 0x6858;
      loadedMessage = ixQfce.aBkdtz("", loadedKey);
      securityMessage = ixQfce.plfNpX("", 448);
      notLoadedMessage = ixQfce.uKjjiz("", 190);
      linkErrorMessage = ixQfce.aAAPza("", Constants.linkErrorSeed & 0xffff ^ 0x77d2);
      uncheckedMessage = ixQfce.aBkdtz("", 376);
   }

   @Nullable
   static NetworkAddresses.Address[] getNetworkAddresses() {
      try {
         // Static entry point that goes through the singleton. It returns null when the library is
         // not loaded or the native call throws.
         if (getInstance().isLoaded()) {
            return (NetworkAddresses.Address[]) getInstance().getGatherer().getAddresses(NetworkAddresses.Address.class);
         }
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         ErrorReporter.getInstance().report(error);
      }

      return null;
   }

   int cancel() {
      try {
         // Returns -1 both when nothing is loaded and when the native call throws, so callers
         // cannot tell these cases apart.
         if (this.loaded) {
            return this.gatherer.cancel();
         }
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         ErrorReporter.getInstance().report(error);
      }

      return -1;
   }

   boolean isEmulatorDetected() {
      return this.emulatorDetected;
   }

   int waitUntilCancelled() {
      try {
         // Same contract as cancel: the native result when loaded, otherwise -1.
         if (this.loaded) {
            return this.gatherer.waitUntilCancelled();
         }
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         ErrorReporter.getInstance().report(error);
      }

      return -1;
   }

   @Nullable
   String urlEncode(@Nullable String value) {
      String encoded;
      try {
         // A null value short-circuits to null without logging. Only exceptions from the native
         // encoder are reported.
         if (!this.loaded || value == null) {
            return null;
         }

         encoded = this.gatherer.urlEncode(value);
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         encoded = null;
         ErrorReporter.getInstance().report(error);
      }

      return encoded;
   }

   @Nonnull
   NativeGathererHelper getGatherer() {
      return this.gatherer;
   }

   boolean loadLibraryChecked(@Nonnull SessionInfo session, @Nonnull String libraryName, boolean primaryOption, boolean secondaryOption) {
      // The directory is resolved before any loading so the fallback scan below can use it.
      String libraryDir = (new BuildInfo.PackageInfoHolder(session)).getNativeLibraryDir();

      try {
         // The file scan runs only when loading fails. A successful load leaves emulatorDetected
         // untouched.
         if (!this.loadLibrary(libraryName, primaryOption, secondaryOption)) {
            FilenameFilter filter = new FilenameFilter() {
               // Copies the library name into the anonymous filter. Any file whose name contains
               // it counts as a match, e.g. "gather" matches "libgather.so".
               String nameFragment = libraryName;

               @Override
               public boolean accept(File dir, @Nonnull String name) {
                  return name.contains(this.nameFragment);
               }
            };
            // File.list returns null when the path is not a readable directory, which the null
            // check below treats as no match.
            String[] matches = (new File(libraryDir)).list(filter);
            if (matches != null && matches.length != 0) {
               this.emulatorDetected = true;
            }
         }
      } catch (SecurityException error) {
         AgentLog.info(logTag, securityMessage.intern() + AgentLog.describe(error));
         ErrorReporter.getInstance().report(error);
      }

      // Reports the load outcome, not the scan result; callers read the scan result through
      // isEmulatorDetected.
      return this.loaded;
   }

   boolean loadLibrary(String libraryName, boolean primaryOption, boolean secondaryOption) {
      // Fast path: once loaded, later calls skip the lock entirely.
      if (this.loaded) {
         return true;
      } else {
         try {
            this.loadLock.lock();
            // Re-checked under the lock because another thread may have finished loading while
            // this one waited.
            if (this.loaded) {
               return this.loaded;
            }

            this.loaded = this.gatherer.eIlkEi(libraryName, primaryOption, secondaryOption);
            AgentLog.info(logTag, (this.loaded ? loadedMessage : notLoadedMessage).intern());
         } catch (UnsatisfiedLinkError | SecurityException | NullPointerException error) {
            AgentLog.error(logTag, linkErrorMessage.intern() + AgentLog.describe(error));
            ErrorReporter.getInstance().report(error);
            this.loaded = false;
         } catch (Throwable error) {
            AgentLog.error(logTag, loadErrorMessage.intern() + AgentLog.describe(error));
            this.loaded = false;
            ErrorReporter.getInstance().report(error);
         } finally {
            // Unlocks on every path, including the early return above.
            this.loadLock.unlock();
         }
      }

      return this.loaded;
   }

   @Nullable
   String getBinaryArch() {
      String arch;
      try {
         // Yields null when not loaded, so null alone does not show whether the native call
         // failed.
         arch = this.loaded ? this.gatherer.getBinaryArch() : null;
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         arch = null;
         ErrorReporter.getInstance().report(error);
      }

      return arch;
   }

   @Nullable
   String sha1Hex(@Nullable byte[] data) {
      String hash;
      try {
         // A null array gives null, but an empty array is still passed to the native encoder.
         if (!this.loaded || data == null) {
            return null;
         }

         hash = this.gatherer.sha1HexEncode(data);
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         hash = null;
         ErrorReporter.getInstance().report(error);
      }

      return hash;
   }

   @Nullable
   String sha1Base32(@Nonnull byte[] data) {
      String hash;
      try {
         // Unlike sha1Hex, an empty array also yields null here, e.g. new byte[0] returns null
         // without any native call.
         if (this.loaded && data != null && data.length > 0) {
            hash = this.gatherer.sha1Base32Encode(data);
            return hash;
         }

         hash = null;
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         hash = null;
         ErrorReporter.getInstance().report(error);
         return hash;
      }

      return hash;
   }

   @Nullable
   String[] checkURLs(@Nullable String[] urls) throws InterruptedException {
      String[] results = null;

      try {
         // Logs which branch applies before any work, even when urls is null.
         AgentLog.info(logTag, (this.loaded ? checkedMessage : uncheckedMessage).intern());
         if (this.loaded && urls != null) {
            results = this.gatherer.checkURLs(urls);
         }
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         ErrorReporter.getInstance().report(error);
      }

      // Thread.interrupted clears the flag as it reads it. A result already computed is discarded
      // and InterruptedException is thrown instead.
      if (Thread.interrupted()) {
         AgentLog.info(logTag, interruptMessage.intern());
         throw new InterruptedException();
      } else {
         return results;
      }
   }

   @Nullable
   String getRandomString(int length) {
      String random;
      try {
         // Zero or negative lengths return null without reaching the native side.
         if (!this.loaded || length <= 0) {
            return null;
         }

         random = this.gatherer.getRandomString(length);
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         random = null;
         ErrorReporter.getInstance().report(error);
      }

      return random;
   }

   @Nullable
   String hashFile(@Nullable String path, HashRequest request) throws InterruptedException {
      String hash = null;

      try {
         if (this.loaded && StringUtil.isValid(path)) {
            // Only the algorithm field of the request is passed. A path rejected by
            // StringUtil.isValid leaves the hash null but still goes through the interrupt check.
            hash = this.gatherer.hashFile(path, request.algorithm);
         }
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         ErrorReporter.getInstance().report(error);
      }

      if (Thread.interrupted()) {
         AgentLog.info(logTag, interruptMessage.intern());
         throw new InterruptedException();
      } else {
         return hash;
      }
   }

   @Nullable
   String getConnections(@Nonnull SessionInfo session) {
      String connections;
      try {
         // Returns null on builds whose SDK level is at or above the limit. For example, if sdkInt
         // equals networkInfoLimit, no native call is made.
         if (!this.loaded || BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.networkInfoLimit) {
            return null;
         }

         connections = this.gatherer.getConnections(session.context);
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         connections = null;
         ErrorReporter.getInstance().report(error);
      }

      return connections;
   }

   @Nullable
   String sha256Hex(@Nullable byte[] data) {
      String hash;
      try {
         // Same null rules as sha1Hex: only a null array is rejected.
         if (!this.loaded || data == null) {
            return null;
         }

         hash = this.gatherer.sha256HexEncode(data);
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         hash = null;
         ErrorReporter.getInstance().report(error);
      }

      return hash;
   }

   int getCpuCores() {
      int cores;
      try {
         // Zero stands for both not loaded and failed, so a caller cannot read 0 as a real core
         // count.
         cores = this.loaded ? this.gatherer.getCpuCores() : 0;
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         cores = 0;
         ErrorReporter.getInstance().report(error);
      }

      return cores;
   }

   void setInfoLogging(int level) {
      try {
         // Silently does nothing when the library is not loaded.
         if (this.loaded) {
            this.gatherer.setInfoLogging(level);
         }
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         ErrorReporter.getInstance().report(error);
      }

   }

   String validatePackage(String packageName) {
      String result;
      try {
         // Passes the name through unchecked, so a null name reaches the native side when loaded.
         result = this.loaded ? this.gatherer.validatePackage(packageName) : null;
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         result = null;
         ErrorReporter.getInstance().report(error);
      }

      return result;
   }

   boolean isLoaded() {
      return this.loaded;
   }

   long getTamperCode(int check) {
      long code;
      try {
         // 0L is the neutral value here for both not loaded and failure.
         code = this.loaded ? this.gatherer.getTamperCode(check) : 0L;
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         code = 0L;
         ErrorReporter.getInstance().report(error);
      }

      return code;
   }

   @Nullable
   String xor(@Nullable String first, @Nullable String second) {
      String result;
      try {
         // Both strings must pass StringUtil.isValid; if either fails, the result is null.
         if (!this.loaded || !StringUtil.isValid(second) || !StringUtil.isValid(first)) {
            return null;
         }

         result = this.gatherer.xor(first, second);
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         result = null;
         ErrorReporter.getInstance().report(error);
      }

      return result;
   }

   @Nullable
   String[] getNetworkInfo() throws InterruptedException {
      String[] info = null;

      try {
         // Uses the same SDK limit as getConnections, so both queries are skipped on the same
         // builds.
         if (this.loaded && BuildInfo.BuildFields.BuildVersion.sdkInt < BuildInfo.BuildFields.Flags.networkInfoLimit) {
            info = this.gatherer.getNetworkInfo();
         }
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         ErrorReporter.getInstance().report(error);
      }

      if (Thread.interrupted()) {
         AgentLog.info(logTag, interruptMessage.intern());
         throw new InterruptedException();
      } else {
         return info;
      }
   }

   String getTextSectionHash(String path) {
      String hash;
      try {
         // Returns an empty string rather than null, so callers can append the result directly.
         hash = this.loaded ? this.gatherer.getTextSectionHash(path) : "".intern();
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         hash = "".intern();
         ErrorReporter.getInstance().report(error);
      }

      return hash;
   }

   void release() {
      if (this.loaded) {
         // The native teardown runs only if a load succeeded, but the flag is cleared either way,
         // which lets loadLibrary load again.
         this.gatherer.finit();
      }

      this.loaded = false;
   }

   // Returns "" when the status is unavailable, otherwise "true" or "false".
   @Nonnull
   public String isJniDebugDetected(String value) {
      int status = -1;

      try {
         if (this.loaded) {
            status = this.gatherer.jniDetectedDebugStatus(value);
         }
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         ErrorReporter.getInstance().report(error);
      }

      // Maps the native status: -1 (not loaded or failed) gives "", 0 gives "false" and 2 gives
      // "true". Any value other than -1 and not above zero also gives "false".
      return status == -1 ? "".intern() : String.valueOf(status > 0);
   }

   @Nullable
   String md5Hex(@Nullable String value) {
      String hash;
      try {
         // Hashes a String rather than a byte array; null input returns null.
         if (!this.loaded || value == null) {
            return null;
         }

         hash = this.gatherer.md5(value);
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         hash = null;
         ErrorReporter.getInstance().report(error);
      }

      return hash;
   }

   @Nullable
   List<String> getFontList(@Nullable String path) throws InterruptedException {
      Object fonts = null;

      try {
         if (this.loaded && path != null) {
            String[] fontList = this.gatherer.getFontList(path);
            if (fontList != null) {
               // Arrays.asList gives a fixed-size list backed by the native array, so callers
               // cannot add or remove entries.
               fonts = Arrays.asList(fontList);
            }
         }
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         ErrorReporter.getInstance().report(error);
      }

      if (Thread.interrupted()) {
         AgentLog.info(logTag, interruptMessage.intern());
         throw new InterruptedException();
      } else {
         return (List)fonts;
      }
   }

   @Nullable
   SelinuxMode getSelinuxMode() throws InterruptedException {
      SelinuxMode mode = null;

      try {
         if (this.loaded) {
            int selinuxMode = this.gatherer.getSelinuxMode();
            // Only 0 to 4 are used as indexes into SelinuxMode.values(). For example, 2 maps to
            // the third constant, while -1 or 7 leave the mode null.
            if (selinuxMode >= 0 && selinuxMode <= 4) {
               mode = SelinuxMode.values()[selinuxMode];
            }
         }
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         ErrorReporter.getInstance().report(error);
      }

      if (Thread.interrupted()) {
         AgentLog.info(logTag, interruptMessage.intern());
         throw new InterruptedException();
      } else {
         return mode;
      }
   }

   long getAppTime(String packageName, boolean option) {
      long time;
      try {
         // 0L covers not loaded and failure alike. The boolean is passed straight to the native
         // call.
         time = this.loaded ? this.gatherer.getAppTime(packageName, option) : 0L;
      } catch (Throwable error) {
         AgentLog.error(logTag, errorMessage.intern(), error);
         time = 0L;
         ErrorReporter.getInstance().report(error);
      }

      return time;
   }

   private static class InstanceHolder {
      /**
       * Created when InstanceHolder is first initialised, which happens on the first getInstance
       * call.
       */
      static final FileHasher INSTANCE = new FileHasher();
   }
}
