package com.velvetec.internal;

import android.content.Context;
import android.graphics.PointF;
import android.view.ViewConfiguration;

import com.velvetec.core.DeviceBuildInfo;

import java.lang.reflect.Method;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class RomReportCollector
  extends XmlCollector
{
  public RomReportCollector(CollectorContext context)
  {
    super(context);
  }
  
  @Override
  protected final String getTag()
  {
    return "rom";
  }
  
  @Override
  final Object load(Context context)
  {
    return DeviceBuildInfo.collect();
  }
  
  // Builds the element through a reflectively resolved serializer.
  @Override
  protected final Element toElement(Object value)
  {
    try
    {
      DeviceBuildInfo data = (DeviceBuildInfo)value;
      Document document = DocumentFactory.newDocument();
      try
      {
        Object[] args = new Object[2];
        args[0] = document;
        args[1] = data;
        Object method = ResultCallback.methodCache.get(-1993725423);
        if (method == null)
        {
          int classId = 15005 - (ViewConfiguration.getScrollBarSize() >> 8);
          float length = PointF.length(0.0F, 0.0F);
          method = ((Class)ResultCallback.resolveClass(classId, (char)(length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 30 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("cancel", Document.class, DeviceBuildInfo.class);
          ResultCallback.methodCache.put(-1993725423, method);
        }
        return (Element)((Method)method).invoke(null, args);
      }
      catch (Throwable e)
      {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
