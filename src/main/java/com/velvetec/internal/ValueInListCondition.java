package com.velvetec.internal;

import java.util.ArrayList;
import java.util.List;

final class ValueInListCondition
  extends MatchCondition
{
  private final String key;
  private final List<String> values;
  
  ValueInListCondition(String key, List<String> values)
  {
    this.key = key;
    this.values = values != null ? new ArrayList<>(values) : new ArrayList<>();
  }
  
  @Override
  final boolean matches(ConditionContext context)
  {
    String value = extractValue(context, this.key);
    if (value == null) {
      return false;
    }
    for (String candidate : this.values) {
      if (value.equals(candidate)) {
        return true;
      }
    }
    return false;
  }
}
