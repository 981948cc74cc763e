/*
 * Holds content details to be shared through a Branch short link and travels between components as
 * a Parcelable. Chained setters fill the fields; share builds a BranchShortLinkBuilder, copies the
 * LinkProperties and content fields into it as link parameters, and asks it for a short URL
 * delivered to the listener. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, with the two int modes stored one lower than their values.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchShortLinkBuilder;
import io.branch.referral.Defines;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

public final class ShareableContent implements Parcelable {
    /**
     * Framework entry point for unparcelling; the byte argument only selects the package-private
     * constructor that forwards to the private parcel one.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public final Object[] newArray(int i) {
            return new ShareableContent[i];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ShareableContent(parcel, (byte) 0);
        }
    };
    private String canonicalIdentifier;
    private String canonicalUrl;
    /**
     * contentType and indexMode hold IndexMode constants 1 or 2; any other value gives an
     * out-of-range array index when the parcel is read back.
     */
    private int contentType;
    private String description;
    /**
     * Zero or less means no expiry parameter is sent.
     */
    private long expiryTime;
    private int indexMode;
    private final ArrayList<String> keywords;
    private ContentMetadata metadata;
    private long timestamp;
    private String title;
    private String imageUrl;

    ShareableContent(Parcel parcel, byte b) {
        this(parcel);
    }

    /**
     * Defaults are empty strings, indexable for both modes, no expiry and a timestamp set to the
     * creation time; imageUrl stays null.
     */
    public ShareableContent() {
        this.metadata = new ContentMetadata();
        this.keywords = new ArrayList<>();
        this.canonicalIdentifier = "";
        this.canonicalUrl = "";
        this.title = "";
        this.description = "";
        this.indexMode = IndexMode.INDEXABLE;
        this.contentType = IndexMode.INDEXABLE;
        this.expiryTime = 0;
        this.timestamp = System.currentTimeMillis();
    }

    public final ShareableContent setCanonicalIdentifier(String str) {
        this.canonicalIdentifier = str;
        return this;
    }

    public final ShareableContent setTitle(String str) {
        this.title = str;
        return this;
    }

    public final ShareableContent setDescription(String str) {
        this.description = str;
        return this;
    }

    public final ShareableContent setImageUrl(String str) {
        this.imageUrl = str;
        return this;
    }

    public final ShareableContent setIndexMode(int i) {
        this.indexMode = i;
        return this;
    }

    public final ShareableContent setContentType(int i) {
        this.contentType = i;
        return this;
    }

    private ShareableContent(Parcel parcel) {
        // Calling this() first makes keywords and metadata exist and gives unread fields their
        // defaults; each read must match writeToParcel's order and types.
        this();
        this.timestamp = parcel.readLong();
        this.canonicalIdentifier = parcel.readString();
        this.canonicalUrl = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.imageUrl = parcel.readString();
        this.expiryTime = parcel.readLong();
        // Maps the stored index back to a constant: 0 gives INDEXABLE (1) and 1 gives
        // NOT_INDEXABLE (2).
        this.indexMode = IndexMode.values()[parcel.readInt()];
        // A null list from the parcel leaves keywords empty; otherwise its items are appended to
        // the final list.
        ArrayList arrayList = (ArrayList) parcel.readSerializable();
        if (arrayList != null) {
            this.keywords.addAll(arrayList);
        }
        this.metadata = (ContentMetadata) parcel.readParcelable(ContentMetadata.class.getClassLoader());
        this.contentType = IndexMode.values()[parcel.readInt()];
    }

    /**
     * The link result reaches loadListener through generateShortUrl; this method itself returns
     * nothing.
     */
    public final void share(Context context, LinkProperties shareContent, Branch.BranchLinkCreateListener loadListener) {
        BranchShortLinkBuilder branchShareSheetBuilder = new BranchShortLinkBuilder(context);
        branchShareSheetBuilder = applyProperties(branchShareSheetBuilder, shareContent);
        branchShareSheetBuilder.generateShortUrl(loadListener);
    }

    /**
     * Link properties are copied only when set (non-null, or a positive match duration), and
     * content fields only when non-empty, so the empty defaults add no parameters.
     */
    private final BranchShortLinkBuilder applyProperties(BranchShortLinkBuilder branchShareSheetBuilder, LinkProperties shareContent) {
        if (shareContent.getTags() != null) {
            branchShareSheetBuilder.addTags(shareContent.getTags());
        }
        if (shareContent.getFeature() != null) {
            branchShareSheetBuilder.setFeature(shareContent.getFeature());
        }
        if (shareContent.getAlias() != null) {
            branchShareSheetBuilder.setAlias(shareContent.getAlias());
        }
        if (shareContent.getChannel() != null) {
            branchShareSheetBuilder.setChannel(shareContent.getChannel());
        }
        if (shareContent.getStage() != null) {
            branchShareSheetBuilder.setStage(shareContent.getStage());
        }
        if (shareContent.getCampaign() != null) {
            branchShareSheetBuilder.setCampaign(shareContent.getCampaign());
        }
        if (shareContent.getMatchDuration() > 0) {
            branchShareSheetBuilder.setDuration(shareContent.getMatchDuration());
        }
        if (!TextUtils.isEmpty(this.title)) {
            branchShareSheetBuilder.addParameters(Defines.Jsonkey.ContentTitle.getKey(), this.title);
        }
        if (!TextUtils.isEmpty(this.canonicalIdentifier)) {
            branchShareSheetBuilder.addParameters(Defines.Jsonkey.CanonicalIdentifier.getKey(), this.canonicalIdentifier);
        }
        if (!TextUtils.isEmpty(this.canonicalUrl)) {
            branchShareSheetBuilder.addParameters(Defines.Jsonkey.CanonicalUrl.getKey(), this.canonicalUrl);
        }
        // Keywords go in as one JSON array, and only when there is at least one.
        JSONArray jSONArray = new JSONArray();
        Iterator<String> it2 = this.keywords.iterator();
        while (it2.hasNext()) {
            jSONArray.put(it2.next());
        }
        if (jSONArray.length() > 0) {
            branchShareSheetBuilder.addParameters(Defines.Jsonkey.ContentKeyWords.getKey(), jSONArray);
        }
        if (!TextUtils.isEmpty(this.description)) {
            branchShareSheetBuilder.addParameters(Defines.Jsonkey.ContentDesc.getKey(), this.description);
        }
        if (!TextUtils.isEmpty(this.imageUrl)) {
            branchShareSheetBuilder.addParameters(Defines.Jsonkey.ContentImgUrl.getKey(), this.imageUrl);
        }
        // The expiry is sent as its decimal string, e.g. 1500 becomes "1500".
        if (this.expiryTime > 0) {
            Defines.Jsonkey aVar = Defines.Jsonkey.ContentExpiryTime;
            StringBuilder sb = new StringBuilder();
            sb.append(this.expiryTime);
            branchShareSheetBuilder.addParameters(aVar.getKey(), sb.toString());
        }
        // Always added: the string "true" when indexMode is INDEXABLE, otherwise "false".
        Defines.Jsonkey aVar2 = Defines.Jsonkey.PublicallyIndexable;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.indexMode == IndexMode.INDEXABLE);
        branchShareSheetBuilder.addParameters(aVar2.getKey(), sb2.toString());
        // Each metadata JSON entry becomes a top-level parameter; a JSONException is printed and
        // stops the remaining keys.
        JSONObject jSONObject = this.metadata.convertToJson();
        try {
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                branchShareSheetBuilder.addParameters(key, jSONObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Control params are added last, after all content parameters.
        HashMap<String, String> map = shareContent.getControlParams();
        for (String key2 : map.keySet()) {
            branchShareSheetBuilder.addParameters(key2, map.get(key2));
        }
        return branchShareSheetBuilder;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.canonicalIdentifier);
        parcel.writeString(this.canonicalUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.imageUrl);
        parcel.writeLong(this.expiryTime);
        // Stored as a zero-based index into IndexMode.values()
        parcel.writeInt(this.indexMode - 1);
        parcel.writeSerializable(this.keywords);
        parcel.writeParcelable(this.metadata, flags);
        // Same one-lower encoding as indexMode, read back at the end of the parcel constructor.
        parcel.writeInt(this.contentType - 1);
    }

    // Enum represented by plain int constants
    public static final class IndexMode {
        public static final int INDEXABLE = 1;
        public static final int NOT_INDEXABLE = 2;
        /**
         * The order of this array defines the parcel mapping: index i holds the constant i + 1.
         */
        private static final int[] VALUES = {INDEXABLE, NOT_INDEXABLE};

        /**
         * Returns a copy so callers cannot alter VALUES.
         */
        public static int[] values() {
            return (int[]) VALUES.clone();
        }

        protected IndexMode() {
        }
    }
}
