/*
 * Stores the entity id and type in an argument Bundle under "entityId" and "entityType" for a new
 * ReportFragment; entityId is unboxed for putLong, so it must not be null.
 */
package unnamed;

import android.os.Bundle;

public final class ReportFragmentBuilder {
    private final Bundle arguments;

    public ReportFragmentBuilder(Long entityId, String entityType) {
        this.arguments = new Bundle();

        this.arguments.putLong("entityId", entityId);
        this.arguments.putString("entityType", entityType);
    }

    public final ReportFragment build() {
        ReportFragment f;
        f = new ReportFragment();
        f.setArguments(this.arguments);
        return f;
    }
}
