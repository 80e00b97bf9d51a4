/*
 * Holds one int, fixed at construction and read through getValue.
 */
package app.ad.click;

public final class IntBox {

   private final int value;

   public final int getValue() {
      return this.value;
   }

   public IntBox(int value) {
      this.value = value;
   }
}
