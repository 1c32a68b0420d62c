package com.briroTo.common;

import android.util.Log;

import air.com.A888poker.BuildConfig;

public class Logger
{
    public static void d(String tag, String message)
    {
        if (BuildConfig.ENABLE_LOGGING)
            Log.d(tag, message);
    }

    public static void i(String tag, String message)
    {
        if (BuildConfig.ENABLE_LOGGING)
            Log.i(tag, message);
    }

    public static void e(String tag, String message)
    {
        if (BuildConfig.ENABLE_LOGGING)
            Log.e(tag, message);
    }
}
