/*
 * Parcelable view state holding a boolean flag, a long offset and a list of content summaries.
 * writeToParcel and ContentIdListCreator must keep the same order: flag as an int, offset, element
 * count, then each summary.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

public final class ContentIdList extends BaseViewState {
   public static final Parcelable.Creator CREATOR = new ContentIdListCreator();
   ArrayList<ContentSummary> contentIdList;
   boolean flag;
   long offset;

   public ContentIdList() {
      this(false, 0L, new ArrayList<ContentSummary>());
   }

   public ContentIdList(boolean flag, long offset, ArrayList<ContentSummary> contentIdList) {
      super();
      this.flag = flag;
      this.offset = offset;
      this.contentIdList = contentIdList;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Written as 1 or 0; the reader treats any nonzero int as true.
      parcel.writeInt(this.flag ? 1 : 0);
      parcel.writeLong(this.offset);
      Collection<ContentSummary> contents = this.contentIdList;
      // The count prefix tells the reader how many summaries follow; the list must not be null,
      // since size() would throw.
      parcel.writeInt(contents.size());

      for (ContentSummary content : contents) {
         content.writeToParcel(parcel, 0);
      }

   }

   public static final class ContentIdListCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         boolean flag;
         if (in.readInt() != 0) {
            flag = true;
         } else {
            flag = false;
         }

         long offset = in.readLong();
         int count = in.readInt();
         ArrayList<ContentSummary> contents = new ArrayList<>(count);

         // Counts down from the stored size, so a count of 0 gives an empty list.
         while (count != 0) {
            contents.add((ContentSummary) ContentSummary.CREATOR.createFromParcel(in));
            --count;
         }

         return new ContentIdList(flag, offset, contents);
      }

      @Override
      public final Object[] newArray(int size) {
         return new ContentIdList[size];
      }
   }
}
