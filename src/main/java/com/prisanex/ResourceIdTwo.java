/*
 * Holds one integer constant, resourceId, and no other members.
 */
package com.prisanex;

public final class ResourceIdTwo {
    public static final int resourceId = 2132017753;
}
