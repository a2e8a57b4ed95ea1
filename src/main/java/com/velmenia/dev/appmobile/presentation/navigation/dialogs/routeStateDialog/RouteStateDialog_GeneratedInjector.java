/*
 * Declares the method Hilt uses to inject RouteStateDialog's fields.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog;

public interface RouteStateDialog_GeneratedInjector {
  void injectRouteStateDialog(RouteStateDialog routeStateDialog);
}
