/*
 * Empty marker class in the application package; it declares no members.
 */
package com.velmenia.dev.appmobile;

public final class UninavApplication_ComponentTreeDeps {}
