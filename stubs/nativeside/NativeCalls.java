// Stand-in for the Qt app's native side: the calls that the Java side makes into its JNI functions
// are kept here, in order, so that a run can read what the native side received.
package nativeside;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NativeCalls
{
    private static final List<String> names = new ArrayList<>();
    private static final List<List<Object>> arguments = new ArrayList<>();

    private NativeCalls()
    {
    }

    public static synchronized void record(String name, Object... args)
    {
        names.add(name);
        arguments.add(Arrays.asList(args));
    }

    /** The arguments of each call to the named function, oldest first. */
    public static synchronized List<List<Object>> of(String name)
    {
        List<List<Object>> result = new ArrayList<>();
        for (int i = 0; i < names.size(); i++)
            if (names.get(i).equals(name))
                result.add(arguments.get(i));
        return result;
    }

    public static synchronized void clear()
    {
        names.clear();
        arguments.clear();
    }
}
