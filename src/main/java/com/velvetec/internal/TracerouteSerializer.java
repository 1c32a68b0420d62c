/*
 * Turns traceroute results into an XML tree. serialize casts the data and hands it to
 * buildTraceroute, which makes the root element with a count and a relative-time attribute and
 * then one child per result; buildRouteElement adds route attributes and one child per non-empty
 * hop, and buildHopElement writes the hop number and, through addHopAttributes, each probe's
 * address, host name and rtt. Several attribute names are rebuilt at run time by decodeString from
 * static tables. Each serializing method rewrites the same static counters, so concurrent calls
 * share that state.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.interfaces.ILogger;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Serializes traceroute results into a "traceroutes" XML element.
 */
public final class TracerouteSerializer extends BaseXmlSerializer {
   /**
    * Counters advanced by decodeString; its unmasking loop reads rotationIndex and writes
    * rotationBase on each pass.
    */
   private static int rotationIndex;
   private static int rotationBase = 1;
   // Masked keys and tables used by decodeString to rebuild attribute names.
   private static int keyOffset = -2139429981;
   /**
    * Read by decodeString in place of byteTable when byteTable is null.
    */
   private static short[] shortTable;
   /**
    * stepA and stepB are advanced by the serializing methods; each update takes a sum of
    * non-negative values modulo 128, so both stay within 0..127.
    */
   private static int stepA = 1;
   /**
    * Unmasked by XOR with the 64-bit key and added to firstChar to give the first character of
    * each decoded name.
    */
   private static int seedA = -750475152;
   private static int stepB;
   /**
    * Unmasked and added to length to give the character count, or added to a table byte when the
    * count is read from byteTable.
    */
   private static int seedB = -1790949155;
   /**
    * Masked bytes; each entry is XORed with the same 64-bit key and cut to a byte before use.
    */
   private static byte[] byteTable = {43, 38, 43, -43, 21, 29, -21, -93, -82, -83, 122, 68, -42, -42, -42,
         -42, -42};

   /**
    * The document, config and logger used below are handled by BaseXmlSerializer; config has to be
    * a TracerouteConfig because buildTraceroute and buildHopElement cast it.
    */
   public TracerouteSerializer(MetricType type, Document document, TracerouteConfig config, ILogger logger) {
      super(type, document, config, logger);
   }

   @Override
   protected final Element serialize(ResultData data, long baseTime) {
      int next = stepB + 21;
      stepA = next % 128;
      int parity = next % 2;
      // Any ResultData that is not a TracerouteData fails this cast with a ClassCastException;
      // baseTime is only passed on to buildTraceroute.
      TracerouteData traceroutes = (TracerouteData) data;
      if (parity == 0) {
         this.buildTraceroute(traceroutes, baseTime);
         ((Object) null).hashCode();
         throw null;
      }
      Element element = this.buildTraceroute(traceroutes, baseTime);
      next = stepA + 29;
      stepB = next % 128;
      if (next % 2 != 0) {
         int fault = 45 / 0;
      }
      return element;
   }

