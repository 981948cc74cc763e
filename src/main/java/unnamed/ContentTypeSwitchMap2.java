/*
 * Maps each ContentType constant, by ordinal, to a case number in an order different from
 * ContentTypeOrderSwitchMap: SERIES 1, SEASON 2, EPISODE 3, MOVIE 4, VIDEO 5, AUDIO 6, ALBUM 7,
 * CHANNEL 8.
 */
package unnamed;

import com.drarafen.core.network.model.common.ContentType;

public final class ContentTypeSwitchMap2
{
  /**
   * There is one slot per ContentType constant, and any constant not set below, such as MUSIC,
   * keeps 0. Example: a lookup at ContentType.MOVIE.ordinal() yields 4 here but 3 in the other
   * map.
   */
  public static final int[] $SwitchMap$com$breaker$core$network$model$common$ContentType = new int[ContentType.values().length];
  
  static
  {
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.SERIES.ordinal()] = 1;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.SEASON.ordinal()] = 2;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.EPISODE.ordinal()] = 3;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.MOVIE.ordinal()] = 4;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.VIDEO.ordinal()] = 5;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.AUDIO.ordinal()] = 6;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.ALBUM.ordinal()] = 7;
    $SwitchMap$com$breaker$core$network$model$common$ContentType[ContentType.CHANNEL.ordinal()] = 8;
  }
}
