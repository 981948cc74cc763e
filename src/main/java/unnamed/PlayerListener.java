/*
 * Declares nothing beyond PlayerEventListener; it only names that type locally.
 */
package unnamed;

public interface PlayerListener extends PlayerEventListener {

}
