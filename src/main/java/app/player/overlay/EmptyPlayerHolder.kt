/*
 * Declares an empty placeholder class with no state or behavior.
 */
package app.player.overlay

class EmptyPlayerHolder {

}
