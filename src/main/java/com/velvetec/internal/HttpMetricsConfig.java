/*
 * Describes an HTTP metrics job, made of a list of domains plus a ping count, interval and limit,
 * and reports its type as HTTP_METRICS. isValid accepts it only when there is at least one domain
 * and all three numbers are above zero.
 */
package com.velvetec.internal;

import java.util.Arrays;

public class HttpMetricsConfig extends MetricConfig {
   private final String[] domains;
   private final int pingLimit;
   private final int pingCount;
   private final int pingInterval;

   public HttpMetricsConfig(String[] domains, int pingCount, int pingInterval, int pingLimit) {
      // The array is stored as given, so later changes to it by the caller show through getDomains
      // and the hash.
      this.domains = domains;
      this.pingCount = pingCount;
      this.pingInterval = pingInterval;
      this.pingLimit = pingLimit;
   }

   @Override
   public final MetricType getType() {
      return MetricType.HTTP_METRICS;
   }

   @Override
   public final boolean isValid() {
      return this.domains != null
         && this.domains.length > 0
         && this.pingCount > 0
         && this.pingInterval > 0
         && this.pingLimit > 0;
   }

   public final String[] getDomains() {
      return this.domains;
   }

   public final int getPingCount() {
      return this.pingCount;
   }

   public final int getPingInterval() {
      return this.pingInterval;
   }

   public final int getPingLimit() {
      return this.pingLimit;
   }

   @Override
   public final int getConfigHash() {
      // Only the domains and the interval feed the hash, so two configs that differ just in ping
      // count or limit hash alike; Arrays.hashCode gives 0 for a null array.
      return Arrays.hashCode(this.domains) * 31 + this.pingInterval;
   }
}
