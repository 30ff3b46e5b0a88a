/*
 * Pairs a boolean flag with a long time; the constructor takes time first, then flag.
 */
package app.model;

public class FlagWithTime {
    public boolean flag;
    public long time;

    public FlagWithTime(long time, boolean flag) {
        this.flag = flag;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public boolean isFlag() {
        return flag;
    }
}
