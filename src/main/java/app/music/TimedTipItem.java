/*
 * Mutable holder pairing a tip string with start and end ints and a Kotlin no-argument callback;
 * the fields keep their zero or null defaults until set.
 */
package app.music;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.daltatra.library.base.BaseBean;

public final class TimedTipItem extends BaseBean {

    /**
     * Null until setAction is called, so code that runs it must check for null before invoke().
     */
    private Function0<Unit> action;

    private int end;

    private String mTips;

    private int start;

    /**
     * Returns the stored Function0 itself; invoking it runs whatever lambda was last set.
     */
    public final Function0<Unit> getAction() {
        return this.action;
    }

    public final int getEnd() {
        return this.end;
    }

    public final String getMTips() {
        return this.mTips;
    }

    public final int getStart() {
        return this.start;
    }

    public final void setAction(Function0<Unit> action) {
        this.action = action;
    }

    public final void setEnd(int end) {
        this.end = end;
    }

    public final void setMTips(String mTips) {
        this.mTips = mTips;
    }

    public final void setStart(int start) {
        this.start = start;
    }

}
