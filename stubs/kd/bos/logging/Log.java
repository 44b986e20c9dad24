// Platform stand-in: a logger writing to standard error.
package kd.bos.logging;

public class Log {
    public void error(String msg) {
        System.err.println("ERROR " + msg);
    }
}
