/*
 * Parcelable view state with two nullable lists of offline content, a nullable total and a
 * position. Each nullable field is written as a presence int, 1 or 0, followed by its value. The
 * creator reads items, total, extras and position in that same order, so both sides must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

public final class ContentListState extends BaseViewState {
   public static final Parcelable.Creator CREATOR = new ContentListStateCreator();
   ArrayList<OfflineContent> extras;
   ArrayList<OfflineContent> items;
   int position;
   Integer total;

   public ContentListState(ArrayList<OfflineContent> items, Integer total, ArrayList<OfflineContent> extras, int position) {
      this.items = items;
      this.total = total;
      this.extras = extras;
      this.position = position;
   }

   /**
    * Everything starts null with position 0, and the parcel format keeps these nulls apart from
    * empty lists.
    */
   public ContentListState() {
      this(null, null, null, 0);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Collection<OfflineContent> contents = this.items;
      // Example: items null, total 5, extras empty and position 2 write the ints 0, 1, 5, 1, 0, 2.
      if (contents != null) {
         parcel.writeInt(1);
         parcel.writeInt(contents.size());
         for (OfflineContent content : contents) {
            content.writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }

      Integer total = this.total;
      if (total != null) {
         parcel.writeInt(1);
         parcel.writeInt(total);
      } else {
         parcel.writeInt(0);
      }

      // Reuses the local to write extras with the same presence, count and element layout as
      // items.
      contents = this.extras;
      if (contents != null) {
         parcel.writeInt(1);
         parcel.writeInt(contents.size());
         for (OfflineContent content : contents) {
            content.writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }

      parcel.writeInt(this.position);
   }

   public static final class ContentListStateCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         int hasItems = in.readInt();
         ArrayList<OfflineContent> extras = null;
         ArrayList<OfflineContent> items = null;
         if (hasItems != 0) {
            int count = in.readInt();
            items = new ArrayList<>(count);

            // Reads exactly the count written, counting down; a count of 0 leaves an empty but
            // non-null list.
            for (; count != 0; --count) {
               items.add((OfflineContent) OfflineContent.CREATOR.createFromParcel(in));
            }
         }

         Integer total;
         // A presence int of 0 restores total as null rather than 0.
         if (in.readInt() != 0) {
            total = in.readInt();
         } else {
            total = null;
         }

         if (in.readInt() != 0) {
            int count = in.readInt();
            extras = new ArrayList<>(count);

            for (; count != 0; --count) {
               extras.add((OfflineContent) OfflineContent.CREATOR.createFromParcel(in));
            }
         }

         int position = in.readInt();
         return new ContentListState(items, total, extras, position);
      }

      @Override
      public final Object[] newArray(int size) {
         return new ContentListState[size];
      }
   }
}
