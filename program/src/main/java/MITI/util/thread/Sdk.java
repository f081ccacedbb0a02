/*
 * Holds a per-thread case-sensitivity flag that defaults to true; clear() drops the thread's
 * value, so the next read returns true again.
 */
package MITI.util.thread;

public class Sdk {
    private static ThreadLocal<Boolean> caseSensitive = new ThreadLocal<Boolean>() {
        @Override
        protected synchronized Boolean initialValue() {
        	return true;
        }
    };

    protected static boolean getCaseSensitive() {
    	return caseSensitive.get();
    }

    protected static void setCaseSensitive(boolean flag) {
    	caseSensitive.set(flag);
    }

    protected static void clear() {
    	caseSensitive.remove();
    }
}
