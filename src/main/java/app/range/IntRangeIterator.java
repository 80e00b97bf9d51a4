/*
 * Iterates ints from first to last by step, including last, as a Kotlin IntIterator. The
 * constructor decides up front whether the range is empty. nextInt then advances until the current
 * value equals the end.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {

   private final int end;
   private boolean inProgress;
   private final int step;
   private int next;

   public IntRangeIterator(int first, int last, int step) {
      this.step = step;
      this.end = last;
      // An empty range is one where a positive step starts above last, or where a zero or negative
      // step starts below it.
      boolean empty = true;
      if (step > 0) {
         if (first <= last) {
            empty = false;
         }
      } else if (first >= last) {
         empty = false;
      }

      this.inProgress = empty ^ true;
      // For an empty range, next is set to last, so nextInt sees the end with inProgress false and
      // throws.
      this.next = empty ^ true ? first : last;
   }

   public boolean hasNext() {
      return this.inProgress;
   }

   public int nextInt() {
      int value = this.next;
      // The range finishes only on an exact hit: 1 to 7 by 3 yields 1, 4, 7, and then hasNext is
      // false.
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
