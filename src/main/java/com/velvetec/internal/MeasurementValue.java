package com.velvetec.internal;

public abstract class MeasurementValue
{
  public abstract String getId();
  
  public String getDelta()
  {
    return null;
  }
  
  public abstract String getValue();
  
  public static final class ConstantValue
    extends MeasurementValue
  {
    private final int id;
    private final long value;
    
    public ConstantValue(int id, long value)
    {
      this.id = id;
      this.value = value;
    }
    
    @Override
    public final String getId()
    {
      return String.valueOf(this.id);
    }
    
    @Override
    public final String getValue()
    {
      return String.valueOf(this.value);
    }
  }
  
  public static final class OffsetValue
    extends MeasurementValue
  {
    private final long offset;
    private final MeasurementSource handle;
    
    public OffsetValue(MeasurementSource handle, long offset)
    {
      this.handle = handle;
      this.offset = offset;
    }
    
    @Override
    public final String getId()
    {
      return String.valueOf(this.handle != null ? this.handle.getId() : 0);
    }
    
    @Override
    public final String getValue()
    {
      long value = -1L;
      if (this.handle != null) {
        value = this.handle.getValue();
      }
      return String.valueOf(value);
    }
    
    @Override
    public final String getDelta()
    {
      if (this.handle == null) {
        return "";
      }
      return String.valueOf(this.handle.getTimestamp() - this.offset);
    }
  }
}
