/*
 * Immutable value holding a category's name, key and integer source, with equality, hashing and a
 * readable string all built from those three fields.
 */
package com.evnelia.model;

import java.util.Objects;

public final class CategoryModel {
    private final String name;
    private final String key;
    private final int source;

    public CategoryModel(String name, String key, int source) {
        this.name = name;
        this.key = key;
        this.source = source;
    }

    public final String getKey() {
        return key;
    }

    public final String getName() {
        return name;
    }

    public final int getSource() {
        return source;
    }

    /**
     * Two models are equal only when name, key and source all match; Objects.equals lets a null
     * name or key equal another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryModel)) {
            return false;
        }
        CategoryModel other = (CategoryModel) o;
        if (!Objects.equals(name, other.name)) {
            return false;
        }
        if (!Objects.equals(key, other.key)) {
            return false;
        }
        return source == other.source;
    }

    /**
     * Folds the fields with the usual multiplier of 31, so models equal under equals share a hash;
     * hashCode is called on name and key directly, so a null in either throws NullPointerException
     * here.
     */
    @Override
    public int hashCode() {
        return (name.hashCode() * 31 + key.hashCode()) * 31 + source;
    }

    @Override
    public String toString() {
        return "CategoryModel(name=" + name + ", key=" + key + ", source=" + source + ")";
    }
}
