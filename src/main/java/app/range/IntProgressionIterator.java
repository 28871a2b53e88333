/*
 * Iterates an arithmetic progression whose end is a value it actually reaches, and stops when it
 * meets that value.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Yields start, start + step, ... up to and including end, which the progression has snapped. */
public final class IntProgressionIterator implements Iterator<Integer> {
    private final int step;
    private final int last;
    private boolean hasNext;
    private int next;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.last = end;
        // The progression is empty when start lies past end in the step's direction. A step of
        // zero takes the else branch, so start >= end decides.
        this.hasNext = step > 0 ? start <= end : start >= end;
        this.next = start;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        int value = next;
        // Iteration stops on equality and never adds step after the last value. For example, start
        // 1, end 7, step 3 yields 1, 4, 7 and then ends.
        if (value == last) {
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }
}
