/*
 * Empty class with no members, state or behavior of its own.
 */
package com.velmenia.dev.appmobile;

public final class UnicoApplication_ComponentTreeDeps {
}
