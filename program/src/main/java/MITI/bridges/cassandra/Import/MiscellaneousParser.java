/*
 * Splits a miscellaneous option string into JVM arguments and bridge options, all in the
 * constructor. Everything after the first "-j" is kept as JVM arguments; the text before it goes
 * through Exec.getArguments into key/value pairs, where "-f" sets the fetch size and "-m" becomes
 * an -Xmx flag. The getters only return the stored results.
 */
package MITI.bridges.cassandra.Import;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;

import java.util.Map;
import java.util.Set;

public class MiscellaneousParser
{

    /**
     * Starts empty so getJavaArguments gives "" rather than null when there is no "-j"; fetchSize
     * and memorySize stay null when not given.
     */
    private String javaVMArgs = "";
    private Integer fetchSize;
    private String memorySize;

    public MiscellaneousParser(String miscellaneousString)
    {
        BLIB.DBG_DEBUG.log("Parse miscellaneous '" + miscellaneousString + "'");
        String argString = "";
        // get arguments and vm arguments
        int jIndex = miscellaneousString.indexOf("-j");
        // With "-j" at the very start, argString stays empty and there are no other options to
        // parse.
        if (jIndex == 0)
        {
            javaVMArgs = getJavaVMArgs(miscellaneousString, "-j", jIndex);
        }
        else if (jIndex != -1)
        {
            // Drops the single separator character in front of "-j".
            argString = miscellaneousString.substring(0, jIndex - 1);
            javaVMArgs = getJavaVMArgs(miscellaneousString, "-j", jIndex);
        }
        else
        {
            argString = miscellaneousString;
        }
        BLIB.DBG_DEBUG.log("MiscellaneousParser '" + miscellaneousString + "'");
        Map<String, String> argumentsMap = Exec.getArguments(argString);
        Set<Map.Entry<String, String>> set = argumentsMap.entrySet();
        for (Map.Entry<String, String> entry : set)
        {
            String argument = entry.getKey();
            String value = entry.getValue();

            // Keys are matched ignoring case, so "-F" also sets the fetch size.
            if (argument.equalsIgnoreCase("-f"))
            {
                try
                {
                    this.setFetchSize(Integer.valueOf(value));
                    BLIB.DBG_DEBUG.log("\tfound FetchSize value " + value);
                }
                catch (NumberFormatException e)
                {
                    // A non-numeric value is only logged, leaving fetchSize unset.
                    BLIB.DBG_DEBUG.log("\twrong FetchSize value " + value);
                }
            }
            else if (argument.equalsIgnoreCase("-m"))
            {
                // "-m 2g" becomes the JVM flag "-Xmx2g".
                String memory = "-Xmx" + value;
                BLIB.DBG_DEBUG.log("\tfound memorySize value " + memory);
                this.setMemorySize(memory);
            }
        }
    }

    /**
     * For "-f 100 -j -Xms1g", index is 7 and the result starts at 10, giving "-Xms1g"; Math.min
     * returns "" when "-j" ends the string.
     */
    String getJavaVMArgs(String miscellaneousString, String key, int index)
    {
        // Skips the key plus one separator character.
        return miscellaneousString.substring(Math.min(index + key.length() + 1, miscellaneousString.length()));
    }

    private void setMemorySize(String memorySize)
    {
        this.memorySize = memorySize;
    }

    public String getMemorySize()
    {
        return memorySize;
    }

    private void setFetchSize(Integer value)
    {
        fetchSize = value;
    }

    public Integer getFetchSize()
    {
        return fetchSize;
    }

    public String getJavaArguments()
    {
        return javaVMArgs;
    }

}
