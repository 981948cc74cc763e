package unnamed;

/**
 * A UTC timing element given by a live configuration to use instead of the manifest's: its scheme
 * and value.
 */
final class KeyPair {
    final String schemeIdUri;
    final String value;

    KeyPair(String schemeIdUri, String value) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
    }
}
