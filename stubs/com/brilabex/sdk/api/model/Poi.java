// Stand-in for the navigation SDK's com.brilabex.sdk.api.model.Poi (engine library not available).
package com.brilabex.sdk.api.model;

import com.brilabex.sdk.api.exception.InvalidLocationException;

import java.util.Objects;

/** A user point of interest shown on the map under a category. */
public class Poi {
    private final Position position;
    private final String category;
    private final String name;
    private final String description;
    private final boolean global;

    public Poi(Position position, String category, String name, String description, boolean global) throws InvalidLocationException {
        if (position == null || !position.isValid())
            throw new InvalidLocationException(InvalidLocationException.INVALID_ARGUMENT, "Invalid POI location " + position);
        this.position = position;
        this.category = category;
        this.name = name;
        this.description = description;
        this.global = global;
    }

    public Position getPosition() { return position; }
    public String getCategory() { return category; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public boolean isGlobal() { return global; }

    @Override public boolean equals(Object o) {
        if (!(o instanceof Poi)) return false;
        Poi p = (Poi) o;
        return position.equals(p.position) && Objects.equals(category, p.category) && Objects.equals(name, p.name)
                && Objects.equals(description, p.description) && global == p.global;
    }
    @Override public int hashCode() { return Objects.hash(position, category, name, description, global); }
    @Override public String toString() { return "Poi{" + category + "," + name + "," + position + "}"; }
}
