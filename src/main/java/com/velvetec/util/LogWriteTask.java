/*
 * Runs one log line as a background task: Logger creates it with the tag and finished line, and
 * doInBackground passes the line to Logger.dispatch, swallowing any exception and returning null.
 */
package com.velvetec.util;

import com.velvetec.internal.BackgroundTask;

final class LogWriteTask extends BackgroundTask<Void> {
   private String message;
   private Logger logger;
   private String tag;

   LogWriteTask(Logger logger, Void[] params, String tag, String message) {
      super(params);
      this.logger = logger;
      this.tag = tag;
      this.message = message;
   }

   @Override
   public final BackgroundTask.Result doInBackground() {
      try {
         Logger.dispatch(this.tag, new String[]{this.message});
         return null;
      } catch (Exception e) {
         return null;
      }
   }
}
