package com.velvetec.internal;

import android.content.Context;
import android.telephony.cdma.CdmaCellLocation;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.util.SystemServiceFetcher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BeaconRecordCache
  extends LinkedHashMap<String, GCBeaconRecord>
{
  private int maxEntries = -1;
  
  public BeaconRecordCache()
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    super(initialCapacity(), 0.75F, true);
  }
  
  // One more than the configured entry limit, which is looked up reflectively.
  private static int initialCapacity()
  {
    try
    {
      Context context = SystemServiceFetcher.getContext();
      int limit;
      try
      {
        Object[] args = { context };
        Object method = ResultCallback.methodCache.get(312703013);
        if (method == null)
        {
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          int classId = 14170 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
          char classKey = (char)((ViewConfiguration.getDoubleTapTimeout() >> 16) + 56739);
          double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          method = ((Class)ResultCallback.resolveClass(classId, classKey, 30 - (degrees > 0.0D ? 1 : degrees == 0.0D ? 0 : -1))).getMethod("getTimeFormatBytes", Context.class);
          ResultCallback.methodCache.put(312703013, method);
        }
        limit = (Integer)((Method)method).invoke(null, args);
      }
      catch (Throwable e)
      {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      return limit + 1;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  protected final boolean removeEldestEntry(Map.Entry<String, GCBeaconRecord> entry)
  {
    try
    {
      int size = size();
      int limit = this.maxEntries;
      if (limit <= 0)
      {
        Context context = SystemServiceFetcher.getContext();
        try
        {
          Object[] args = { context };
          Object method = ResultCallback.methodCache.get(312703013);
          if (method == null)
          {
            method = ((Class)ResultCallback.resolveClass(14169 - View.MeasureSpec.getMode(0), (char)(56739 - Gravity.getAbsoluteGravity(0, 0)), 29 - android.os.Process.getGidForName(""))).getMethod("getTimeFormatBytes", Context.class);
            ResultCallback.methodCache.put(312703013, method);
          }
          limit = (Integer)((Method)method).invoke(null, args);
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        if (limit > 0) {
          this.maxEntries = limit;
        }
      }
      return size > limit;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public final void setMaxEntries(int maxEntries)
  {
    this.maxEntries = maxEntries;
  }
  
  public final void reset()
  {
    clear();
    this.maxEntries = -1;
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
