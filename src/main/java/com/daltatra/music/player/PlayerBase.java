/*
 * Declares an empty abstract class with no declared fields or methods.
 */
package com.daltatra.music.player;

public abstract class PlayerBase {
}
