/*
 * Listens for two broadcast actions and forwards each to the TMXProfiling instance it was
 * registered with: the start action triggers one call on it and the finish action another.
 * register builds the filter and the receiver in one step. The action and message strings are set
 * by the static block when the class loads, before register or onReceive can read them.
 */
package app.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.lexisnexisrisk.threatmetrix.TMXProfiling;
import com.lexisnexisrisk.threatmetrix.ixQfce;

import javax.annotation.Nonnull;

/**
 * 广播监听类
 *
 */
public class ProfilingReceiver extends BroadcastReceiver
{
    /**
     * Receives the forwarded calls. The private constructor sets it, and register is the only
     * caller of that constructor.
     */
    TMXProfiling profiling;

    private static String logTag;

    private ProfilingReceiver(TMXProfiling profiling)
    {

    this.profiling = profiling;
    }

    /**
     * TMXProfiling类的广播注册方法
     */
    public static void register(TMXProfiling profiling, SessionInfo sessionInfo)
    {
        // Without a session context nothing can register, so an error is logged and no receiver is
        // created.
        if (sessionInfo != null && sessionInfo.context != null)
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(finishAction.intern());
            intentFilter.addAction(startAction.intern());

            ProfilingReceiver profilingReceiver = new ProfilingReceiver(profiling);
            // From API level 33 the three-argument form with RECEIVER_NOT_EXPORTED is used, so
            // broadcasts sent by other apps do not reach the receiver. Older levels use the
            // two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                sessionInfo.context.registerReceiver(profilingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            }
            else
            {
                sessionInfo.context.registerReceiver(profilingReceiver, intentFilter);
            }
        } else
            AgentLog.error(logTag, errorMessage.intern());
 }
    public static int stateA = 3039;
    public static int stateB = 6141;

    static String errorMessage;
    static String startAction;
    static String finishAction;

    static {
        initStrings(false);
        logTag = AgentLog.tagFor(ProfilingReceiver.class);
    }

    static void initStrings(boolean ignored){
        errorMessage = ixQfce.aAAPza("",492);
        startAction = ixQfce.aBkdtz("", Constants.START_ACTION_SEED >>> 16 & 65535 ^ 56581);

        finishAction = ixQfce.plfNpX("",Constants.FINISH_ACTION_SEED >>> 16 & 65535 ^ 37238);
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, @Nonnull Intent intent)
    {
        // The start action is checked first. An intent whose action matches neither string,
        // including one with a null action, is ignored.
        boolean isStart = startAction.intern().equals(intent.getAction());
        if (isStart)
        {
            this.profiling.nHjUXB();
        }
        else
        {
            boolean isFinish = finishAction.intern().equals(intent.getAction());

            if (isFinish)
            this.profiling.ZNjqer();
        }
    }
}
