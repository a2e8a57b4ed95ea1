/*
 * Hosts the app's Compose navigation graph and forwards window-level callbacks to an embedded
 * fragment. onCreate builds a NavHost that starts at the splash route. Each screen's callbacks
 * navigate or pop on one shared NavHostController, and every screen view model is requested with
 * the activity as owner, so it lives as long as the activity rather than one destination. Activity
 * results, dialogs, new intents, key events and teardown go to the first attached
 * BrilabexNavigationFragment, if any, either before super or in place of it. User interaction and
 * destruction are reported to MainActivityViewModel, whose inactivityManager flow is passed to the
 * navigation screen.
 */
package com.velmenia.dev.appmobile.presentation.main

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.datadog.android.compose.NavigationViewTrackingEffect
import com.datadog.android.rum.tracking.AcceptAllNavDestinations
import com.velmenia.dev.appmobile.presentation.checkInForm.CheckInFormScreen
import com.velmenia.dev.appmobile.presentation.checkInForm.CheckInFormScreenViewModel
import com.velmenia.dev.appmobile.presentation.home.HomeScreen
import com.velmenia.dev.appmobile.presentation.home.HomeScreenViewModel
import com.velmenia.dev.appmobile.presentation.navigation.NavigationScreen
import com.velmenia.dev.appmobile.presentation.navigation.NavigationScreenViewModel
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragment
import com.velmenia.dev.appmobile.presentation.selection.SelectionScreen
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalFeatureFlags
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NotificationPopupEventListener
import com.velmenia.dev.appmobile.presentation.splash.SplashScreen
import com.velmenia.dev.appmobile.presentation.splash.SplashScreenViewModel
import com.velmenia.dev.appmobile.presentation.validation.ValidationScreen
import com.velmenia.dev.appmobile.presentation.validation.ValidationScreenViewModel
import com.velmenia.dev.appmobile.presentation.validation.deprecated.ValidationScreenDeprecated
import com.velmenia.dev.appmobile.utils.extensions.setContentWithProviders
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this activity through its Hilt_MainActivity superclass, which extends the
 * AppCompatActivity named in the annotation; viewModels() and hiltViewModel rely on that
 * injection.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Activity-scoped view model that receives onUserInteraction and onAppDestroyed and exposes
     * the inactivityManager flow. Inside the splash destination a local val of the same name hides
     * this field.
     */
    val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing true keeps content laid out inside the system bars instead of drawing edge to
        // edge.
        WindowCompat.setDecorFitsSystemWindows(window, true)

        setContentWithProviders {
            // Remembered across recompositions, so the tracking effect, the NavHost and
            // GlobalEffectsHandler all act on the same back stack.
            val navController: NavHostController = rememberNavController()

            NotificationPopupEventListener()
            // Reports navigation destinations as Datadog RUM views; AcceptAllNavDestinations lets
            // every destination through.
            NavigationViewTrackingEffect(
                navController, true, AcceptAllNavDestinations()
            )

            // Routes are typed objects read by composable<T>. Splash is the first destination, and
            // navigate calls elsewhere push on top of it because none of them pop it.
            NavHost(navController, startDestination = SplashScreenRoute) {
                composable<SplashScreenRoute> {
                    // This local hides the activity's viewModel field for the rest of this lambda
                    // only.
                    val viewModel: SplashScreenViewModel =
                        hiltViewModel<SplashScreenViewModel>(this@MainActivity)

                    SplashScreen(
                        navigateToHomeScreen = {
                            navController.navigate(HomeScreenRoute)
                        },
                        navigateToSelectionScreen = {
                            navController.navigate(SelectionScreenRoute)
                        },
                        startNavigation = {
                            navController.navigate(NavigationScreenRoute)
                        },
                        viewModel = viewModel,
                    )
                }

                composable<HomeScreenRoute> {
                    HomeScreen(
                        popBackStack = {
                            navController.popBackStack()
                        },
                        navigateToSelectionScreen = {
                            navController.navigate(SelectionScreenRoute)
                        },
                        navigateToNavigationScreen = {
                            navController.navigate(NavigationScreenRoute)
                        },
                        hiltViewModel<HomeScreenViewModel>(this@MainActivity)
                    )
                }

                // No view model is passed here, so SelectionScreen obtains its own.
                composable<SelectionScreenRoute> {
                    SelectionScreen(
                        popBackStack = {
                            navController.popBackStack()
                        },
                        navigateToCheckInScreen = {
                            navController.navigate(CheckInFormScreenRoute)
                        },
                        startNavigation = {
                            navController.navigate(NavigationScreenRoute)
                        }
                    )
                }

                composable<CheckInFormScreenRoute> {
                    CheckInFormScreen(
                        navigateToNavigationScreen = {
                            navController.navigate(NavigationScreenRoute)
                        },
                        hiltViewModel<CheckInFormScreenViewModel>(this@MainActivity)
                    )
                }

                composable<NavigationScreenRoute> {
                    // No local hides the name here, so this is the activity view model.
                    // collectAsStateWithLifecycle collects only while the lifecycle is at least
                    // STARTED. Reading .value during composition makes NavigationScreen recompose
                    // when the manager changes.
                    val inactivityManager =
                        viewModel.inactivityManager.collectAsStateWithLifecycle().value

                    NavigationScreen(
                        navigateToValidationScreen = {
                            navController.navigate(ValidationScreenRoute)
                        },
                        inactivityManager = inactivityManager,
                        hiltViewModel<NavigationScreenViewModel>(this@MainActivity)
                    )
                }

                composable<ValidationScreenRoute> {
                    val featureFlags = LocalFeatureFlags.current

                    // The flag is read on each composition. Both branches get the same
                    // activity-scoped ValidationScreenViewModel, but only the new screen receives
                    // a back callback that pops the stack.
                    if (featureFlags.newValidationScreenEnabled) {
                        ValidationScreen(
                            onBackClick = {
                                navController.popBackStack()
                            },
                            hiltViewModel<ValidationScreenViewModel>(this@MainActivity)
                        )
                    } else {
                        ValidationScreenDeprecated(
                            viewModel = hiltViewModel<ValidationScreenViewModel>(this@MainActivity)
                        )
                    }
                }
            }

            // These listeners sit outside the NavHost, so they stay composed whichever destination
            // is showing.
            PanelDialogEventListener()
            GlobalEffectsHandler(navController)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the first attached BrilabexNavigationFragment gets the result, and it gets it before
        // super; with none attached, only super handles it.
        supportFragmentManager.fragments
            .filterIsInstance<BrilabexNavigationFragment>()
            .firstOrNull()
            ?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateDialog(id: Int): Dialog? {
        // A non-null dialog from the fragment is returned at once. A null result, or no fragment,
        // falls through to super.
        supportFragmentManager.fragments
            .filterIsInstance<BrilabexNavigationFragment>()
            .firstOrNull()
            ?.onCreateDialog(id)?.let { return it }
        return super.onCreateDialog(id)
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareDialog(id: Int, dialog: Dialog?) {
        // Unlike dialog creation, preparation always reaches super, after the fragment if one is
        // attached.
        supportFragmentManager.fragments
            .filterIsInstance<BrilabexNavigationFragment>()
            .firstOrNull()
            ?.onPrepareDialog(id, dialog)
        super.onPrepareDialog(id, dialog)
    }

    override fun onNewIntent(intent: Intent) {
        // The fragment sees the new intent before super does. With no fragment attached, only
        // super handles it.
        supportFragmentManager.fragments
            .filterIsInstance<BrilabexNavigationFragment>()
            .firstOrNull()
            ?.onNewIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When a BrilabexNavigationFragment is attached, its answer is returned as is and super never
        // sees the key, so the fragment owns every key press, including back, while it is present.
        supportFragmentManager.fragments
            .filterIsInstance<BrilabexNavigationFragment>()
            .firstOrNull()
            ?.let { return it.onKeyDown(keyCode, event) }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Mirrors onKeyDown: an attached fragment's result is returned directly and super is
        // skipped.
        supportFragmentManager.fragments
            .filterIsInstance<BrilabexNavigationFragment>()
            .firstOrNull()
            ?.let { return it.onKeyUp(keyCode, event) }
        return super.onKeyUp(keyCode, event)
    }

    override fun onUserInteraction() {
        // Called for every touch, key or trackball event dispatched to this activity. The view
        // model is told before super runs.
        viewModel.onUserInteraction()
        super.onUserInteraction()
    }

    override fun onDestroy() {
        // Navigation is shut down before super.onDestroy, while the fragment can still be found in
        // the fragment manager's list.
        supportFragmentManager.fragments
            .filterIsInstance<BrilabexNavigationFragment>()
            .firstOrNull()
            ?.shutdownNavigation()
        // The view model learns of destruction after the fragment shutdown and before super.
        viewModel.onAppDestroyed()
        super.onDestroy()
    }
}
