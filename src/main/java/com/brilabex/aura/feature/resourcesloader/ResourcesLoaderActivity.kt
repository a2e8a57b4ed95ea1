/*
 * An activity started by intent either to load externally provided files or to end the process. A
 * load request hands the intent's clip data to ResourcesLoaderViewModel, then follows its
 * fileProcess state: success finishes with RESULT_OK, failure with RESULT_FIRST_USER. A kill
 * request finishes with RESULT_OK and exits the process. Missing clip data or an unknown action
 * finishes at once.
 */
package com.brilabex.aura.feature.resourcesloader

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber
import kotlin.system.exitProcess

class ResourcesLoaderActivity : AppCompatActivity() {
    private val viewModel: ResourcesLoaderViewModel by viewModels()
    private var stopApp: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // PROCESS only logs and keeps the activity open until SUCCESS or FAILURE arrives.
        viewModel.fileProcess.observe(this) { fileProcess ->
            when(fileProcess) {
                FileProcessing.PROCESS -> {
                    Timber.i("Start Processing files")
                }
                FileProcessing.SUCCESS -> {
                    Timber.i("Files successfully processed")
                    setResult(RESULT_OK)
                    finish()
                }
                FileProcessing.FAILURE -> {
                    Timber.i("Files processing failed")
                    setResult(RESULT_FIRST_USER)
                    finish()
                }
            }
        }

        // The run branch handles a null intent and finishes with RESULT_FIRST_USER. processIntent
        // returns Unit, so that branch never runs after a non-null intent.
        intent?.let { intent ->
            processIntent(intent)
        } ?: run {
            Timber.w("Received intent for loading external resources is not valid. Check logs of assistant app.")
            setResult(RESULT_FIRST_USER)
            finish()
        }
    }

    private fun processIntent(intent: Intent) {
        Timber.d("Received intent: ${intent.action}")
        when(intent.action) {
            ACTION_LOAD_RESOURCES -> {
                Timber.i("Loading external resources")
                (intent.clipData ?: run {
                    Timber.w("Intent without provided files")
                    setResult(RESULT_FIRST_USER)
                    finish()
                    return
                }).also { clipData ->
                    viewModel.loadExternalRes(clipData)
                }
            }
            ACTION_KILL_APP -> {
                Timber.i("Stopping app")
                stopApp = true
                setResult(RESULT_OK)
                finish()
                if (stopApp) {
                    Timber.i("Stopping app from ResourcesLoaderActivity")
                    // finish only schedules the close. exitProcess(0) then ends the whole process
                    // immediately, from inside onCreate.
                    exitProcess(0)
                }
            }
            else -> {
                // Unknown actions finish without setting a result, so the caller receives the
                // default RESULT_CANCELED.
                Timber.w("Not supported intent action received: ${intent.action}")
                finish()
                return
            }
        }
    }

    companion object {
        private const val ACTION_LOAD_RESOURCES = "com.brilabex.aura.action.LOAD_RESOURCES"
        private const val ACTION_KILL_APP = "com.brilabex.aura.action.KILL_APP"
    }
}
