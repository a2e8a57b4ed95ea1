package com.velmenia.dev.appmobile.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.databinding.ActivityConnectBinding
import com.velmenia.dev.appmobile.viewModels.ConnectActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Start of a new session: sends what the last round left and clears the local database, gets an
 * access token, refreshes the client and its outlets, then opens SelectNameActivity.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class ConnectActivity : Hilt_ConnectActivity() {

    private lateinit var binding: ActivityConnectBinding

    val viewModel: ConnectActivityViewModel by viewModels<ConnectActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.sendDataAndClearDatabase()
        RetrofitClient.requestAccessTokenAsync {
            runOnUiThread {
                viewModel.saveRemoteClientInDataBase()
                viewModel.saveRemoteClientOutletInDataBase()
                startActivity(Intent(this, SelectNameActivity::class.java))
                finish()
            }
        }
    }
}
