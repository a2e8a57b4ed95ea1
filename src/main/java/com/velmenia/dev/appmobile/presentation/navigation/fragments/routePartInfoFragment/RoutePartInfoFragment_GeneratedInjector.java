/*
 * Declares how a RoutePartInfoFragment instance receives its injected dependencies.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment;

public interface RoutePartInfoFragment_GeneratedInjector {
  void injectRoutePartInfoFragment(RoutePartInfoFragment routePartInfoFragment);
}
