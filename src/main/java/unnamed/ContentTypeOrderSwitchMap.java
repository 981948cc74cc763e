/*
 * Maps each ContentType constant, by ordinal, to a case number: VIDEO 1, MUSIC 2, MOVIE 3, SERIES
 * 4, SEASON 5, EPISODE 6, ALBUM 7.
 */
package unnamed;

import com.drarafen.core.network.model.common.ContentType;

public final class ContentTypeOrderSwitchMap
{
  /**
   * The array is sized from ContentType.values(), so every ordinal is a valid index, and constants
   * not set below, such as AUDIO and CHANNEL, read 0.
   */
  public static final int[] $SwitchMap$com$breaker$core$network$model$common$ContentType = new int[ContentType.values().length];
  
  static
  {
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.VIDEO.ordinal()] = 1;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.MUSIC.ordinal()] = 2;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.MOVIE.ordinal()] = 3;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.SERIES.ordinal()] = 4;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.SEASON.ordinal()] = 5;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.EPISODE.ordinal()] = 6;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.ALBUM.ordinal()] = 7;
  }
}
