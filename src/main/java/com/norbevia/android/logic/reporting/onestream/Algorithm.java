/*
 * Mutable, Serializable value made of three nullable strings: version, namespace and name.
 * Equality and hashing cover all three fields.
 */
package com.norbevia.android.logic.reporting.onestream;

import java.io.Serializable;
import java.util.Objects;

public final class Algorithm implements Serializable {

    private String version;
    private String namespace;
    private String name;

    public Algorithm(String version, String namespace, String name) {
        this.version = version;
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * Leaves all three fields null.
     */
    public Algorithm() {
        this(null, null, null);
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getNamespace() {
        return this.namespace;
    }

    public final void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the same field as setName, so getName returns whichever of the two setters ran last.
     */
    public final void setAlgorithmName(String sponsoredListingAlgorithmName) {
        this.name = sponsoredListingAlgorithmName;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Algorithm)) {
            return false;
        }
        Algorithm algorithm = (Algorithm) object;
        // Each field is compared null-safely, so two instances with all fields null are equal.
        return Objects.equals(this.version, algorithm.version)
                && Objects.equals(this.namespace, algorithm.namespace)
                && Objects.equals(this.name, algorithm.name);
    }

    @Override
    public int hashCode() {
        // The hash starts from version and folds in namespace, then name, with factor 31. A null
        // field adds 0, so an all-null instance hashes to 0.
        int result = this.version == null ? 0 : this.version.hashCode();
        result = result * 31 + (this.namespace == null ? 0 : this.namespace.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Algorithm(version=" + this.version + ", namespace=" + this.namespace + ", name=" + this.name + ")";
    }
}
