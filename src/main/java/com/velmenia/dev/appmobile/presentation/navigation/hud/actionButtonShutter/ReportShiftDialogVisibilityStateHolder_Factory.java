/*
 * Produces ReportShiftDialogVisibilityStateHolder objects, which need no dependencies. create
 * hands out one shared factory, while each get builds a new holder.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter;

import dagger.internal.Factory;

public final class ReportShiftDialogVisibilityStateHolder_Factory implements Factory<ReportShiftDialogVisibilityStateHolder> {
  @Override
  public ReportShiftDialogVisibilityStateHolder get() {
    return newInstance();
  }

  public static ReportShiftDialogVisibilityStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReportShiftDialogVisibilityStateHolder newInstance() {
    // Each call makes a new holder, so keeping a single one depends on caching outside this
    // factory.
    return new ReportShiftDialogVisibilityStateHolder();
  }

  private static final class InstanceHolder {
    static final ReportShiftDialogVisibilityStateHolder_Factory INSTANCE = new ReportShiftDialogVisibilityStateHolder_Factory();
  }
}
