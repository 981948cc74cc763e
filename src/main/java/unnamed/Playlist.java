/*
 * A Parcelable playlist made of an id, a name, two sort settings and a list of PlaylistTrack
 * entries. writeToParcel writes the scalar fields and then a track count followed by each track,
 * and PlaylistCreator reads them back in the same order. PlaylistCompanion has no members.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class Playlist implements Parcelable {
   public static final Parcelable.Creator CREATOR = new PlaylistCreator();
   public static final PlaylistCompanion Companion = new PlaylistCompanion((byte) 0);
   public final long id;
   /**
    * Never null, because the constructor checks it; the list is stored as given and not copied.
    */
   public final ArrayList<PlaylistTrack> items;
   public final String name;
   public final String sortBy;
   public final String sortType;

   public Playlist(long id, String name, String sortBy, String sortType, ArrayList<PlaylistTrack> items) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      Intrinsics.checkParameterIsNotNull(sortBy, "sortBy");
      Intrinsics.checkParameterIsNotNull(sortType, "sortType");
      // All four reference arguments are required; a null throws before any field is set.
      Intrinsics.checkParameterIsNotNull(items, "content");
      this.id = id;
      this.name = name;
      this.sortBy = sortBy;
      this.sortType = sortType;
      this.items = items;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeLong(this.id);
      parcel.writeString(this.name);
      parcel.writeString(this.sortBy);
      parcel.writeString(this.sortType);
      Collection<PlaylistTrack> tracks = this.items;
      // The count comes first so the reader knows how many readParcelable calls follow.
      parcel.writeInt(tracks.size());

      for(PlaylistTrack track : tracks) {
         // writeParcelable stores each track's class name, which readParcelable needs on the way
         // back.
         parcel.writeParcelable((Parcelable)track, flags);
      }

   }

   public static final class PlaylistCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         long id = in.readLong();
         String name = in.readString();
         String sortBy = in.readString();
         String sortType = in.readString();
         int count = in.readInt();
         ArrayList<PlaylistTrack> tracks = new ArrayList<>(count);

         // Counts down from the stored size, reading one track per step; a count of 0 yields an
         // empty list.
         for(; count != 0; --count) {
            tracks.add((PlaylistTrack) in.readParcelable(Playlist.class.getClassLoader()));
         }

         return new Playlist(id, name, sortBy, sortType, tracks);
      }

      @Override
      public Object[] newArray(int size) {
         return new Playlist[size];
      }
   }

   public static final class PlaylistCompanion {
      private PlaylistCompanion() {
      }

      public PlaylistCompanion(byte unused) {
         this();
      }
   }
}
