/*
 * Compares two Bundles key by key, descending into nested Bundles. Two nulls count as equal, while
 * one null against a Bundle is unequal.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;

public final class BundleUtil {

    public static boolean bundlesEqual(Bundle bundle, Bundle otherBundle) {
        if (bundle == null && otherBundle == null) {
            return true;
        }
        if (bundle == null || otherBundle == null) {
            return false;
        }
        // Equal sizes let the key-union loop below catch a key present on only one side. For
        // example, {a:1} against {b:1} passes this check, but key a is missing from the second
        // bundle, so the loop returns false.
        if (bundle.size() != otherBundle.size()) {
            return false;
        }
        HashSet hashSet = new HashSet(bundle.keySet());
        hashSet.addAll(otherBundle.keySet());
        Iterator iterator = hashSet.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (bundle.containsKey(key) && otherBundle.containsKey(key)) {
                Object value = bundle.get(key);
                Object otherValue = otherBundle.get(key);
                if ((value instanceof Bundle) && (otherValue instanceof Bundle)) {
                    if (!bundlesEqual((Bundle) value, (Bundle) otherValue)) {
                        return false;
                    }
                } else if (value == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!value.equals(otherValue)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
