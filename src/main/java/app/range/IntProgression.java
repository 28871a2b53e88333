/*
 * Models an arithmetic run of ints from start toward end by a non-zero step. The constructor
 * rejects steps of zero or Integer.MIN_VALUE, then moves end to the last value the run actually
 * reaches, using remainders taken modulo the step size. iterator() passes the stored bounds to a
 * new IntProgressionIterator on each call.
 */
package app.range;

import java.util.Iterator;

public abstract class IntProgression implements Iterable {
   public final int end;
   public final int start;
   public final int step;
   public IntProgression(int start, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.start = start;
        if (step > 0) {
            if (start < end) {
                // Java's % keeps the dividend's sign, so each remainder is lifted into [0, step).
                // For example, start 0, end 10, step 3 gives endRem 1, startRem 0, rem 1 and end
                // 9, the last of 0, 3, 6, 9.
                int endRem = end % step;
                if (endRem < 0) {
                    endRem += step;
                }
                int startRem = start % step;
                if (startRem < 0) {
                    startRem += step;
                }
                int rem = (endRem - startRem) % step;
                if (rem < 0) {
                    rem += step;
                }
                end = end - rem;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // Mirrors the ascending case with -step as the modulus. For example, start 10, end 0,
            // step -3 gives startRem 1, endRem 0, rem 1 and end 1, so the run is 10, 7, 4, 1.
            if (start > end) {
                int startRem = start % (-step);
                if (startRem < 0) {
                    startRem += (-step);
                }
                int endRem = end % (-step);
                if (endRem < 0) {
                    endRem += (-step);
                }
                int rem = (startRem - endRem) % (-step);
                if (rem < 0) {
                    rem += (-step);
                }
                end = end + rem;
            }
        }
        this.end = end;
        this.step = step;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new IntProgressionIterator(this.start, this.end, this.step);
    }
}
