package com.velvetec.internal;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WorkerConfigurationParser
{
  public final WorkerConfiguration parse(TriggerEvent eventType, String json)
  {
    try
    {
      if (TextUtils.isEmpty(json)) {
        return null;
      }
      try
      {
        JSONObject object = new JSONObject(json);
        HashSet<DeviceDataType> usedConditions = new HashSet<>();
        List<WorkerConfiguration.WorkerGroup> mandatory = parseRequirements(object.getJSONArray("mandatory"), usedConditions);
        List<WorkerConfiguration.WorkerGroup> optional = parseRequirements(object.getJSONArray("optional"), usedConditions);
        List<WorkerConfiguration.WorkerGroup> longRunning = parseRequirements(object.optJSONArray("long_running"), usedConditions);
        int requestedPriority = object.optInt("priority", 10);
        int priority = requestedPriority > 0 && requestedPriority <= 20 ? requestedPriority : 10;
        return new WorkerConfiguration(eventType, mandatory, optional, longRunning, priority);
      }
      catch (Exception e)
      {
        // Report the parse failure through the reflectively resolved logger.
        Object[] details = new Object[1];
        details[0] = e.getMessage();
        try
        {
          Object[] args = new Object[3];
          args[0] = e;
          args[1] = "An error occurred while convert json to TriggerEventConfig.TriggerEventConfig object. Details: {0}.";
          args[2] = details;
          Object method = ResultCallback.methodCache.get(163182530);
          if (method == null)
          {
            method = ((Class)ResultCallback.resolveClass(14373 - TextUtils.lastIndexOf("", '0', 0), (char)(ViewConfiguration.getKeyRepeatDelay() >> 16), (KeyEvent.getMaxKeyCode() >> 16) + 34)).getMethod("getObbDir", Throwable.class, String.class, Object[].class);
            ResultCallback.methodCache.put(163182530, method);
          }
          ((Method)method).invoke(null, args);
          return null;
        }
        catch (Throwable invokeError)
        {
          Throwable cause = invokeError.getCause();
          if (cause != null) {
            throw cause;
          }
          throw invokeError;
        }
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  private static List<WorkerConfiguration.WorkerGroup> parseRequirements(JSONArray array, Set<DeviceDataType> usedConditions)
  {
    if ((array == null) || (array.length() <= 0)) {
      return new ArrayList<>();
    }
    List<WorkerConfiguration.WorkerGroup> requirements = new ArrayList<>();
    int i = 0;
    while (i < array.length())
    {
      WorkerConfiguration.WorkerGroup requirement = parseRequirement(usedConditions, array.optJSONArray(i), i);
      if (requirement != null) {
        requirements.add(requirement);
      }
      i += 1;
    }
    return requirements;
  }
  
  // Each condition is taken only once across all requirement groups.
  private static WorkerConfiguration.WorkerGroup parseRequirement(Set<DeviceDataType> usedConditions, JSONArray array, int index)
  {
    if ((array == null) || (array.length() <= 0)) {
      return null;
    }
    List<DeviceDataType> conditions = new ArrayList<>();
    int i = 0;
    while (i < array.length())
    {
      DeviceDataType condition = DeviceDataType.fromName(array.optString(i));
      if ((condition != null) && (!usedConditions.contains(condition)))
      {
        conditions.add(condition);
        usedConditions.add(condition);
      }
      i += 1;
    }
    if (conditions.isEmpty()) {
      return null;
    }
    return new WorkerConfiguration.WorkerGroup(conditions, index);
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
