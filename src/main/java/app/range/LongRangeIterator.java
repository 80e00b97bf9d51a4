/*
 * Iterates longs from first to last by step, including last, as a Kotlin LongIterator. Emptiness
 * is fixed in the constructor from the step's sign and the order of the endpoints.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {

   private final long end;
   private boolean inProgress;
   private final long step;
   private long next;

   public LongRangeIterator(long first, long last, long step) {
      this.step = step;
      this.end = last;
      // A positive step needs first <= last, and a zero or negative step needs first >= last;
      // otherwise the range is empty.
      boolean empty = true;
      if (step > 0L) {
         if (first <= last) {
            empty = false;
         }
      } else if (first >= last) {
         empty = false;
      }

      this.inProgress = empty ^ true;
      // An empty range starts at last, so the first nextLong call hits the end with inProgress
      // false and throws NoSuchElementException.
      this.next = empty ^ true ? first : last;
   }

   public boolean hasNext() {
      return this.inProgress;
   }

   public long nextLong() {
      long value = this.next;
      // Reaching end returns that value and ends the range: 10 down to 4 by -3 yields 10, 7, 4.
      if (value == this.end) {
         if (!this.inProgress) {
            throw new NoSuchElementException();
         }

         this.inProgress = false;
      } else {
         this.next += this.step;
      }

      return value;
   }
}