   /**
    * A null TracerouteData or a null result list yields an empty traceroutes element rather than
    * null, so the caller still has an element to append.
    */
   private Element buildTraceroute(TracerouteData traceroutes, long baseTime) {
      int next = stepB + 25;
      stepA = next % 128;
      int parity = next % 2;
      Element element;
      if (parity == 0) {
         element = this.document.createElement("traceroutes");
         int fault = 50 / 0;
         if (traceroutes == null) {
            return element;
         }
      } else {
         element = this.document.createElement("traceroutes");
         if (traceroutes == null) {
            return element;
         }
      }
      List<TracerouteResult> results = traceroutes.getResults();
      if (results == null) {
         next = stepA + 23;
         stepB = next % 128;
         parity = next % 2;
         return element;
      }
      // decodeString takes its arguments as shift, start index, XOR mask, length and
      // first-character seed, here built from platform calls combined with constants; the name it
      // yields labels the result count.
      short shift = (short) (TextUtils.getCapsMode("", 0, 0) + 9);
      int start = -356166517 - (android.os.Process.myTid() >> 22);
      byte mask = (byte) (android.os.Process.myTid() >> 22);
      int length = -6 - Color.green(0);
      int firstChar = -1174724676 - TextUtils.lastIndexOf("", '0', 0, 0);
      Object[] decoded = new Object[1];
      decodeString(shift, start, mask, length, firstChar, decoded);
      // The value is the list size with null entries included, so three results with one null give
      // a count of 3 but only two route children.
      element.setAttribute(((String) decoded[0]).intern(), String.valueOf(results.size()));
      // The second decoded name labels the timestamp relative to baseTime.
      shift = (short) (59 - (ViewConfiguration.getEdgeSlop() >> 16));
      start = TextUtils.getTrimmedLength("") - 356166513;
      mask = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
      double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      length = -8 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
      long threadTime = SystemClock.currentThreadTimeMillis();
      firstChar = -1174724676 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
      decoded = new Object[1];
      decodeString(shift, start, mask, length, firstChar, decoded);
      // Example: a timestamp of 1500 with baseTime 1000 gives the value 500; the difference is a
      // long and is negative when baseTime is later.
      element.setAttribute(((String) decoded[0]).intern(), String.valueOf(traceroutes.getTimestamp() - baseTime));
      // Domains pair with results by index: result i gets domains[i], while any result past the
      // end of the array, or every result when the array is null, gets an empty domain.
      String[] domains = ((TracerouteConfig) this.config).getDomains();
      for (int index = 0; index < results.size(); index++) {
         String domain;
         if (domains != null && index < domains.length) {
            next = stepB + 43;
            stepA = next % 128;
            parity = next % 2;
            domain = domains[index];
         } else {
            domain = "";
         }
         // A null route, from a null result or a caught exception, is left out, so the child count
         // can fall below the count attribute.
         Element route = this.buildRouteElement(results.get(index), domain);
         if (route != null) {
            element.appendChild(route);
         }
      }
      return element;
   }

