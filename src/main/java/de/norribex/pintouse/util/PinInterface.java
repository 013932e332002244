/*
 * Callback contract that receives an entered PIN as a list of integers.
 */
package de.norribex.pintouse.util;

import java.util.List;

public interface PinInterface {

     void Proceed(List<Integer> pin);
}
