/*
 * Holds the wishlist screen's state: the item list, the selected content type and a timestamp, any
 * of which may be null. It writes them to a Parcel and reads them back. writeToParcel and
 * Creator.createFromParcel must keep the same field order and null markers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class WishlistState
  extends BaseViewState
{
  public static final Parcelable.Creator CREATOR = new Creator();
  ArrayList<MediaContent> items;
  String contentType;
  Long timestamp;
  
  // The given values are ignored; all fields start out empty
  public WishlistState(ArrayList paramArrayList, String paramString, Long paramLong, int paramInt)
  {
    this(null, null, null);
  }
  
  public WishlistState()
  {
    // Ends with all three fields null by way of the four-argument constructor.
    this(null, null, null, 7);
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    Intrinsics.checkParameterIsNotNull(paramParcel, "parcel");
    ArrayList localArrayList = this.items;
    Object localObject;
    MediaContent localMediaContent;
    if (localArrayList != null)
    {
      // Layout: a 1 marker, the size, then each MediaContent record; a null list is just a 0. Two
      // items give 1, 2 and two records.
      paramParcel.writeInt(1);
      paramParcel.writeInt(localArrayList.size());
      localObject = localArrayList.iterator();
      while (((Iterator)localObject).hasNext())
      {
        localMediaContent = (MediaContent)((Iterator)localObject).next();
        localMediaContent.writeToParcel(paramParcel, 0);
      }
    }
    else
    {
      paramParcel.writeInt(0);
    }
    // Android's writeString accepts null, and readString gives that null back.
    paramParcel.writeString(this.contentType);
    localObject = this.timestamp;
    if (localObject != null)
    {
      paramParcel.writeInt(1);
      paramParcel.writeLong(((Long)localObject).longValue());
    }
    else
    {
      paramParcel.writeInt(0);
    }
  }
  
  public WishlistState(ArrayList<MediaContent> paramArrayList, String paramString, Long paramLong)
  {
    this.items = paramArrayList;
    this.contentType = paramString;
    this.timestamp = paramLong;
  }
  
  public static final class Creator
    implements Parcelable.Creator
  {
    @Override
    public final Object createFromParcel(Parcel paramParcel)
    {
      Intrinsics.checkParameterIsNotNull(paramParcel, "in");
      ArrayList localArrayList = null;
      if (paramParcel.readInt() != 0)
      {
        int j = paramParcel.readInt();
        localArrayList = new ArrayList(j);
        // Counts down from the stored size and reads one MediaContent per step, so a size of 0
        // gives an empty, non-null list.
        for (int i = j; i != 0; i--) {
          localArrayList.add(MediaContent.CREATOR.createFromParcel(paramParcel));
        }
      }
      String str = paramParcel.readString();
      Object localObject = null;
      if (paramParcel.readInt() != 0) {
        localObject = Long.valueOf(paramParcel.readLong());
      }
      return new WishlistState(localArrayList, str, (Long)localObject);
    }
    
    @Override
    public final Object[] newArray(int paramInt)
    {
      return new WishlistState[paramInt];
    }
  }
}