   /**
    * Returns null for a null result after logging a warning that names the domain, and returns
    * null after logging when any exception is thrown while building; the caller skips both cases.
    */
   private Element buildRouteElement(TracerouteResult result, String domain) {
      if (result == null) {
         int next = stepB + 41;
         stepA = next % 128;
         int parity = next % 2;
         log.log(ILogger.Level.WARNING, false, (new StringBuilder("Skipping null TracerouteResult for domain: ")).append(String.valueOf(domain)).toString());
         return null;
      } else {
         try {
            // Two decoded names hold the target, empty when null, and the domain; hops, size and
            // error use fixed names.
            Element element = this.document.createElement("route");
            float minVolume = AudioTrack.getMinVolume();
            short shift = (short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 54);
            float maxVolume = AudioTrack.getMaxVolume();
            int start = -356166512 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            float pointLength = PointF.length(0.0F, 0.0F);
            byte mask = (byte) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 9;
            int firstChar = -1174724669 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] decoded = new Object[1];
            decodeString(shift, start, mask, length, firstChar, decoded);
            element.setAttribute(((String) decoded[0]).intern(), result.target != null ? result.target : "");
            shift = (short) (-116 - TextUtils.getCapsMode("", 0, 0));
            start = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 356166510;
            long elapsedNanos = SystemClock.elapsedRealtimeNanos();
            mask = (byte) (1 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1));
            length = TextUtils.indexOf("", '0', 0) - 6;
            firstChar = (ViewConfiguration.getTapTimeout() >> 16) - 1174724670;
            decoded = new Object[1];
            decodeString(shift, start, mask, length, firstChar, decoded);
            element.setAttribute(((String) decoded[0]).intern(), domain);
            // hops is the stored hopCount field, not the number of hop children added below, which
            // leaves out empty hops and any that fail.
            element.setAttribute("hops", String.valueOf(result.hopCount));
            element.setAttribute("size", String.valueOf(result.size));
            element.setAttribute("error", result.error != null ? result.error : "");
            // Hops are walked only when the array is non-null and hasHops() agrees; a null entry
            // throws on isEmpty, which the catch turns into a null route.
            if (result.hops != null && result.hasHops()) {
               int next = stepA + 91;
               stepB = next % 128;
               int parity = next % 2;
               TracerouteHop[] hops = result.hops;
               int hopTotal = hops.length;

               for (int index = 0; index < hopTotal; ++index) {
                  TracerouteHop hop = hops[index];
                  // Empty hops are skipped before buildHopElement runs, and a null from it is
                  // skipped as well.
                  if (hop.isEmpty()) {
                     continue;
                  }
                  Element hopElement = this.buildHopElement(hop);
                  if (hopElement == null) {
                     continue;
                  }
                  next = stepA + 71;
                  stepB = next % 128;
                  parity = next % 2;
                  if (parity == 0) {
                     element.appendChild(hopElement);
                     continue;
                  }
                  element.appendChild(hopElement);
                  ((Object) null).hashCode();
                  throw null;
               }
            }

            return element;
         } catch (Exception e) {
            // The message fills the {0} slot of the log pattern; returning null drops only this
            // route, and the remaining routes still serialize.
            log.logError(e, false, "Error serializing TracerouteResult: {0}", e.getMessage());
            return null;
         }
      }
   }

   /**
    * Each of the three probes is written with the probe before it as its comparison, so probe 1,
    * compared with null, always writes its full attributes.
    */
   private Element buildHopElement(TracerouteHop hop) {
      int next = stepA + 57;
      stepB = next % 128;

      Element element;
      try {
         // addressOnly decides whether host names are written and whether the repeat check looks
         // at the address alone.
         boolean addressOnly = ((TracerouteConfig) this.config).isAddressOnly();
         element = this.document.createElement("hop");
         short shift = (short) (96 - (android.os.Process.myPid() >> 22));
         int start = -356166507 - View.resolveSizeAndState(0, 0, 0);
         byte mask = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
         int length = -8 - (KeyEvent.getMaxKeyCode() >> 16);
         int firstChar = -1174724659 - (ViewConfiguration.getLongPressTimeout() >> 16);
         Object[] decoded = new Object[1];
         decodeString(shift, start, mask, length, firstChar, decoded);
         element.setAttribute(((String) decoded[0]).intern(), String.valueOf(hop.number));
         // The order matters because each call is given the previous probe so it can leave out a
         // repeated address and host name.
         addHopAttributes(element, hop.firstProbe, 1, null, addressOnly);
         addHopAttributes(element, hop.secondProbe, 2, hop.firstProbe, addressOnly);
         addHopAttributes(element, hop.thirdProbe, 3, hop.secondProbe, addressOnly);
      } catch (Exception e) {
         // Any exception, such as a config that is not a TracerouteConfig, is logged and returns
         // null, so the caller skips this hop.
         log.logError(e, false, "Error serializing TracerouteHop: {0}", e.getMessage());
         return null;
      }

      next = stepA + 115;
      stepB = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return element;
   }

   // Writes the attributes of one probe; a probe answered by the same host as the previous one only gets its rtt.
   private static void addHopAttributes(Element element, ProbeResult probe, int probeNumber, ProbeResult previous, boolean addressOnly) {
      // A missing or failed probe counts as an empty address and host name.
      String address;
      if (probe != null && !probe.isFailed() && probe.address != null) {
         int next = stepB + 101;
         stepA = next % 128;
         address = probe.address;
      } else {
         address = "";
      }
      String hostName;
      if (probe != null && !probe.isFailed()) {
         if (probe.hostName != null) {
            hostName = probe.hostName;
         } else {
            int next = stepB + 17;
            stepA = next % 128;
            hostName = "";
         }
      } else {
         hostName = "";
      }
      // rtt is -1.0 for a null probe as well as for a failed one, so the two cannot be told apart
      // in the output.
      double rtt;
      if (probe != null) {
         int next = stepB + 51;
         stepA = next % 128;
         if (!probe.isFailed()) {
            rtt = probe.rtt;
         } else {
            rtt = -1.0;
         }
      } else {
         rtt = -1.0;
      }
      // The previous probe is reduced the same way, so two failed probes in a row compare as equal
      // empty strings and the later one writes only its rtt.
      String previousAddress;
      String previousHostName;
      if (previous != null) {
         int next = stepA + 125;
         stepB = next % 128;
         if (next % 2 != 0) {
            previous.isFailed();
            ((Object) null).hashCode();
            throw null;
         }
         previousAddress = !previous.isFailed() && previous.address != null ? previous.address : "";
         if (!previous.isFailed()) {
            int step = stepB + 13;
            stepA = step % 128;
            if (previous.hostName != null) {
               previousHostName = previous.hostName;
            } else {
               previousHostName = "";
            }
         } else {
            previousHostName = "";
         }
      } else {
         previousAddress = "";
         previousHostName = "";
      }
      // With addressOnly true, equal addresses are enough; otherwise host names must match too.
      // Example: two probes at the same address but with host names a and b give same false, so
      // the later probe writes its address and host name again.
      boolean same = address.equals(previousAddress);
      if (!addressOnly) {
         if (same && hostName.equals(previousHostName)) {
            int next = stepB + 37;
            stepA = next % 128;
            same = true;
         } else {
            same = false;
         }
      }
      // A repeated probe writes nothing here; any other probe writes its address under a decoded
      // name followed by its probe number.
      if (previous != null && same) {
         int next = stepB + 105;
         stepA = next % 128;
      } else {
         StringBuilder builder = new StringBuilder();
         short shift = (short) (-54 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
         long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
         int start = (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) - 356166510;
         byte mask = (byte) View.MeasureSpec.getMode(0);
         long packedChildAgain = ExpandableListView.getPackedPositionForChild(0, 0);
         int length = (packedChildAgain < 0L ? -1 : packedChildAgain == 0L ? 0 : 1) - 8;
         float scrollFriction = ViewConfiguration.getScrollFriction();
         int firstChar = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1174724670;
         Object[] decoded = new Object[1];
         decodeString(shift, start, mask, length, firstChar, decoded);
         // The probe number is appended to the decoded name, giving one address attribute per
         // probe, for example the name plus 2 for the second probe.
         element.setAttribute(builder.append(((String) decoded[0]).intern()).append(probeNumber).toString(), address);
         // The host name attribute is written only when addressOnly is false, again suffixed with
         // the probe number.
         if (!addressOnly) {
            StringBuilder hostBuilder = new StringBuilder();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            short hostShift = (short) (-116 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
            int hostStart = -356166511 - ImageFormat.getBitsPerPixel(0);
            byte hostMask = (byte) TextUtils.getCapsMode("", 0, 0);
            int hostLength = TextUtils.indexOf("", "", 0, 0) - 7;
            long threadTime = SystemClock.currentThreadTimeMillis();
            int hostFirstChar = -1174724669 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            Object[] hostDecoded = new Object[1];
            decodeString(hostShift, hostStart, hostMask, hostLength, hostFirstChar, hostDecoded);
            element.setAttribute(hostBuilder.append(((String) hostDecoded[0]).intern()).append(probeNumber).toString(), hostName);
         }
      }
      // rtt is written for every probe, repeated or not, as rtt1, rtt2 or rtt3; a failed second
      // probe gives rtt2 the value -1.0.
      element.setAttribute("rtt".concat(String.valueOf(probeNumber)), String.valueOf(rtt));
   }

   // Rebuilds an attribute name from the masked tables and stores it in out[0].
   private static void decodeString(short shift, int start, byte mask, int length, int firstChar, Object[] out) {
      // state carries the read index, the count so far and the last character; each character
      // after the first is the previous character plus a table value that is shifted by shift and
      // then XORed with mask.
      DecoderState state = new DecoderState();
      StringBuilder builder = new StringBuilder();
      // charCount starts as length plus the unmasked seedB; a result of -1 means the real count is
      // read from the table at position start.
      int charCount = length + (int) (seedB ^ 0x750a883d954048d6L);
      int fromTable;
      if (charCount == -1) {
         fromTable = 1;
      } else {
         fromTable = 0;
      }

      if (fromTable != 0) {
         byte[] table = TracerouteSerializer.byteTable;
         if (table != null) {
            int tableLength = table.length;
            byte[] unmasked = new byte[tableLength];
            int next = rotationBase + 93;
            rotationIndex = next % 128;

            for (int i = 0; i < tableLength; i++) {
               unmasked[i] = (byte) (int) (table[i] ^ 0x750a883d954048d6L);
            }

            table = unmasked;
         }

         if (table != null) {
            int next = rotationBase + 35;
            rotationIndex = next % 128;
            // The count byte sits at the unmasked keyOffset plus start, is unmasked inline with
            // the same XOR and is then adjusted by seedB.
            charCount = (byte) ((byte) (int) (TracerouteSerializer.byteTable[(int) (keyOffset
                  ^ 0x750a883d954048d6L) + start] ^ 0x750a883d954048d6L) + (int) (seedB ^ 0x750a883d954048d6L));
         } else {
            charCount = (short) ((short) (int) (shortTable[(int) (keyOffset ^ 0x750a883d954048d6L) + start]
                  ^ 0x750a883d954048d6L) + (int) (seedB ^ 0x750a883d954048d6L));
         }
      }

      // A count of zero or less leaves the builder empty, so out[0] gets an empty string.
      if (charCount > 0) {
         int next = rotationBase + 73;
         int low = next % 128;
         rotationIndex = low;
         // Reading starts at the end of the run and moves backward: position is start plus the
         // count minus 2 plus the unmasked keyOffset, with one more added when the count came from
         // the table.
         int position = start + charCount - 2 + (int) (keyOffset ^ 0x750a883d954048d6L);
         int extra;
         if (fromTable != 0) {
            extra = 1;
         } else {
            low += 85;
            rotationBase = low % 128;
            extra = 0;
         }

         state.index = position + extra;
         // The first character comes from firstChar plus the unmasked seedA, not from the table.
         state.current = (char) (firstChar + (int) (seedA ^ 0x750a883d954048d6L));
         builder.append(state.current);
         state.previous = state.current;
         byte[] table = TracerouteSerializer.byteTable;
         if (table != null) {
            int tableLength = table.length;
            byte[] unmasked = new byte[tableLength];
            restart: while (true) {
               for (int i = 0; i < tableLength; i++) {
                  int step = rotationIndex + 111;
                  rotationBase = step % 128;
                  if (step % 2 == 0) {
                     unmasked[i] = (byte) (int) (table[i] % 8433703050283075798L);
                     continue restart;
                  }
                  unmasked[i] = (byte) (int) (table[i] ^ 0x750a883d954048d6L);
               }
               table = unmasked;
               break;
            }
         }

         int useTable;
         if (table != null) {
            int base = rotationBase;
            int step = base + 115;
            rotationIndex = step % 128;
            int secondStep = base + 41;
            rotationIndex = secondStep % 128;
            useTable = 1;
         } else {
            useTable = 0;
         }

         // Each later character reads the table at state.index and then moves the index down one,
         // so a count of 4 takes one character from firstChar and three from consecutive table
         // entries going backward.
         state.count = 1;
         while (state.count < charCount) {
            if (useTable != 0) {
               byte value = (byte) (int) (TracerouteSerializer.byteTable[state.index--] ^ 0x750a883d954048d6L);
               // The sum is cast to char, so it wraps modulo 65536.
               state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
            } else {
               short value = (short) (int) (shortTable[state.index--] ^ 0x750a883d954048d6L);
               state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
            }
            builder.append(state.current);
            state.previous = state.current;
            state.count++;
         }
      }
      // The name is handed back through out[0] because the method returns void; callers cast it to
      // String and intern it.
      out[0] = builder.toString();
   }
}
