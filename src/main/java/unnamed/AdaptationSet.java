package unnamed;

import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Representation;

import java.util.List;

/**
 * ExoPlayer's AdaptationSet with the descriptor lists the SDK's DASH parser keeps and merges:
 * roles, accessibility, essential properties (properties) and supplemental properties. keys,
 * descriptors and otherRepresentations are carried along when sets are merged.
 */
public class AdaptationSet extends com.google.android.exoplayer2.source.dash.manifest.AdaptationSet {
    public final List keys;
    public final List<Descriptor> roles;
    public final List<Descriptor> accessibilities;
    public final List<Descriptor> properties;
    public final List descriptors;
    public final List otherRepresentations;

    public AdaptationSet(int id, int type, List<Representation> representations, List keys, List<Descriptor> roles,
            List<Descriptor> accessibilities, List<Descriptor> properties, List descriptors, List otherRepresentations,
            List<Descriptor> supplementalProperties) {
        super(id, type, representations, accessibilities, properties, supplementalProperties);
        this.keys = keys;
        this.roles = roles;
        this.accessibilities = accessibilities;
        this.properties = properties;
        this.descriptors = descriptors;
        this.otherRepresentations = otherRepresentations;
    }
}
