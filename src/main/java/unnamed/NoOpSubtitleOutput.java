/*
 * Implements SubtitleStyleOutput while adding no members of its own.
 */
package unnamed;

public final class NoOpSubtitleOutput implements SubtitleStyleOutput {
}
